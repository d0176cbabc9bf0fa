/*
 * Robolectric tests of the home screen: its six tiles, where each tile and drawer item leads, and
 * that every activity in the manifest can be created. Each test calls Media.register, starts a
 * home activity through setup, and reads started intents from its shadow.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private NavigationDrawerActivity home;

    @Before
    public void startTheApp() {
        Media.register();
        home = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
    }

    @Test
    public void startShowsTheSixTiles() {
        GridView grid = home.findViewById(R.id.grid_view);
        // Position 2 is the third tile, the chalisa one, and with no saved language its title is
        // expected in English.
        assertEquals(6, grid.getAdapter().getCount());
        View tile = grid.getAdapter().getView(2, null, grid);
        assertEquals("Chalisa", ((TextView) tile.findViewById(R.id.country_name)).getText().toString());
    }

    @Test
    public void eachTileOpensItsScreen() {
        GridView grid = home.findViewById(R.id.grid_view);
        // Listed in tile order, keys 1 to 6, so the class at each index is the screen its tile
        // must start.
        Class<?>[] screens = {MantaListingPage.class, ArthvshishPage.class, ChalishaPage.class,
                AratiListing.class, Pooja108Names.class, StutiPage.class};
        for (int position = 0; position < screens.length; position++) {
            // Each position gets a fresh tile view, and its photo, not its title, is clicked.
            grid.getAdapter().getView(position, null, grid).findViewById(R.id.country_photo).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[position].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void drawerOpensAboutUsAndSettingsFromHome() {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_about_us, 0);
        // About Us needs no extras or preferences, so only the component is checked.
        assertEquals(AboutUs.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        drawer.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.class.getName(), settings.getComponent().getClassName());
        // Both routing marks are checked: the extra and the MyPref value that Settings reads.
        assertEquals("navi", settings.getStringExtra("activityname"));
        assertEquals("main", home.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("activity", null));
    }

    /** Every activity the manifest lists can be created, AdmobActivity and its crash reporting included. */
    @Test
    public void everyScreenOfTheManifestStarts() throws Exception {
        ActivityInfo[] activities = home.getPackageManager()
                .getPackageInfo(home.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The count fails when an activity is added to or removed from the manifest, so it has to
        // change along with it.
        assertEquals(12, activities.length);
        // Seeds the preference and, below, the "no" extra, the two values screens are otherwise
        // given by the screen that opens them.
        home.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("activity", "main").commit();
        for (ActivityInfo info : activities) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(info.name)).putExtra("no", "1");
            Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
                    .setup().get();
            // The class name is the failure message, so a screen that finishes itself during setup
            // is named.
            assertFalse(info.name, screen.isFinishing());
        }
    }
}
