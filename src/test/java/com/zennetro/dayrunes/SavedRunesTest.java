/*
 * Saves drawn spreads under names through the options menu, loads them back and deletes one, on
 * both rune screens; it also checks sharing and the toasts shown when there is nothing to save or
 * load. save() picks action_save, types a name into the dialog's EditText and confirms. load()
 * picks action_load and returns the dialog's ListView, whose rows are read with names() and picked
 * with tap(). Rows are expected in save order and act on their item id, so tap() and the long
 * press pass getItemId rather than the position.
 */
package com.zennetro.dayrunes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zennetro.dayrunes.Utils.InnerFileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedRunesTest {

    private static final int[] ONE = {R.id.imageRune};
    /**
     * The order center, right, left is fixed here and used both when saving and when comparing, so
     * spreads are compared slot by slot.
     */
    private static final int[] THREE = {R.id.imageRuneCenter, R.id.imageRuneRight, R.id.imageRuneLeft};

    /** The runes the views show, each checked against its picture. */
    private static String[] shown(Activity activity, int[] views) {
        String[] runes = new String[views.length];
        for (int i = 0; i < views.length; i++) {
            runes[i] = DrawTest.shownRune(activity.findViewById(views[i]));
        }
        return runes;
    }

    private static void save(Activity activity, String name) {
        shadowOf(activity).clickMenuItem(R.id.action_save);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets any work posted by the confirm click finish before the next
        // step reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView load(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_load);
        // The load dialog's content view is the list itself.
        return (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, list)).getText().toString());
        }
        return names;
    }

    private static void tap(ListView list, int row) {
        // No row view is passed; the adapter's item id, the row's _id, is what the screen acts on.
        list.performItemClick(null, row, list.getAdapter().getItemId(row));
    }

    private static void saveLoadDelete(Class<? extends Activity> screen, int[] views) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        Button button = activity.findViewById(R.id.buttonMain);
        button.performClick();
        String[] first = shown(activity, views);
        save(activity, "first");
        String[] second;
        // Each pass clears and then draws again, until the second spread differs from the first,
        // so that loading each one can be told apart.
        do {
            button.performClick();
            button.performClick();
            second = shown(activity, views);
        } while (Arrays.equals(first, second));
        save(activity, "second");
        // This click clears the screen, so the loads that follow must paint the runes back.
        button.performClick();

        ListView list = load(activity);
        assertEquals(List.of("first", "second"), names(list));
        // The second save is loaded first and the first save after it, so each load is shown to
        // replace what the other painted.
        tap(list, 1);
        assertArrayEquals(second, shown(activity, views));
        tap(load(activity), 0);
        assertArrayEquals(first, shown(activity, views));

        list = load(activity);
        // The long press is sent straight to the listener with row 0's id, and the same list must
        // then show only "second", so the open dialog reflects the deletion.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, list.getAdapter().getItemId(0));
        assertEquals(List.of("second"), names(list));
        tap(list, 0);
        assertArrayEquals(second, shown(activity, views));
    }

    @Test
    public void oneRuneSavesLoadsAndDeletes() {
        saveLoadDelete(MainActivity.class, ONE);
    }

    @Test
    public void threeRunesSaveLoadAndDeleteASpread() {
        saveLoadDelete(ThreeRunes.class, THREE);
    }

    @Test
    public void saveWithNoRuneShownAndLoadWithNothingSavedToast() {
        for (Class<? extends Activity> screen : List.of(MainActivity.class, ThreeRunes.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Draw and then clear, leaving nothing shown, so save must toast no_data_to; nothing
            // has been saved yet in this test, so load must toast no_runes_saved.
            activity.findViewById(R.id.buttonMain).performClick();
            activity.findViewById(R.id.buttonMain).performClick();
            shadowOf(activity).clickMenuItem(R.id.action_save);
            assertEquals(activity.getString(R.string.no_data_to), ShadowToast.getTextOfLatestToast());
            shadowOf(activity).clickMenuItem(R.id.action_load);
            assertEquals(activity.getString(R.string.no_runes_saved), ShadowToast.getTextOfLatestToast());
        }
    }

    private static void sharesItsScreen(Class<? extends Activity> screen) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        activity.findViewById(R.id.buttonMain).performClick();
        shadowOf(activity).clickMenuItem(R.id.share);
        // Sharing starts a chooser that wraps an ACTION_SEND intent whose stream is a content URI
        // under InnerFileProvider's authority.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(InnerFileProvider.name, uri.getAuthority());
        // The picture is read back through the content resolver, and its width must equal
        // main_layout's width, so it is a capture of that layout.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            Bitmap png = BitmapFactory.decodeStream(in);
            assertEquals(activity.findViewById(R.id.main_layout).getWidth(), png.getWidth());
        }
    }

    @Test
    public void shareSendsAPictureOfTheScreen() throws Exception {
        sharesItsScreen(MainActivity.class);
        sharesItsScreen(ThreeRunes.class);
    }
}
