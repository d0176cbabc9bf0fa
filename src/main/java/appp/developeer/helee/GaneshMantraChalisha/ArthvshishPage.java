/*
 * A mantra playback screen: mantraPlayer plays the atharvashirsha track with play, pause, stop and
 * a seek bar, while two buttons fire short shankh and bell sounds on their own players. setupViews
 * creates players only where none exist and sets up the controls; it runs from onCreate and again
 * from each onResume. progressRunnable reposts itself every 100 ms while mantraPlayer is non-null,
 * keeping the time labels and seek bar in step. Audio focus is requested on create and on resume.
 * A focus loss pauses the track and saves its position in pausedPosition, and onResume continues
 * from that point. onDestroy releases the players, removes pending updates and abandons focus.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

import appp.developeer.helee.GaneshMantraChalisha.menu.DialogBuilder;
import io.fabric.sdk.android.Fabric;

public class ArthvshishPage extends AppCompatActivity implements AudioManager.OnAudioFocusChangeListener {


    /**
     * Set to null after a stop; setupViews and the play button create a new one when it is null.
     */
    MediaPlayer mantraPlayer;
    /**
     * Each tap on the matching button releases the current instance and creates a new one.
     */
    MediaPlayer shankhPlayer, bellPlayer;
    Toolbar toolbar;
    ImageView playButton, pauseButton, stopButton, upButton, settingsButton, bellButton, shankhButton;
    SeekBar seekBar;
    TextView totalDurationLabel, currentDurationLabel, mantraText, titleLabel;
    DurationFormatter durationFormatter;
    /**
     * Created with the activity on the main thread, so progressRunnable's posts run there and may
     * touch views.
     */
    Handler handler = new Handler();
    int offset = 0;
    InterstitialAd interstitialAd;
    private ToolbarHelper toolbarHelper;
    private com.google.firebase.analytics.FirebaseAnalytics mFirebaseAnalytics;
    private AudioManager audioManager;
    private DialogBuilder settingsMenu;
    private AdView adView;
    private String language;
    private static Locale locale;
    private SharedPreferences preferences;
    /**
     * Position in milliseconds saved on audio focus loss. onResume resumes from it only when it is
     * above zero; resuming, play, pause and stop set it back to zero.
     */
    private int pausedPosition;
    Runnable progressStarter = new Runnable() {
        @Override
        public void run() {
            startProgressUpdates();
        }
    };

    private void setupSettingsMenu() {
        Intent openMenu = new Intent(this, Settings.class);
        settingsMenu = new DialogBuilder(this).setMode(0).setAnchor(settingsButton).setAnimated(true)
                .setPrimaryColor(Color.parseColor("#A53B11"))
                .setAccentColor(Color.parseColor("#A53B11")).setIntent(openMenu, false);
    }

    private void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    /**
     * Each run refreshes the total and current time labels and sets the seek bar to the position
     * in milliseconds, then posts itself again after 100 ms. Once mantraPlayer is null it stops
     * reposting, which ends the loop. Pausing does not stop the loop, so the labels keep showing
     * the paused point.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mantraPlayer != null) {
                long totalDuration = mantraPlayer.getDuration();
                long currentDuration = mantraPlayer.getCurrentPosition();
                totalDurationLabel.setText("" + durationFormatter.formatDuration(totalDuration));
                currentDurationLabel.setText("" + durationFormatter.formatDuration(currentDuration));
                durationFormatter.getProgressPercentage(currentDuration, totalDuration);
                seekBar.setProgress(mantraPlayer.getCurrentPosition());
                handler.postDelayed(this, 100);
            }
        }
    };

    /**
     * An empty code is ignored. The locale becomes the process-wide default and the static field,
     * and is written into the base context's resources so later string lookups use it.
     */
    public void setLocale(String lang) {
        if (!lang.equalsIgnoreCase("")) {
            locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    /**
     * Posts progressRunnable after 100 ms; this is how the update loop restarts after a stop has
     * ended it.
     */
    public void startProgressUpdates() {
        handler.postDelayed(progressRunnable, 100);
    }


    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        toolbarHelper = new ToolbarHelper();
        toolbarHelper.setup(this, toolbar, this, getString(R.string.menu_arthvshish), true,false, getFragmentManager());
        // The navigation button goes through onBackPressed, so the players are stopped the same
        // way as with the device back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Creates mantraPlayer and shankhPlayer only where there is none yet, so a resume keeps the
     * ones that are there. It is called from onCreate and from each onResume.
     */
    public void setupViews() {
        titleLabel = (TextView) findViewById(R.id.title_tv);
        titleLabel.setText(R.string.menu_arthvshish);
        settingsButton = (ImageView) findViewById(R.id.img_settings);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsMenu.setMode(0).show();
            }
        });

        playButton = (ImageView) findViewById(R.id.play);
        pauseButton = (ImageView) findViewById(R.id.pause);
        stopButton = (ImageView) findViewById(R.id.stop);
        if (mantraPlayer == null) {
            mantraPlayer = MediaPlayer.create(this, R.raw.atharvashirsha);
        }
        upButton = (ImageView) findViewById(R.id.up);
        mantraText = (TextView) findViewById(R.id.tv_mantra);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        mantraText.setText(R.string.tv_ganpati_arthvshish);
        mantraText.setMovementMethod(new ScrollingMovementMethod());
        currentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        totalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
        // The seek bar works in milliseconds: with a 180000 ms track the max is 180000, and a
        // position of 90000 puts the thumb at the middle.
        seekBar.setMax(mantraPlayer.getDuration());
        startProgressUpdates();
        shankhButton = (ImageView) findViewById(R.id.shankh);
        bellButton = (ImageView) findViewById(R.id.ringtone);
        // Built at setup so a player exists before the first tap; the click handler still replaces
        // it on each press.
        if (shankhPlayer == null) {
            shankhPlayer = MediaPlayer.create(this, R.raw.shankh);
        }
        // Each tap releases the previous player and starts a new one, so a tap restarts the
        // sound.
        shankhButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("--onclick");
                if (shankhPlayer != null) {
                    shankhPlayer.release();
                }
                shankhPlayer = MediaPlayer.create(ArthvshishPage.this, R.raw.shankh);
                if (shankhPlayer != null) {
                    shankhPlayer.start();
                }
            }

        });
        // Same pattern as the shankh button: releasing before recreating keeps one bell player at
        // a time and restarts the sound on each tap.
        bellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bellPlayer != null) {
                    bellPlayer.release();
                }
                bellPlayer = MediaPlayer.create(ArthvshishPage.this, R.raw.bell);
                if (bellPlayer != null) {
                    bellPlayer.start();
                }
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startProgressUpdates();
                // The user's own choice replaces the position saved at focus loss.
                pausedPosition = 0;
                // Recreates the player after a stop has released it; start() then plays from the
                // beginning.
                if (mantraPlayer == null) {
                    mantraPlayer = MediaPlayer.create(ArthvshishPage.this, R.raw.atharvashirsha);
                }
                mantraPlayer.start();
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                // The max is set again because the player may have been recreated since the last
                // setMax.
                seekBar.setMax(mantraPlayer.getDuration());
                seekBar.setProgress(mantraPlayer.getCurrentPosition());
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mantraPlayer != null) {
                    // pause keeps the position, so play continues from here; the update loop keeps
                    // running while paused.
                    mantraPlayer.pause();
                    pausedPosition = 0;
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                    seekBar.setProgress(mantraPlayer.getCurrentPosition());
                }
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mantraPlayer != null) {
                    mantraPlayer.stop();
                    pausedPosition = 0;
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                    // The bar is pushed to its maximum before release, since the duration can no
                    // longer be read once the player is released.
                    seekBar.setProgress(mantraPlayer.getDuration());
                    // A stopped MediaPlayer cannot start again without prepare(). It is released,
                    // and clearing the reference makes play create a new one and ends the progress
                    // loop.
                    mantraPlayer.release();
                    mantraPlayer = null;
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mantraPlayer != null) {
                    mantraPlayer.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mantraPlayer != null) {
                    mantraPlayer.seekTo(seekBar.getProgress());
                    mantraPlayer.start();
                }
            }
        });
    }

    /**
     * The audio focus loss codes (loss, transient loss, transient loss with ducking) are negative,
     * so the <= 0 test catches them all. Positive gain codes do nothing here; playback resumes
     * only in onResume.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

        if (focusChange <= 0) {
            if (mantraPlayer != null) {
                //LOSS -> PAUSE
                mantraPlayer.pause();
                // Read after pause, so it records where playback halted.
                pausedPosition = mantraPlayer.getCurrentPosition();
                System.out.println("++++" + mantraPlayer.getCurrentPosition());

            }
        }
    }

    @Override
    public void onBackPressed() {

        // After the default back handling, the three players are stopped but not released;
        // onDestroy releases them. Then an interstitial is requested, NavigationDrawerActivity is
        // started and this screen finishes.
        super.onBackPressed();
        if (mantraPlayer != null) {
            mantraPlayer.stop();
        }
        if (shankhPlayer != null) {
            shankhPlayer.stop();
        }
        if (bellPlayer != null) {
            bellPlayer.stop();
        }
        // A new InterstitialAd is built on each back press; showInterstitial runs from onAdLoaded
        // and shows the ad only once it has loaded.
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
        setContentView(R.layout.activity_page7);
        // durationFormatter must exist before setupViews starts the progress loop, which uses it
        // on each tick.
        durationFormatter = new DurationFormatter();
        setupToolbar();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources()
                    .getColor(R.color.toolbar_color));
        }
        // Focus changes for this request are delivered to this activity's onAudioFocusChange.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Request audio focus for playback
        audioManager.requestAudioFocus(this,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
        mFirebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setUserProperty("first_page", "ArthvshishPage");
        adView = (AdView) findViewById(R.id.admob_adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // setupViews runs before setupSettingsMenu because it looks up settingsButton, which the
        // menu uses as its anchor.
        setupViews();
        setupSettingsMenu();
    }

    /**
     * Releases all three players, removes pending progress callbacks so no tick touches a released
     * player, and abandons the audio focus requested in onCreate and onResume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mantraPlayer != null) {
            mantraPlayer.stop();
            mantraPlayer.release();
            mantraPlayer = null;
        }
        if (shankhPlayer != null) {
            shankhPlayer.release();
        }
        if (bellPlayer != null) {
            bellPlayer.release();
        }
        handler.removeCallbacks(progressRunnable);
        audioManager.abandonAudioFocus(this);
    }

    @Override
    protected void onResume() {
        // Everything in onResume, including super.onResume, runs only when settingsMenu exists;
        // onCreate builds it before the first resume.
        if (settingsMenu != null) {
            if (settingsMenu.isShowing()) {
                settingsMenu.setMode(1).setAnimated(false).show();
            }
            // The saved language is applied before setupViews, so the reloaded title and mantra
            // text follow it; a missing or empty value keeps the current locale.
            preferences = getSharedPreferences("Language_Change", Context.MODE_PRIVATE);
            language = preferences.getString("language", null);

            System.out.println("language" + language);
            if (language != null) {
                if (language.length() > 0) {
                    setLocale(language);
                }
            }

            // This call keeps the mantraPlayer that is there, or creates one after a stop.
            setupViews();
            // Focus is requested again on each resume, so the activity asks for it anew after
            // another app has held it.
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            // Request audio focus for playback
            audioManager.requestAudioFocus(this,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request permanent focus.
                    AudioManager.AUDIOFOCUS_GAIN);
            // Playback paused by a focus loss goes on from the saved point, once; the point is
            // then cleared.
            if (mantraPlayer != null && pausedPosition > 0) {
                mantraPlayer.seekTo(pausedPosition);
                System.out.println("+if" + pausedPosition);
                mantraPlayer.start();
                pausedPosition = 0;
            }
            super.onResume();
        }
    }
}
