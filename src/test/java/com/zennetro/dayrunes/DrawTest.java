/*
 * Checks drawing and clearing runes on the one-rune and three-rune screens, and the RunesArray
 * that the draws take from. PARTNER maps each of 15 rune pairs in both directions. shownRune
 * asserts that a view's tag names one of img1..img39 and that its drawable was created from the
 * resource of that name; SavedRunesTest reuses it. The three-rune test repeats draw and clear 200
 * times, so that many different spreads are checked for a rune shown alongside itself or its
 * partner.
 */
package com.zennetro.dayrunes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DrawTest {

    /** Each rune and its reversed partner, both ways. */
    static final Map<String, String> PARTNER = new HashMap<>();
    static {
        // Runes that appear in no pair, such as img2 or img7, have no partner, and PARTNER.get
        // returns null for them.
        int[][] pairs = {{1, 34}, {3, 35}, {4, 36}, {5, 37}, {6, 39}, {8, 38}, {9, 25}, {10, 26},
                {16, 27}, {17, 28}, {18, 29}, {19, 30}, {21, 31}, {22, 32}, {24, 33}};
        for (int[] pair : pairs) {
            PARTNER.put("img" + pair[0], "img" + pair[1]);
            PARTNER.put("img" + pair[1], "img" + pair[0]);
        }
    }

    /** Asserts that the view shows the drawable its tag names, one of img1..img39. */
    static String shownRune(ImageView view) {
        String rune = (String) view.getTag();
        // matches() needs the whole tag to fit: 1–9, 10–29 or 30–39 after "img", so img7 and img39
        // pass while img0 and img40 fail. The tag itself is the failure message.
        assertTrue(rune, rune.matches("img([1-9]|[12][0-9]|3[0-9])"));
        // The drawable is looked up by the tag's name, so a view tagged img5 must show the
        // drawable img5 and no other.
        int id = view.getResources().getIdentifier(rune, "drawable", "com.zennetro.dayrunes");
        assertEquals(id, shadowOf(view.getDrawable()).getCreatedFromResId());
        return rune;
    }

    @Test
    public void oneRuneDrawsARuneAndTheNextTapClearsIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button button = activity.findViewById(R.id.buttonMain);
        ImageView rune = activity.findViewById(R.id.imageRune);

        button.performClick();
        shownRune(rune);
        assertEquals(activity.getString(R.string.see_desc),
                ((TextView) activity.findViewById(R.id.show_desc)).getText().toString());
        // The button's label toggles between Clear after a draw and Draw after a clear.
        assertEquals("Clear", button.getText().toString());

        button.performClick();
        // Clearing must empty both the picture and the tag, since saving and sharing read the tag.
        assertNull(rune.getDrawable());
        assertNull(rune.getTag());
        assertEquals("Draw", button.getText().toString());
    }

    @Test
    public void threeRunesHoldNoRuneWithItsPartnerAndTheNextTapClearsThem() {
        ThreeRunes activity = Robolectric.buildActivity(ThreeRunes.class).setup().get();
        Button button = activity.findViewById(R.id.buttonMain);
        int[] views = {R.id.imageRuneCenter, R.id.imageRuneRight, R.id.imageRuneLeft};
        for (int draw = 0; draw < 200; draw++) {
            button.performClick();
            Set<String> spread = new HashSet<>();
            for (int view : views) {
                String rune = shownRune(activity.findViewById(view));
                // A rune fails if it, or its partner, is already in this spread. For an unpaired
                // rune PARTNER.get gives null, and contains(null) is false for this set.
                assertFalse(spread.toString() + rune, spread.contains(rune) || spread.contains(PARTNER.get(rune)));
                spread.add(rune);
            }
            button.performClick();
            for (int view : views) {
                assertNull(((ImageView) activity.findViewById(view)).getDrawable());
            }
        }
    }

    @Test
    public void removeDublicateTakesTheRuneAndOnlyItsPartner() {
        for (int position = 0; position < 39; position++) {
            // A new RunesArray for each position, so every removal starts from the full 39
            // entries.
            RunesArray runes = new RunesArray();
            String rune = runes.get(position);
            String partner = PARTNER.get(rune);
            runes.removeDublicate(position);
            assertFalse(rune, runes.contains(rune));
            // Removing an unpaired rune leaves 38 entries; removing a paired one, such as img1,
            // also takes its partner (img34), leaving 37.
            assertEquals(rune, partner == null ? 38 : 37, runes.size());
            if (partner != null) {
                assertFalse(rune, runes.contains(partner));
            }
        }
    }
}
