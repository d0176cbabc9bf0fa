/*
 * Checks the Settings activity's language dialog and its exit transition. Each test first writes
 * the page Settings was opened from under "activity" in "MyPref" and the saved radio index in
 * "MY_SHARED_PREF". It then builds Settings, optionally with the "navi" extra, and reads the
 * chosen language code back from "Language_Change". overlays() tells whether the plain full-window
 * View cover is on top of the decor.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Settings created and resumed, its window not yet shown. */
    private static ActivityController<Settings> open(String from, int savedIndex, boolean navi) {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes at once, so the values are in place before Settings is built.
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("activity", from).commit();
        app.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE).edit()
                .putInt("SAVED_RADIO_BUTTON_INDEX", savedIndex).commit();
        Intent intent = new Intent(app, Settings.class);
        if (navi) {
            intent.putExtra("activityname", "navi");
        }
        // Stops short of visible(), so each test chooses when the window is shown.
        return Robolectric.buildActivity(Settings.class, intent).create().start().postCreate(null).resume();
    }

    private static String savedLanguage(Context context) {
        return context.getSharedPreferences("Language_Change", Context.MODE_PRIVATE).getString("language", null);
    }

    private static int overlays(Settings settings) {
        ViewGroup decor = (ViewGroup) settings.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        // Gives 1 when the decor's last child is exactly View, not a subclass, which these tests
        // take as the cover; gives 0 for any other top child.
        return last.getClass() == View.class ? 1 : 0;
    }

    @Test
    public void pickingHindiFromHomeSavesItAndOpensAFreshHome() {
        Settings settings = open("main", 0, true).get();
        assertEquals(0, overlays(settings));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ListView languages = dialog.getListView();
        // List position 1 picks Hindi, saved as "hi" once OK is pressed; idle(0) runs the work
        // that OK posted.
        languages.performItemClick(languages.getChildAt(1), 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Media.idle(0);

        assertEquals("hi", savedLanguage(settings));
        assertTrue(settings.isFinishing());
        // Opened from "main" with the "navi" extra, OK finishes Settings and starts a new home
        // page.
        assertEquals(NavigationDrawerActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("हिंदी", ((RadioButton) settings.findViewById(R.id.hindi)).getText().toString());
    }

    /** Opened from a page, the arrival transition runs; a saved Gujarati is checked and OK applies "gu". */
    @Test
    public void fromAPageTheSavedGujaratiIsAppliedAndOkReturns() {
        ActivityController<Settings> controller = open("MantraPage", 2, false);
        Settings settings = controller.get();
        // Opened from a page, the cover is on top before the window is shown, and 1000 ms after
        // visible() it is gone.
        assertEquals(1, overlays(settings));
        controller.visible();
        Media.idle(1000);
        assertEquals(0, overlays(settings));
        // Saved index 2 checks the Gujarati button.
        assertTrue(((RadioButton) settings.findViewById(R.id.GUJARATI)).isChecked());

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Media.idle(0);
        assertEquals("gu", savedLanguage(settings));
        assertTrue(settings.isFinishing());
        // From a page, OK only finishes; no activity is started, so the user falls back to that
        // page.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void pickingGujaratiSavesItsIndexAndCode() {
        Settings settings = open("main", 0, false).visible().get();
        ListView languages = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Tapping position 2 saves index 2 and code "gu" at once, with no OK pressed.
        languages.performItemClick(languages.getChildAt(2), 2, 2);
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(2, app.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE).getInt("SAVED_RADIO_BUTTON_INDEX", 0));
        assertEquals("gu", app.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE).getString("lanname", null));
    }

    @Test
    public void homeButtonPlaysTheTransitionAndClosesSettings() {
        Settings settings = open("main", 0, false).visible().get();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        settings.findViewById(R.id.flot_home).performClick();
        // The home tap only lays the cover; Settings finishes once 1000 ms have passed.
        assertEquals(1, overlays(settings));
        assertFalse(settings.isFinishing());
        Media.idle(1000);
        assertTrue(settings.isFinishing());
    }
}
