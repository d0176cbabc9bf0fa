/*
 * Plays one of three aarti recordings picked by the intent extra "no" and shows its text. It
 * drives a seek bar with elapsed and total time labels, plus play, pause, stop, conch and bell
 * buttons. onCreate applies the saved language, sets up the toolbar, audio focus, status bar and
 * banner ad, then calls setupViews and setupSettingsMenu; onResume repeats the language and view
 * setup. The mediaPlayer field is shared by the button handlers, the seek bar listener, the 100 ms
 * progress updater and the focus callback, and a null value means no track is loaded.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import appp.developeer.helee.GaneshMantraChalisha.menu.DialogBuilder;

import java.util.Locale;

/**
 * Registers itself as the audio focus listener in onCreate and onResume, and removes itself in
 * onDestroy.
 */
public class AartiPage extends AppCompatActivity implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Static, so the locale chosen by setLanguage is kept across instances of this page for the
     * life of the process.
     */
    private static Locale locale;
    private ToolbarHelper toolbarHelper;
    Toolbar toolbar;
    TextView titleView;
    ImageView settingsButton;
    private DialogBuilder settingsPopup;
    /**
     * mediaPlayer holds the aarti track and is null after stop until play creates a new one.
     * shankhPlayer and bellPlayer hold the two short sounds and are replaced on each tap.
     */
    MediaPlayer mediaPlayer,shankhPlayer,bellPlayer;
    ImageView playButton, pauseButton, stopButton, upButton,ringtoneButton,shankhButton;
    private AudioManager audioManager;
    private FirebaseAnalytics analytics;
    private SharedPreferences preferences;
    private String language, pageId;

    private AdView adView;
    TextView mantraText;
    InterstitialAd interstitialAd;

    SeekBar seekBar;

    TextView currentDurationLabel;

    TextView totalDurationLabel;

    // Handler to update UI timer, progress bar etc,.
    Handler handler = new Handler();
    int savedIndex = 0;

    DurationFormatter timeHelper;
    /**
     * Position in milliseconds saved on focus loss. onResume seeks back to it only when it is
     * above zero; resuming, play, pause and stop set it back to zero.
     */
    private int pausedPosition;

    /**
     * Must run after setupViews, because setAnchor reads settingsButton and setupViews is what
     * assigns it; onCreate keeps that order.
     */
    private void setupSettingsMenu() {
        Intent intent = new Intent(this, Settings.class);
        settingsPopup = new DialogBuilder(this).setMode(0)
                .setAnchor(settingsButton).setAnimated(true).setPrimaryColor(Color.parseColor("#A53B11")).
                        setAccentColor(Color.parseColor("#A53B11"))
                .setIntent(intent, false);
    }

    /**
     * Called from the ad listener in onBackPressed once loading completes. The isLoaded check
     * keeps show from running on an ad that is not ready.
     */
    private void showAdIfLoaded() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * An empty code is ignored, but a null one would throw on equalsIgnoreCase, so callers check
     * for null first. The new locale becomes the JVM default and is written into the base
     * context's resources. String lookups made afterwards, such as the title set in setupViews,
     * then use it; text already shown keeps its old language.
     */
    public void setLanguage(String language) {
        if (!language.equalsIgnoreCase("")) {
            locale = new Locale(language);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            AartiPage.this.getBaseContext().getResources().updateConfiguration
                    (config, AartiPage.this.getBaseContext().getResources().getDisplayMetrics());

        }
    }

    /**
     * Schedules the progress updater
     */
    Runnable progressStarter = new Runnable() {
        public void run() {
            scheduleProgressUpdate();
        }
    };

    /**
     * Update timer on seekbar
     */
    private Runnable progressUpdater = new Runnable() {
        // Refreshes both time labels and the seek bar from the player, then reposts itself every
        // 100 ms. Once mediaPlayer is null, as after stop, the run does nothing and its chain
        // ends.
        public void run() {
            if (mediaPlayer != null) {
                long totalDuration = mediaPlayer.getDuration();
                long currentDuration = mediaPlayer.getCurrentPosition();
                totalDurationLabel.setText("" + timeHelper.formatDuration(totalDuration));
                currentDurationLabel.setText("" + timeHelper.formatDuration(currentDuration));
                timeHelper.getProgressPercentage(currentDuration, totalDuration);
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                // Running this thread after 100 milliseconds
                handler.postDelayed(this, 100);
            }
        }



    };
    /**
     * Each call queues one more run of progressUpdater 100 ms later. It is called from setupViews
     * and from each play press, and onDestroy clears any runs still queued.
     */
    public void scheduleProgressUpdate() {
        handler.postDelayed(progressUpdater, 100);
    }

    /**
     * The title comes from getString, so it uses the locale set earlier in onCreate. The
     * navigation arrow goes through onBackPressed, so it also stops the players and starts loading
     * the interstitial ad.
     */
    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        toolbarHelper = new ToolbarHelper();
        toolbarHelper.setup(this, toolbar, this,
                getString(R.string.aarti),
                true, false, getFragmentManager());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * pageId keeps its last value when the intent has no extras. On the first run, though, it must
     * come from the extra "no", because each comparison below calls equalsIgnoreCase on it. The
     * player is created only when none exists, so a rerun from onResume keeps the current track.
     */
    public void setupViews() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Get data via the key
            pageId = extras.getString("no");

        }

        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText(R.string.aarti);
        settingsButton = (ImageView) findViewById(R.id.img_settings);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsPopup.setMode(0).show();

            }
        });
        /**
         * All player buttons
         * */
        playButton = (ImageView) findViewById(R.id.play);
        pauseButton = (ImageView) findViewById(R.id.pause);
        stopButton = (ImageView) findViewById(R.id.stop);
        // "1", "2" and "3" pick the three recordings, and any other id falls back to aarti. For
        // example, "2" loads sukhkarta_dukhharta here and tv_aarti_2 as the text below. The same
        // mapping appears again further down, in the play handler and in the text choice, so a new
        // page id must be added to every copy.
        if (mediaPlayer == null) {
            if(pageId.equalsIgnoreCase("1")){
                mediaPlayer = MediaPlayer.create(this, R.raw.aarti);
            }else if(pageId.equalsIgnoreCase("2")){
                mediaPlayer = MediaPlayer.create(this, R.raw.sukhkarta_dukhharta);
            }else if(pageId.equalsIgnoreCase("3")){
                mediaPlayer = MediaPlayer.create(this, R.raw.sindoor_lal_chadayo);
            }else{
                mediaPlayer = MediaPlayer.create(this, R.raw.aarti);
            }
        }
        upButton = (ImageView) findViewById(R.id.up);
        mantraText = (TextView) findViewById(R.id.tv_mantra);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        if(pageId.equalsIgnoreCase("1")){
            mantraText.setText(R.string.tv_aarti);
        }else if(pageId.equalsIgnoreCase("2")){
            mantraText.setText(R.string.tv_aarti_2);
        }else if(pageId.equalsIgnoreCase("3")){
            mantraText.setText(R.string.tv_aarti_3);
        }else{
            mantraText.setText(R.string.tv_aarti);
        }

        // Lets the long text scroll inside the TextView itself.
        mantraText.setMovementMethod(new ScrollingMovementMethod());
        currentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        totalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
        // The maximum is the duration in milliseconds, so progress values from getCurrentPosition
        // and the seekTo targets from the seek bar share one unit. With a 300000 ms track,
        // progress 150000 is the midpoint.
        seekBar.setMax(mediaPlayer.getDuration());
        scheduleProgressUpdate();
        shankhButton = findViewById(R.id.shankh);
        ringtoneButton = findViewById(R.id.ringtone);
        // Only the first run creates this player here; the tap handler below replaces it on every
        // tap.
        if (shankhPlayer == null) {
            shankhPlayer = MediaPlayer.create(this, R.raw.shankh);
        }


        shankhButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("--onclick");
                // Each tap releases the previous player and starts a new one, so a tap restarts
                // the sound. shankhPlayer is the one onBackPressed stops.
                if (shankhPlayer != null) {
                    shankhPlayer.release();
                }
                shankhPlayer = MediaPlayer.create(AartiPage.this, R.raw.shankh);
                if (shankhPlayer != null) {
                    shankhPlayer.start();
                }
            }
        });

        ringtoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the shankh: the previous player is released, a new one starts.
                if (bellPlayer != null) {
                    bellPlayer.release();
                }
                bellPlayer = MediaPlayer.create(AartiPage.this, R.raw.bell);
                if (bellPlayer != null) {
                    bellPlayer.start();
                }
            }
        });


        if (mediaPlayer == null) {
            if(pageId.equalsIgnoreCase("1")){
                mediaPlayer = MediaPlayer.create(this, R.raw.aarti);
            }else if(pageId.equalsIgnoreCase("2")){
                mediaPlayer = MediaPlayer.create(this, R.raw.sukhkarta_dukhharta);
            }else if(pageId.equalsIgnoreCase("3")){
                mediaPlayer = MediaPlayer.create(this, R.raw.sindoor_lal_chadayo);
            }else{
                mediaPlayer = MediaPlayer.create(this, R.raw.aarti);
            }
        }
        // Play button click event
        // plays a song and changes button to pause image

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // start or resume song
                scheduleProgressUpdate();
                // The user's own choice replaces the position saved at focus loss.
                pausedPosition = 0;
                // recreate the player if it was stopped
                if(mediaPlayer==null){
                    if(pageId.equalsIgnoreCase("1")){
                        mediaPlayer = MediaPlayer.create(AartiPage.this,R.raw.aarti);
                    }else if(pageId.equalsIgnoreCase("2")){
                        mediaPlayer = MediaPlayer.create(AartiPage.this,R.raw.sukhkarta_dukhharta);
                    }else if(pageId.equalsIgnoreCase("3")){
                        mediaPlayer = MediaPlayer.create(AartiPage.this,R.raw.sindoor_lal_chadayo);
                    }else{
                        mediaPlayer = MediaPlayer.create(AartiPage.this,R.raw.aarti);
                    }

                }

                {
                    // A player recreated after stop starts from zero, while a paused one continues
                    // from its position.
                    mediaPlayer.start();

                    // Changing button image to pause button
                    playButton.setVisibility(View.GONE);
                    pauseButton.setVisibility(View.VISIBLE);

                    seekBar.setMax(mediaPlayer.getDuration());
                    // Current seekBar progress
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                }


            }
        });

        // Pause button click event
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only when a player exists
                if (mediaPlayer != null) {
                    // Pausing keeps the player, so play resumes from here; only stop releases it.
                    mediaPlayer.pause();
                    pausedPosition = 0;
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                    // Current seekBar progress
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                }


            }
        });

        // Stop button click event
        // stops a song and changes button to play image
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only when a player exists
                if (mediaPlayer != null) {
                    // The seek bar is set from getDuration before the release below, while the
                    // player is still valid to query.
                    mediaPlayer.stop();
                    pausedPosition = 0;
                    playButton.setVisibility(View.VISIBLE);

                    // Current seekBar progress
                    seekBar.setProgress(mediaPlayer.getDuration());

                    // Changing button image to play button
                    pauseButton.setVisibility(View.GONE);
                    // A stopped MediaPlayer cannot start again without a prepare, so it is released
                    // and dropped, and the play button creates a fresh one. Nulling it also ends the
                    // progress updater chains.
                    mediaPlayer.release();
                    mediaPlayer = null;

                }

            }
        });

        // Dragging pauses the track. Letting go seeks to the thumb's millisecond position and
        // calls start, so a drag made while paused also starts playback.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            /**
             * When user starts moving the progress handler
             */
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {

            }

            /**
             * When user stops moving the progress handler
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                    // resume playback
                    mediaPlayer.start();
                }
            }
        });

    }


    /**
     * Focus-loss values are negative (permanent, transient, and transient with ducking) and all of
     * them pause the track; gains are positive and change nothing. A loss at position 0 saves 0,
     * which onResume treats as nothing to resume.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange <= 0) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                pausedPosition = mediaPlayer.getCurrentPosition();
                System.out.println("++++"+mediaPlayer.getCurrentPosition());
            }
        }
    }


    /**
     * super.onBackPressed runs first and finishes the page, and the players are only stopped here;
     * they are released in onDestroy. A new interstitial is created on every back press and shown
     * from onAdLoaded through showAdIfLoaded.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }

        if (shankhPlayer != null) {
            shankhPlayer.stop();
        }

        if (bellPlayer != null) {
            bellPlayer.stop();
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(
                getString(R.string.interstitial_full_screen_ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showAdIfLoaded();
            }

        });
    }

    /**
     * The language is applied before setupToolbar and setupViews, so their getString and setText
     * calls resolve in the saved locale. setupViews must come before setupSettingsMenu, which
     * anchors the popup on the settings button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page3);
        timeHelper = new DurationFormatter();
        /** Apply the saved language, if any*/
        preferences = AartiPage.this.getSharedPreferences("Language_Change", AartiPage.this.MODE_PRIVATE);
        language = preferences.getString("language", null);
        System.out.println("language" + language);
        if (language != null && language.length() > 0) {
            setLanguage(language);
        }
        setupToolbar();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Asks for lasting focus on the music stream; any later loss arrives in
        // onAudioFocusChange.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setUserProperty("first_page","AartiPage");

        // setStatusBarColor exists only from API 21, hence the version check. The flag lets the
        // window draw the bar background so the colour shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.toolbar_color));
        }
        adView = (AdView) findViewById(R.id.admob_adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        setupViews();
        setupSettingsMenu();
    }

    /**
     * Only the main player is stopped before release; the other two are released directly.
     * removeCallbacks clears any progressUpdater runs still queued on the handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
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

    /**
     * An open settings popup is shown again in mode 1 without animation. The language and views
     * are then refreshed from the stored preference.
     */
    @Override
    protected void onResume() {
        if (settingsPopup != null) {
            if (settingsPopup.isShowing()) {
                settingsPopup.setMode(1).setAnimated(false).show();
            }

            /** Reloading of pages on Language Change, getting changed language from below referred shared preferences*/
            preferences = AartiPage.this.getSharedPreferences("Language_Change", AartiPage.this.MODE_PRIVATE);
            language = preferences.getString("language", null);
            System.out.println("language" + language);
            if (language != null && language.length() > 0) {
                setLanguage(language);
            }

            // setupViews runs again on each resume, which resets the texts and rebinds listeners
            // but keeps the players that are there. On first launch it runs in both onCreate and
            // here, because setupSettingsMenu has already set settingsPopup by then.
            setupViews();
            // Audio focus is requested again on every resume, not only in onCreate.
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (mediaPlayer != null ){
                // Playback paused by a focus loss goes on from the saved position, once; the
                // position is then cleared.
                if(pausedPosition>0) {
                    mediaPlayer.seekTo(pausedPosition);
                    System.out.println("+if"+pausedPosition);
                    mediaPlayer.start();
                    pausedPosition = 0;
                }

            }

            super.onResume();
        }

    }

}
