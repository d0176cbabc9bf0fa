/*
 * An about screen that applies a saved language before building its layout, then sets up a
 * feedback email link, a website link, the toolbar and a banner ad. onCreate reads the "language"
 * entry from the "Language_Change" preferences and calls setLocale before setContentView, so the
 * inflated text follows that language. The toolbar's navigation button calls onBackPressed, so
 * both back routes request an interstitial ad, open NavigationDrawerActivity and finish this
 * screen.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

import io.fabric.sdk.android.Fabric;

public class AboutUs extends AppCompatActivity {

    private Toolbar toolbar;
    private com.google.firebase.analytics.FirebaseAnalytics mFirebaseAnalytics;
    private AdView adView;
    /**
     * Static, so the last locale set by any instance of this class is kept for the class;
     * setLocale also makes it the process-wide default.
     */
    private static Locale locale;
    InterstitialAd interstitialAd;
    private SharedPreferences preferences;
    private String language;
    private ToolbarHelper toolbarHelper;


    /**
     * Must run after setContentView, since both views are looked up in the inflated about_us
     * layout.
     */
    private void setupClickListeners() {
        final TextView webLink = (TextView) findViewById(R.id.webdetail);
        final TextView emailSuggestions = (TextView) findViewById(R.id.suggestionEmail);
        emailSuggestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email;
                // the subject and body extras prefill the draft.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:feedback@developer.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Suggestions");
                intent.putExtra(Intent.EXTRA_TEXT, "Write here");
                // If startActivity throws ActivityNotFoundException, a short toast is shown in its
                // place.
                try {
                    startActivity(Intent.createChooser(intent, "Send email using..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(AboutUs.this, "No email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        webLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The browser is opened only while the view reports its links as clickable, and
                // the link color is turned blue first.
                if (webLink.getLinksClickable()) {
                    webLink.setLinkTextColor(Color.BLUE);
                    Intent webIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.developer.example"));
                    startActivity(webIntent);
                }
            }
        });
    }
    /**
     * Shows the interstitial only once it has loaded; it is called from the ad listener's
     * onAdLoaded.
     */
    private void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public void setLocale(String lang) {
        // An empty code is ignored, and callers check for null first. The locale is written into
        // the base context's resources, so strings loaded afterwards use it.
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
        toolbarHelper.setup(this, toolbar, this, getString(R.string.menu_about_us), true, false,getFragmentManager());
        // Routes the toolbar's navigation button through onBackPressed, so it shares the ad and
        // navigation path below.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {

        // The default back handling runs first; the ad request, the NavigationDrawerActivity
        // launch and finish() then follow in that order.
        super.onBackPressed();
        // A new InterstitialAd is built on every back press.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen_ad));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
        startActivity(new Intent(this, NavigationDrawerActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // The preference is read before setContentView, so setLocale can change the resources
        // before the layout is inflated; a missing or empty value keeps the current locale.
        preferences = getApplicationContext().getSharedPreferences("Language_Change", Context.MODE_PRIVATE);
        language = preferences.getString("language", null);
        System.out.println("language" + language);
        if (language != null) {
            if (language.length() > 0) {
                setLocale(language);
            }
        }
        setContentView(R.layout.about_us);
        mFirebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setUserProperty("first_page", "AboutUs");
        setupToolbar();
        setupClickListeners();

        // setStatusBarColor exists from API 21 on, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
        // window paint the status bar in toolbar_color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources()
                    .getColor(R.color.toolbar_color));
        }
        adView = (AdView) findViewById(R.id.admob_adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }
}
