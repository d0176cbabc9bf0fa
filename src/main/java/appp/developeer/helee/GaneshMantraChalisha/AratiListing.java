/*
 * A list screen with three aarti titles; tapping one opens AartiPage with a "no" extra of "1", "2"
 * or "3". onCreate sets the layout, status bar color, toolbar, banner ad and settings menu, and
 * then setupViews fills in the titles and click listeners. onResume re-reads the saved language,
 * applies it, and runs setupViews again so the titles are reloaded from resources in that
 * language. Back, from the toolbar or the device, opens NavigationDrawerActivity and finishes this
 * screen.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

import appp.developeer.helee.GaneshMantraChalisha.menu.DialogBuilder;
import io.fabric.sdk.android.Fabric;

public class AratiListing extends AppCompatActivity {

    private ImageView settingsButton;
    Toolbar toolbar;
    private TextView titleLabel;
    private DialogBuilder settingsMenu;
    private AdView adView;
    private TextView numberLabel1, numberLabel2,
            titleLabel1, titleLabel2, numberLabel3, titleLabel3;
    private Locale locale;
    private SharedPreferences preferences;
    private String language;
    private ToolbarHelper toolbarHelper;

    /**
     * Builds the settings DialogBuilder anchored to settingsButton, with Settings as its target
     * activity; settingsButton must already be looked up, which onCreate does just before calling
     * this.
     */
    private void setupSettingsMenu() {
        Intent openMenu = new Intent(this, Settings.class);
        settingsMenu = new DialogBuilder(this).setMode(0).setAnchor(settingsButton).setAnimated(true)
                .setPrimaryColor(Color.parseColor("#A53B11"))
                .setAccentColor(Color.parseColor("#A53B11")).setIntent(openMenu, false);
    }

    private void setupViews() {
        // The listener reads settingsMenu only at tap time, so it uses whichever menu
        // setupSettingsMenu built last.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingsMenu.setMode(0).show();
            }
        });
        titleLabel = (TextView) findViewById(R.id.title_tv);
        // Texts are set here from string resources as well as by the layout, so a rerun after a
        // language change reloads them.
        titleLabel.setText(R.string.aarti);
        numberLabel1 = (TextView) findViewById(R.id.txtNo);
        titleLabel1 = (TextView) findViewById(R.id.txtTitle);
        titleLabel1.setText(R.string.tv_aarti1);
        numberLabel2 = (TextView) findViewById(R.id.txtNo2);
        titleLabel2 = (TextView) findViewById(R.id.txtTitle2);
        titleLabel2.setText(R.string.tv_aarti2);
        numberLabel3 = (TextView) findViewById(R.id.txtNo3);
        titleLabel3 = (TextView) findViewById(R.id.txtTitle3);
        titleLabel3.setText(R.string.tv_aarti3);
        titleLabel1.setOnClickListener(new View.OnClickListener() {//start of OnClickListener
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AratiListing.this, AartiPage.class);
                // The item number travels as a String extra under "no"; the other two listeners
                // differ only in "2" and "3".
                intent.putExtra("no", "1");
                // Scene transitions need API 21. The tapped title is the shared element, under the
                // transition name held in R.string.aarti, and older devices get a plain start.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions options = ActivityOptions
                            .makeSceneTransitionAnimation(AratiListing.this, v, getResources().getString(R.string.aarti));
                    startActivity(intent, options.toBundle());

                } else {
                    startActivity(intent);
                }
            }
        });


        titleLabel2.setOnClickListener(new View.OnClickListener() {//start of OnClickListener
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AratiListing.this, AartiPage.class);
                intent.putExtra("no", "2");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions options = ActivityOptions
                            .makeSceneTransitionAnimation(AratiListing.this, v, getResources().getString(R.string.aarti));
                    startActivity(intent, options.toBundle());

                } else {
                    startActivity(intent);
                }
            }
        });
        titleLabel3.setOnClickListener(new View.OnClickListener() {//start of OnClickListener
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AratiListing.this, AartiPage.class);
                intent.putExtra("no", "3");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions options = ActivityOptions
                            .makeSceneTransitionAnimation(AratiListing.this, v, getResources().getString(R.string.aarti));
                    startActivity(intent, options.toBundle());

                } else {
                    startActivity(intent);
                }
            }
        });


    }

    public void setLocale(String lang) {
        // An empty code is ignored. The locale becomes the process-wide default and is written
        // into the base context's resources, so strings loaded afterwards follow it.
        if (!lang.equalsIgnoreCase("")) {
            locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        toolbarHelper = new ToolbarHelper();
        toolbarHelper.setup(this, toolbar, this, getString(R.string.aarti), true, false,getFragmentManager());
        // The navigation button goes through onBackPressed, the same path as the device back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, NavigationDrawerActivity is started explicitly and this
        // screen is finished.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), NavigationDrawerActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.layout_listing_a_list);
        // setStatusBarColor needs API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window
        // paint the status bar in toolbar_color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources()
                    .getColor(R.color.toolbar_color));
        }
        setupToolbar();

        adView = (AdView) findViewById(R.id.admob_adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // settingsButton is looked up before setupSettingsMenu, which uses it as the menu's
        // anchor.
        settingsButton = (ImageView) findViewById(R.id.img_settings);
        setupSettingsMenu();
        setupViews();
    }

    @Override
    protected void onResume() {
        // An open settings transition is closed on return by mode 1, with the animation off.
        if (settingsMenu != null) {
            if (settingsMenu.isShowing()) {
                settingsMenu.setMode(1).setAnimated(false).show();
            }
            // super.onResume and everything below run only when settingsMenu exists, which
            // onCreate sets up beforehand.
            super.onResume();
            // Unlike onCreate, this method applies the language, and it does so on every resume; a
            // missing or empty value keeps the current locale.
            preferences = getSharedPreferences("Language_Change", Context.MODE_PRIVATE);
            language = preferences.getString("language", null);

            System.out.println("language" + language);
            if (language != null) {
                if (language.length() > 0) {
                    setLocale(language);
                }
            }
            // Reruns setupViews so the titles pick up the language just applied; it also sets
            // every click listener again.
            setupViews();
        }
    }

}
