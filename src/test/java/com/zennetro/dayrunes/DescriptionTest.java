/*
 * Checks that the rune screens open the description screen with matching content, and that ad
 * banners follow the remove_ads preference. Each test builds an activity in Robolectric and clicks
 * a view. opened() then takes the intent that the click queued, asserts that it targets
 * description, and builds that screen from it. text() and image() read back a label's text (null
 * when hidden) and a picture's drawable resource id. Banners are counted through log lines tagged
 * AdView, which the banner's loadAd writes once per request.
 */
package com.zennetro.dayrunes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DescriptionTest {

    /** Starts the description screen that the activity has just asked for. */
    private static description opened(Activity from) {
        // getNextStartedActivity takes the oldest queued intent, so each click must be followed by
        // exactly one opened() call; otherwise a later check reads the intent of an earlier click.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(description.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(description.class, intent).setup().get();
    }

    private static String text(Activity activity, int view) {
        TextView textView = activity.findViewById(view);
        // A hidden label reads as null rather than its text, so a test can use assertNull to prove
        // that the help screen hides the name and heading.
        return textView.getVisibility() == View.VISIBLE ? textView.getText().toString() : null;
    }

    private static int image(Activity activity, int view) {
        // Pictures are compared by the drawable resource they were created from, not by pixels, so
        // two views loaded from the same drawable compare equal.
        return shadowOf(((ImageView) activity.findViewById(view)).getDrawable()).getCreatedFromResId();
    }

    /** The drawn rune's own picture, a name and a text, under the heading given. */
    private static void describes(description screen, int runeImage, String heading) {
        assertEquals(runeImage, image(screen, R.id.runeImage));
        assertEquals(heading, text(screen, R.id.head_description));
        // The name and the text only have to be non-empty, so this check holds whatever the
        // locale's wording.
        assertTrue(text(screen, R.id.rune_name).length() > 0);
        assertTrue(text(screen, R.id.description).length() > 0);
    }

    @Test
    public void drawnRunesOpenTheirDescriptions() {
        MainActivity one = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first click draws a rune; tapping the drawn image then opens its description, which
        // on the one-rune screen has no heading (null).
        one.findViewById(R.id.buttonMain).performClick();
        one.findViewById(R.id.imageRune).performClick();
        describes(opened(one), image(one, R.id.imageRune), null);

        ThreeRunes three = Robolectric.buildActivity(ThreeRunes.class).setup().get();
        three.findViewById(R.id.buttonMain).performClick();
        // The views and headings are paired by index: the center view is expected under "Past",
        // the left view under "Now" and the right view under "Future".
        int[] views = {R.id.imageRuneCenter, R.id.imageRuneLeft, R.id.imageRuneRight};
        String[] headings = {"Past", "Now", "Future"};
        for (int i = 0; i < 3; i++) {
            three.findViewById(views[i]).performClick();
            describes(opened(three), image(three, views[i]), headings[i]);
        }
    }

    @Test
    public void helpButtonsOpenTheirHelp() {
        MainActivity one = Robolectric.buildActivity(MainActivity.class).setup().get();
        one.findViewById(R.id.buttonQ).performClick();
        description help = opened(one);
        // Help from the one-rune screen shows the one_rune picture and the whatIt text, and hides
        // both the rune name and the heading.
        assertEquals(R.drawable.one_rune, image(help, R.id.runeImage));
        assertEquals(help.getString(R.string.whatIt), text(help, R.id.description));
        assertNull(text(help, R.id.rune_name));
        assertNull(text(help, R.id.head_description));

        ThreeRunes three = Robolectric.buildActivity(ThreeRunes.class).setup().get();
        three.findViewById(R.id.buttonQ).performClick();
        help = opened(three);
        assertEquals(R.drawable.three_runes, image(help, R.id.runeImage));
        assertEquals(help.getString(R.string.three_runes_desc), text(help, R.id.description));
        // On the three-rune help screen the picture is expected to have no top padding.
        assertEquals(0, help.findViewById(R.id.runeImage).getPaddingTop());
        assertNull(text(help, R.id.rune_name));
    }

    /** Row i shows the name and the picture of the rune whose description it opens. */
    private static void allRunesRowsOpenTheirRunes() {
        AllRunes all = Robolectric.buildActivity(AllRunes.class).setup().get();
        ListView list = all.findViewById(R.id.listView_all);
        // 39 rows, the same count as the rune names img1..img39 that DrawTest accepts.
        assertEquals(39, list.getAdapter().getCount());
        for (int i = 0; i < 39; i++) {
            // Each row view is built fresh from the adapter with no recycled view, then clicked
            // with its position as its id.
            View row = list.getAdapter().getView(i, null, list);
            list.performItemClick(row, i, i);
            description screen = opened(all);
            // The row's label must equal the name on the screen it opens, so the list and the
            // description agree in each language run.
            assertEquals(((TextView) row.findViewById(R.id.textView_all)).getText().toString(),
                    text(screen, R.id.rune_name));
            assertEquals(image(screen, R.id.runeImage),
                    shadowOf(((ImageView) row.findViewById(R.id.imageView_all)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void allRunesInTheDefaultLanguage() {
        allRunesRowsOpenTheirRunes();
    }

    @Test
    @Config(qualifiers = "ru")
    public void allRunesInRussian() {
        allRunesRowsOpenTheirRunes();
        // Reading the first rune name from the ru resources proves that the qualifier took effect,
        // so the row checks above ran on the Russian strings.
        assertEquals("Альгиз", RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.names_of_rune)[0]);
    }

    @Test
    public void bannersRequestAdsUnlessRemoveAdsIsSet() {
        // An intent carrying imageName img1 opens the description screen directly, without going
        // through a draw.
        Intent rune = new Intent(RuntimeEnvironment.getApplication(), description.class).putExtra("imageName", "img1");
        for (boolean removeAds : new boolean[] {false, true}) {
            // commit() writes synchronously, so the three activities built next read this round's
            // value.
            RuntimeEnvironment.getApplication().getSharedPreferences(StartActivity.sharedPrefs, Context.MODE_PRIVATE)
                    .edit().putBoolean("remove_ads", removeAds).commit();
            // The log is cleared so that only this round's banner requests are counted.
            ShadowLog.reset();
            List<Activity> screens = List.of(
                    Robolectric.buildActivity(MainActivity.class).setup().get(),
                    Robolectric.buildActivity(ThreeRunes.class).setup().get(),
                    Robolectric.buildActivity(description.class, rune).setup().get());
            // Three screens, one banner request each when ads are on, and none when remove_ads is
            // true.
            assertEquals(removeAds ? 0 : 3, ShadowLog.getLogsForTag("AdView").size());
            for (Activity screen : screens) {
                // With remove_ads set each banner must be laid out 1 pixel tall; with ads on, its
                // height must be anything other than 1.
                assertEquals(removeAds, screen.findViewById(R.id.adView).getHeight() == 1);
            }
        }
    }
}
