/*
 * Shows a screen of five mantra titles, each of which opens MantraPage. onCreate colours the
 * status bar, sets up the toolbar, loads a banner ad and builds the settings transition before
 * wiring the views, because the views need both the settings icon and that builder. Each title
 * passes its position to MantraPage as the string extra "no", with a shared-element transition on
 * API 21 and above. onResume reads the saved language and applies it to the default locale and the
 * resources. It then reruns setupViews so the titles reload their strings in that language.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import android.app.ActivityOptions;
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

import appp.developeer.helee.GaneshMantraChalisha.menu.DialogBuilder;
import io.fabric.sdk.android.Fabric;

import java.util.Locale;

/**
 * Lists five mantra titles, each opening MantraPage, with the settings transition and a banner ad.
 */
public class MantaListingPage extends AppCompatActivity {

    /**
     * Looked up again on every setupViews call; only the header and title1 to title5 receive text,
     * and only the titles get click handlers.
     */
    private TextView titleView, number1, number2, number3, number4, number5, title1, title2, title3, title4, title5;
    private ImageView settingsIcon;
    private DialogBuilder dialogBuilder;
    private SharedPreferences prefs;
    private String savedLanguage;
    /**
     * Static, so the locale applied last is shared by every instance of this activity.
     */
    private static Locale locale;
    private ToolbarHelper toolbarHelper;
    Toolbar toolbar;
    private AdView adView;

    /**
     * Needs settingsIcon and dialogBuilder to be set first, or the listener lines fail. The method
     * is rerun from onResume, and each rerun replaces the earlier click listeners instead of
     * adding more.
     */
    private void setupViews() {
        // Tapping the settings icon always plays the transition to Settings in mode 0.
        settingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.setMode(0).show();
            }
        });
        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText(R.string.mantra);
        number1 = (TextView) findViewById(R.id.txtNo);
        title1 = (TextView) findViewById(R.id.txtTitle);
        title1.setText(R.string.tv_mantra1);
        number2 = (TextView) findViewById(R.id.txtNo2);
        title2 = (TextView) findViewById(R.id.txtTitle2);
        title2.setText(R.string.tv_mantra2);
        number3 = (TextView) findViewById(R.id.txtNo3);
        title3 = (TextView) findViewById(R.id.txtTitle3);
        title3.setText(R.string.tv_mantra3);
        number4 = (TextView) findViewById(R.id.txtNo4);
        title4 = (TextView) findViewById(R.id.txtTitle4);
        title4.setText(R.string.tv_mantra4);
        number5 = (TextView) findViewById(R.id.txtNo5);
        title5 = (TextView) findViewById(R.id.txtTitle5);
        title5.setText(R.string.tv_mantra5);

        // The position goes out as a string rather than an int, so title1 sends "1" and title5
        // sends "5".
        title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MantaListingPage.this, MantraPage.class);
                i.putExtra("no", "1");
                // Scene transitions exist only from API 21, so older devices start MantraPage with
                // no options. The shared element name comes from a string resource, so it follows
                // the current locale.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                            MantaListingPage.this, v,
                            getResources().getString(R.string.mantra)
                    );
                    startActivity(i, options.toBundle());
                } else {
                    startActivity(i);
                }
            }
        });
        title2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MantaListingPage.this, MantraPage.class);
                i.putExtra("no", "2");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                            MantaListingPage.this, v,
                            getResources().getString(R.string.mantra)
                    );
                    startActivity(i, options.toBundle());
                } else {
                    startActivity(i);
                }
            }
        });
        title3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MantaListingPage.this, MantraPage.class);
                i.putExtra("no", "3");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                            MantaListingPage.this, v,
                            getResources().getString(R.string.mantra)
                    );
                    startActivity(i, options.toBundle());
                } else {
                    startActivity(i);
                }

            }
        });
        title4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MantaListingPage.this, MantraPage.class);
                i.putExtra("no", "4");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                            MantaListingPage.this, v,
                            getResources().getString(R.string.mantra)
                    );
                    startActivity(i, options.toBundle());
                } else {
                    startActivity(i);
                }

            }
        });
        // Same steps as the other titles; only the extra differs.
        title5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MantaListingPage.this, MantraPage.class);
                i.putExtra("no", "5");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                            MantaListingPage.this, v,
                            getResources().getString(R.string.mantra)
                    );
                    startActivity(i, options.toBundle());
                } else {
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Runs once, from onCreate, after settingsIcon is found; the builder it stores is reused by
     * the icon and by onResume.
     */
    private void setupSettingsMenu() {
        Intent intent = new Intent(MantaListingPage.this, Settings.class);

        // Transition anchored on settingsIcon that leads to Settings. The same builder is shown
        // again from the icon and from onResume.
        dialogBuilder = new DialogBuilder(MantaListingPage.this)
                .setMode(0)
                .setAnchor(settingsIcon)
                .setAnimated(true)
                .setPrimaryColor(Color.parseColor("#A53B11"))
                .setAccentColor(Color.parseColor("#A53B11"))
                .setIntent(intent, false);
    }

    /**
     * An empty code is ignored, while null would throw at equalsIgnoreCase; onResume passes only
     * non-empty values. For example, "hi" becomes new Locale("hi"). Only the base context's
     * resources are updated, so text already on screen stays as it was until it is set again.
     */
    public void setLocale(String lang) {

        if (!lang.equalsIgnoreCase("")) {
            locale = new Locale(lang);

            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }

    /**
     * The navigation button goes through onBackPressed, so the toolbar and the back key take the
     * same route.
     */
    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        toolbarHelper = new ToolbarHelper();
        toolbarHelper.setup(this, toolbar, MantaListingPage.this, getString(R.string.mantra), true, false, getFragmentManager());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * The default back handling runs first. Then NavigationDrawerActivity is started explicitly
     * and this activity is finished, so leaving this screen always ends on the drawer.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), NavigationDrawerActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crashlytics is started before any layout or view setup, so it is already running while
        // those steps execute.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.layout_listing_list);

        // setStatusBarColor exists only from API 21, and the colour takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.toolbar_color));
        }
        setupToolbar();
        adView = (AdView) findViewById(R.id.admob_adview);
        // A default request with no targeting or extras.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // settingsIcon must be found before setupSettingsMenu() and setupViews(), which both
        // use it.
        settingsIcon = (ImageView) findViewById(R.id.img_settings);
        setupSettingsMenu();

        setupViews();
    }

    @Override
    protected void onResume() {

        // The preference read and the view refresh both happen inside this check, so they run only
        // when the builder exists.
        if (dialogBuilder != null) {
            // While the settings transition still covers the screen, resuming removes it in mode 1,
            // with the animation off.
            if (dialogBuilder.isShowing()) {
                dialogBuilder.setMode(1).setAnimated(false).show();
            }

            super.onResume();
            // The file and key must match wherever the language choice is written.
            prefs = getSharedPreferences("Language_Change", MODE_PRIVATE);
            // Returns null when nothing is stored. The check below also skips an empty value, so
            // the current locale stays in place in both cases.
            savedLanguage = prefs.getString("language", null);
            // Writes the value read to standard output, where null prints as "null".
            System.out.println("language" + savedLanguage);
            if (savedLanguage != null && savedLanguage.length() > 0) {
                this.setLocale(savedLanguage);
            }
            // Reruns setupViews so the header and titles read their strings again under the locale
            // just applied.
            setupViews();
        }
    }
}
