/*
 * Plays one raw audio track with play, pause, stop and a seek bar, shows its text in a scrolling
 * view, and offers two buttons that play the shankh and bell sounds. A Handler loop every 100 ms
 * copies the player's position and duration into the seek bar and the time labels. The player
 * field is shared by the buttons, that loop, the audio-focus callback, onResume and onDestroy; a
 * null player means stopped and ends the loop. Losing audio focus saves the position in
 * pausePosition, which onResume seeks back to. The language stored by Settings is applied before
 * the views are filled, and leaving with back requests an interstitial ad.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import appp.developeer.helee.GaneshMantraChalisha.menu.DialogBuilder;
import io.fabric.sdk.android.Fabric;

public class StutiPage extends AppCompatActivity implements OnAudioFocusChangeListener {
    
    ImageView playButton, pauseButton, stopButton, upButton,settingsButton,bellButton,shankhButton;
    MediaPlayer player;
    SeekBar seekBar;
    TextView titleLabel, mantraText, currentTimeLabel, totalTimeLabel;
    /**
     * Created on the thread that builds the activity, so the runnables posted here run on the main
     * thread, where the views may be touched.
     */
    Handler handler = new Handler();
    Toolbar toolbar;
    DurationFormatter durationFormatter;
    InterstitialAd interstitialAd;
    int unusedCounter = 0;
    private ToolbarHelper toolbarHelper;
    private DialogBuilder menuPopup;
    private String language;
    private SharedPreferences prefs;
    private AudioManager audioManager;
    /**
     * Playback position in milliseconds, saved when audio focus is lost. 0 means there is nothing
     * to resume, and Play, Pause and Stop each reset it to 0.
     */
    private int pausePosition;
    private FirebaseAnalytics analytics;
    /**
     * Builds the popup menu anchored on the settings button and carries an intent for Settings.
     * onCreate calls this after initViews, which is safe because the button's listener reads
     * menuPopup only when tapped. onResume treats a non-null menuPopup as the sign that onCreate
     * has finished.
     */
    private void setupSettingsMenu() {
        Intent intent = new Intent(this, Settings.class);
        menuPopup = new DialogBuilder(this)
                .setMode(0)
                .setAnchor(settingsButton)
                .setAnimated(true)
                .setPrimaryColor(Color.parseColor("#A53B11"))
                .setAccentColor(Color.parseColor("#A53B11"))
                .setIntent(intent, false);
    }


    MediaPlayer shankhPlayer,bellPlayer;

    Runnable startProgressUpdates = new Runnable() {
        @Override
        public void run() {
            scheduleProgressUpdate();
        }
    };

    /**
     * Each run shows the duration and position, moves the bar to the position in milliseconds, and
     * posts itself again 100 ms later. Once player is null it neither updates nor reposts, which
     * ends the loop. For example, on a 240000 ms track at 60000 ms, the bar, whose max is the
     * duration, sits a quarter of the way along.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                long totalDuration = player.getDuration();
                long currentDuration = player.getCurrentPosition();
                totalTimeLabel.setText("" + durationFormatter.formatDuration(totalDuration));
                currentTimeLabel.setText("" + durationFormatter.formatDuration(currentDuration));

                durationFormatter.getProgressPercentage(currentDuration, totalDuration);
                seekBar.setProgress(player.getCurrentPosition());
                handler.postDelayed(this, 100);
            }
        }
    };


    private static Locale currentLocale;

    /**
     * Shows the ad only if it has finished loading; otherwise nothing happens.
     */
    private void showInterstitialAd() {

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

    }


    /**
     * Switches the default locale and the base context's resources, but does not refresh any text
     * itself; callers run initViews afterwards so the setText calls there read the new language.
     */
    public void setLocale(String lang) {
        if(!lang.equalsIgnoreCase("")) {
            currentLocale = new Locale(lang);
            Locale.setDefault(currentLocale);
            Configuration config = new Configuration();
            config.locale = currentLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }


    /**
     * Starts the progress loop after 100 ms; it is called from initViews and from Play.
     */
    public void scheduleProgressUpdate() {

        handler.postDelayed(progressUpdater, 100);
    }

    public void setupToolbar() {
        this.toolbar = (Toolbar) findViewById(R.id.app_bar);
        this.toolbarHelper = new ToolbarHelper();
        this.toolbarHelper.setup(this, this.toolbar, this,  getString(R.string.menu_stuti), true, false, getFragmentManager());
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StutiPage.this.onBackPressed();
            }
        });
    }

    /**
     * Finds and fills every view and attaches every listener. It runs in onCreate and again on
     * each resume, so it has to stay repeatable: players are created only when absent, and
     * listeners are simply replaced.
     */
    public void initViews() {

        titleLabel = (TextView) findViewById(R.id.title_tv);
        titleLabel.setText(R.string.menu_stuti);
        settingsButton =(ImageView) findViewById(R.id.img_settings);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                menuPopup.setMode(0).show();
            }
        });
        playButton = (ImageView) findViewById(R.id.play);
        pauseButton = (ImageView) findViewById(R.id.pause);
        stopButton = (ImageView) findViewById(R.id.stop);

        // Only where there is no player yet, so a resume keeps the one that is there.
        if (player == null) {
            player = MediaPlayer.create(this, R.raw.stuti);
        }

        upButton = (ImageView) findViewById(R.id.up);
        mantraText = (TextView) findViewById(R.id.tv_mantra);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        mantraText.setText(R.string.tv_stuti);
        mantraText.setMovementMethod(new ScrollingMovementMethod());
        currentTimeLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        totalTimeLabel = (TextView) findViewById(R.id.songTotalDurationLabel);

        // The bar's range is the track length in milliseconds, so a progress value can be passed
        // straight to seekTo.
        this.seekBar.setMax(player.getDuration());
        scheduleProgressUpdate();


        shankhButton=(ImageView) findViewById(R.id.shankh);
        bellButton=(ImageView) findViewById(R.id.ringtone);

        if (shankhPlayer == null) {
            shankhPlayer=MediaPlayer.create(this, R.raw.shankh);
        }
        shankhButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("--onclick");
                // Each tap releases the previous player and starts a new one, so a tap restarts
                // the sound. create() returns null when the resource cannot be opened.
                if (shankhPlayer != null) {
                    shankhPlayer.release();
                }
                shankhPlayer = MediaPlayer.create(StutiPage.this, R.raw.shankh);
                if (shankhPlayer != null) {
                    shankhPlayer.start();
                }
            }
        });
        bellButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (bellPlayer != null) {
                    bellPlayer.release();
                }
                bellPlayer=MediaPlayer.create(StutiPage.this, R.raw.bell);
                if (bellPlayer != null) {
                    bellPlayer.start();
                }
            }
        });



        if (player == null) {
            player = MediaPlayer.create(this, R.raw.stuti);
        }




        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Play
                scheduleProgressUpdate();
                // The user's own choice replaces the position saved at focus loss.
                pausePosition = 0;
                // After Stop the player has been released and cleared, so a fresh one is created
                // here, and it starts from the beginning.
                if(player==null){
                    player = MediaPlayer.create(StutiPage.this, R.raw.stuti);
                }
                player.start();
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                seekBar.setMax(player.getDuration());
                seekBar.setProgress(player.getCurrentPosition());


            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Pause
                if (player != null) {
                    player.pause();
                    pausePosition = 0;
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                    seekBar.setProgress(player.getCurrentPosition());

                }
            }
        });
        // The stopped player is released. Clearing it ends the progress loop and makes the next
        // Play build a fresh player. The bar is shown full.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Stop
                if (player != null) {
                    player.stop();
                    pausePosition = 0;
                    playButton.setVisibility(View.VISIBLE);
                    seekBar.setProgress(player.getDuration());
                    pauseButton.setVisibility(View.GONE);
                    player.release();
                    player=null;
                }
            }
        });

        // Dragging pauses playback. Letting go seeks to the chosen millisecond and starts playing,
        // even if the track was paused or had not been started before the drag.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    player.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    player.seekTo(seekBar.getProgress());
                    player.start();
                }
            }
        });

        }



    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus-loss values (permanent, transient, or transient with ducking) are negative and
        // gains are positive, so this pauses on any loss and records where it stopped. Regaining
        // focus does not restart playback here; only onResume does.
        if (focusChange <= 0) {
            if (player != null) {
                player.pause();
                pausePosition = player.getCurrentPosition();

                System.out.println("++++" + player.getCurrentPosition());
            }
        }
    }


    /**
     * After the default back handling, all three players are stopped, an interstitial ad is
     * requested and shown from its load callback, and NavigationDrawerActivity is started before
     * this activity finishes.
     */
    public void onBackPressed() {
        super.onBackPressed();


            if (player != null) {
                player.stop();
            }
        if (shankhPlayer != null) {
            shankhPlayer.stop();
        }

        if (bellPlayer != null) {
            bellPlayer.stop();
        }

            // A new InterstitialAd is built on each back press, and its listener shows it only
            // once loading succeeds.
            this.interstitialAd = new InterstitialAd(this);
            this.interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen_ad));
            AdRequest adRequest = new AdRequest.Builder().build();
            this.interstitialAd.loadAd(adRequest);
            this.interstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    StutiPage.this.showInterstitialAd();
                }
            });


        Intent i = new Intent(getApplicationContext(), NavigationDrawerActivity.class);
            startActivity(i);
            finish();

    }

    /**
     * The content view is set before any view lookup. The stored language is applied before
     * initViews, so the texts set there come out in that language. setupSettingsMenu runs after
     * initViews has found the settings button.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_page6);
        durationFormatter = new DurationFormatter();
        prefs = getSharedPreferences("Language_Change", MODE_PRIVATE);
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setUserProperty("first_page","StutiPage");

        language = prefs.getString("language", null);
        System.out.println("language" + language);
        if (language != null && language.length() > 0) {
            setLocale(language);
        }
        setupToolbar();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
//request audio focus
        audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.toolbar_color));
        }

        this.adView = (AdView) findViewById(R.id.admob_adview);
        AdRequest adRequest = new AdRequest.Builder().build();

        this.adView.loadAd(adRequest);
        initViews();
        setupSettingsMenu();

    }

    /**
     * Releases every player, removes the pending progress callback so the loop cannot run after
     * destruction, and gives back the audio focus requested in onCreate and onResume.
     */
    protected void onDestroy() {
        super.onDestroy();

        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (shankhPlayer != null) {
            shankhPlayer.release();
        }
        if (bellPlayer != null) {
            bellPlayer.release();
        }
        handler.removeCallbacks(progressUpdater);
        audioManager.abandonAudioFocus(this);
    }

    private AdView adView;

    /**
     * This whole body, super.onResume included, runs only when menuPopup exists; it is set in
     * onCreate. Views are rebuilt so their texts follow any language change made in Settings; the
     * players that are there are kept.
     */
    protected void onResume() {

        if (this.menuPopup != null) {
            if (this.menuPopup.isShowing()) {
                this.menuPopup.setMode(1).setAnimated(false).show();
            }

            // The language is read again because Settings may have changed it while this page was
            // hidden.
            prefs = getSharedPreferences("Language_Change", MODE_PRIVATE);
            language = prefs.getString("language", null);
            System.out.println("language" + language);
            if (language != null && language.length() > 0) {
                setLocale(language);
            }
            initViews();


            // Focus is requested again on every resume, with this activity as the listener each
            // time.
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
//request audio focus
            audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);


            // pausePosition 0 means focus loss never paused playback, so nothing is resumed. It is
            // cleared once used.
            if (player != null && pausePosition > 0) {

                player.seekTo(pausePosition);
                System.out.println("+if" + pausePosition);
                player.start();
                pausePosition = 0;
            }

            super.onResume();
        }

    }

}
