/*
 * Shows the chalisa text and controls its track. onCreate applies the saved language before
 * inflating the layout, then wires the toolbar and the three player buttons. onResume applies the
 * language again and reloads the title and text, so a language change made while this screen was
 * hidden shows on return. The player field is shared by the button listeners, back and onDestroy:
 * it stays null until the first play and is set back to null whenever it is released. Back, from
 * the key or the toolbar arrow, ends on a newly started home screen.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the chalisa text and plays its track with play, pause and stop.
 */
public class ChalishaPage extends AppCompatActivity {

    /**
     * Static, so the last locale set here is shared by every instance of this screen and
     * overwritten by each setLocale call.
     */
    private static Locale locale;
    Toolbar toolbar;
    private ToolbarHelper toolbarHelper;
    MediaPlayer player;
    ImageView playButton, pauseButton, stopButton;
    TextView chalisaText;
    private SharedPreferences preferences;
    private String language;

    public void setLocale(String lang) {
        // An empty code is skipped, leaving the current configuration as it is.
        if (!lang.equalsIgnoreCase("")) {
            locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // Only the base context's resources change, so strings read after this call come out
            // in the new language, but views keep the text they already show until it is set
            // again.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    private void applySavedLanguage() {
        preferences = getSharedPreferences("Language_Change", Context.MODE_PRIVATE);
        // A missing key gives null and an empty value is skipped; either way the device language
        // stays.
        language = preferences.getString("language", null);
        if (language != null && language.length() > 0) {
            setLocale(language);
        }
    }

    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        toolbarHelper = new ToolbarHelper();
        toolbarHelper.setup(this, toolbar, this, getString(R.string.chalisa), true, false, getFragmentManager());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Stop releases and drops the player, as a stopped one cannot start again without a prepare,
     * so the next play makes a new one.
     */
    public void initViews() {
        chalisaText = (TextView) findViewById(R.id.tv_chalisa);
        chalisaText.setMovementMethod(new ScrollingMovementMethod());
        playButton = (ImageView) findViewById(R.id.play);
        pauseButton = (ImageView) findViewById(R.id.pause);
        stopButton = (ImageView) findViewById(R.id.stop);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Made lazily on the first play and again after a stop; a paused player is reused,
                // so play resumes where pause left off.
                if (player == null) {
                    player = MediaPlayer.create(ChalishaPage.this, R.raw.chalisa);
                }
                player.start();
                // Play and pause swap visibility so only one of them shows at a time; stop is
                // always visible.
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause and stop before any play, or after a stop, find no player and do nothing.
                if (player != null) {
                    player.pause();
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                }
            }
        });
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    player.stop();
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                    player.release();
                    player = null;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops a playing track so it does not keep sounding once this screen is left; release
        // waits for onDestroy.
        if (player != null) {
            player.stop();
        }
        // Starts the home screen again and finishes this one, so leaving always lands on a newly
        // created home screen.
        startActivity(new Intent(getApplicationContext(), NavigationDrawerActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done before setContentView so the inflated layout's texts come out in the saved
        // language.
        applySavedLanguage();
        setContentView(R.layout.activity_chalisa);
        setupToolbar();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done on every resume, so the title and text set just below are read in the language
        // saved most recently.
        applySavedLanguage();
        toolbar.setTitle(R.string.chalisa);
        chalisaText.setText(R.string.tv_chalisa);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a player that was played and not stopped is left here; after stop the field is
        // already null.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
