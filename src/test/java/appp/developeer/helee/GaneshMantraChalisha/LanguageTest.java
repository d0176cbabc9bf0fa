/*
 * Robolectric test that a language saved in the Language_Change preferences is used when a screen
 * is created, again after a pause and resume, and by the home grid.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * Written with commit so the value is stored before the next activity step reads it.
     */
    private static void saveLanguage(String code) {
        RuntimeEnvironment.getApplication().getSharedPreferences("Language_Change", Context.MODE_PRIVATE)
                .edit().putString("language", code).commit();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void screensShowTheSavedLanguageOnCreateAndOnResume() {
        saveLanguage("hi");
        ActivityController<AratiListing> controller = Robolectric.buildActivity(AratiListing.class).setup();
        AratiListing list = controller.get();
        assertEquals("आरती", text(list, R.id.title_tv));
        assertEquals("जय गणेश देवा", text(list, R.id.txtTitle));

        saveLanguage("gu");
        // Only a pause and resume, no recreate, so the Gujarati texts show that onResume applies
        // the language and sets the texts again.
        controller.pause().resume();
        assertEquals("આરતી", text(list, R.id.title_tv));
        assertEquals("જય ગણેશ દેવા", text(list, R.id.txtTitle));

        // A home screen built after the change starts in the last saved language.
        NavigationDrawerActivity home = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.grid_view);
        TextView firstTile = grid.getAdapter().getView(0, null, grid).findViewById(R.id.country_name);
        assertEquals("મંત્ર", firstTile.getText().toString());
    }
}
