/*
 * Checks the start screen's three menu rows, the interstitial shown on the first tap, and the rate
 * prompt run by AppRate. openedBy taps a row, idles the main looper so that the interstitial's
 * posted close callback runs, then reads which activity was started. The prompt's state,
 * launch_count and dont_show_again in the apprate_prefs preferences, outlasts each activity built
 * within one test. That is why launch(n) counts launches by building StartActivity n times.
 */
package com.zennetro.dayrunes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

    private static String openedBy(StartActivity start, int row) {
        ListView list = start.findViewById(R.id.listView);
        // The item id passed is the same as the row position.
        list.performItemClick(null, row, row);
        // The interstitial's show() posts onAdClosed to the main looper, and the first tap starts
        // its screen only from there, so the looper must be idled.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(start).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ListView list = start.findViewById(R.id.listView);
        String[] texts = {"One rune", "Three runes", "All runes"};
        int[] icons = {R.drawable.one_rune, R.drawable.three_runes, R.drawable.all_runes};
        assertEquals(3, list.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(texts[i], ((TextView) row.findViewById(R.id.textView_list_item)).getText().toString());
            ImageView icon = row.findViewById(R.id.image_list_item);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertEquals(MainActivity.class.getName(), openedBy(start, 0));
        assertEquals(ThreeRunes.class.getName(), openedBy(start, 1));
        assertEquals(AllRunes.class.getName(), openedBy(start, 2));
    }

    @Test
    public void firstTapWaitsForTheInterstitialLaterTapsDoNot() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ListView list = start.findViewById(R.id.listView);
        list.performItemClick(null, 2, 2);
        // Until the looper runs, the first tap has started nothing.
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AllRunes.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        list.performItemClick(null, 1, 1);
        // A later tap is expected to start its screen at once, with no idling.
        assertEquals(ThreeRunes.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    private static StartActivity launch(int times) {
        StartActivity start = null;
        for (int i = 0; i < times; i++) {
            start = Robolectric.buildActivity(StartActivity.class).setup().get();
        }
        return start;
    }

    private static AlertDialog promptShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may be an earlier, already dismissed one, so only a dialog that is
        // still showing counts as a prompt.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each button must close the dialog it belongs to.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratePromptFromTheSeventhLaunchLaterAsksAgainNoStops() {
        // AppRate prompts once the launch count reaches its minimum; no prompt after 6 launches
        // and one on the 7th puts that minimum at 7.
        launch(6);
        assertNull(promptShown());
        launch(1);
        AlertDialog dialog = promptShown();
        assertEquals(dialog.getContext().getString(R.string.dialogMessage),
                shadowOf(dialog).getMessage().toString());
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // AppRate sets no listener on the neutral "Later" button, so dont_show_again stays false
        // and the 8th launch asks again.
        press(dialog, AlertDialog.BUTTON_NEUTRAL);

        launch(1);
        AlertDialog again = promptShown();
        // The prompt must be a new dialog, not the one just closed.
        assertTrue(again != null && again != dialog);
        assertEquals("No", again.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // "No" sets dont_show_again, so the 9th launch returns before counting and shows nothing.
        press(again, AlertDialog.BUTTON_NEGATIVE);
        launch(1);
        assertNull(promptShown());
    }

    @Test
    public void ratePromptYesOpensTheStorePageAndStops() {
        StartActivity start = launch(7);
        AlertDialog dialog = promptShown();
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // "Yes" also sets dont_show_again, and opens ACTION_VIEW on the market URI built from the
        // package name.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zennetro.dayrunes", store.getDataString());
        launch(1);
        assertNull(promptShown());
    }
}
