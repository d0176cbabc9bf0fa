/*
 * The home screen, holding the tile grid and the side drawer. onCreate applies the saved language,
 * inflates the layout, and looks up the drawer, navigation view and grid before setupToolbar,
 * which needs the drawer for its toggle. onResume applies the language again and rebuilds the
 * tiles and the drawer titles each time, so every text follows a language changed in Settings. A
 * drawer pick opens About Us or Settings and then closes the drawer.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.GridView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The start screen: a grid of six tiles and a drawer with About Us and Settings.
 */
public class NavigationDrawerActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static, so every instance shares it and each setLocale call overwrites it.
     */
    private static Locale locale;
    Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private GridView gridView;
    private ToolbarHelper toolbarHelper;
    private SharedPreferences preferences;
    private String language;

    public void setLocale(String lang) {
        if (!lang.equalsIgnoreCase("")) {
            locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // Changes the base context's resources, so only strings read after this call are
            // translated.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    /**
     * The saved language is applied before the texts are set, so they come out in it.
     */
    private void applySavedLanguage() {
        preferences = getSharedPreferences("Language_Change", Context.MODE_PRIVATE);
        language = preferences.getString("language", null);
        if (language != null && language.length() > 0) {
            setLocale(language);
        }
    }

    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        toolbarHelper = new ToolbarHelper();
        // No up arrow here: this is the root screen, and the drawer toggle takes the navigation
        // icon instead.
        toolbarHelper.setup(this, toolbar, this, getString(R.string.app_name), false, false, getFragmentManager());
        // The toggle is bound to drawerLayout, which onCreate looks up before calling this method.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Shows the drawer icon that matches the drawer's current open or closed state.
        toggle.syncState();
    }

    /**
     * The keys are the ones MenuGridAdapter maps to the screens.
     */
    public void setupViews() {
        // Rebuilt on each resume so the tile titles are read in the language just applied;
        // Arrays.asList gives a fixed-size list.
        List<GridItem> items = Arrays.asList(
                new GridItem(getString(R.string.mantra), R.drawable.tile_mantra, "1"),
                new GridItem(getString(R.string.menu_arthvshish), R.drawable.tile_arthvshish, "2"),
                new GridItem(getString(R.string.chalisa), R.drawable.tile_chalisa, "3"),
                new GridItem(getString(R.string.aarti), R.drawable.tile_aarti, "4"),
                new GridItem(getString(R.string.pooja), R.drawable.tile_pooja, "5"),
                new GridItem(getString(R.string.menu_stuti), R.drawable.tile_stuti, "6"));
        gridView.setAdapter(new MenuGridAdapter(this, items));
        // The title and the drawer item titles are set again because views keep the text they were
        // inflated with.
        toolbar.setTitle(R.string.app_name);
        navigationView.getMenu().findItem(R.id.nav_about_us).setTitle(R.string.menu_about_us);
        navigationView.getMenu().findItem(R.id.nav_settings).setTitle(R.string.menu_Settings);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Any other menu id starts nothing but still closes the drawer.
        if (item.getItemId() == R.id.nav_about_us) {
            startActivity(new Intent(this, AboutUs.class));
        } else if (item.getItemId() == R.id.nav_settings) {
            // Settings reads "activity" to tell that it was opened from here, and "navi" makes its
            // OK come back to a fresh home screen in the new language.
            getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("activity", "main").commit();
            Intent intent = new Intent(this, Settings.class);
            intent.putExtra("activityname", "navi");
            startActivity(intent);
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        // True tells the NavigationView to show the item as selected.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before setContentView so the layout inflates in the saved language.
        applySavedLanguage();
        setContentView(R.layout.activity_navigation_drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        gridView = (GridView) findViewById(R.id.grid_view);
        setupToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied before setupViews so the rebuilt tiles and titles come out in the language
        // saved most recently.
        applySavedLanguage();
        setupViews();
    }
}
