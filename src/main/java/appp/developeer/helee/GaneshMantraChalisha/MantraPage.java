/*
 * Plays one of several mantra recordings, picked by the "no" intent extra, and shows that mantra's
 * text in a scrollable view. It counts repetitions up to a target chosen in a repeat dialog.
 * onCreate applies the saved language, requests audio focus, loads a banner ad and calls
 * initViews, which creates the player and binds play, pause, stop, seek, shankh and bell controls;
 * it then builds the settings dialog. While mediaPlayer is non-null, a 100 ms Handler chain
 * (progressRunnable) moves the seek bar and updates the time labels. Losing audio focus pauses
 * playback and saves the position, which onResume seeks back to; onDestroy releases the players,
 * removes pending updates and abandons focus.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import appp.developeer.helee.GaneshMantraChalisha.menu.DialogBuilder;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;

/**
 * The activity is its own focus listener, so requestAudioFocus(this, ...) in onCreate and onResume
 * routes focus changes to onAudioFocusChange below.
 */
public class MantraPage extends AppCompatActivity implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Static, so the locale set by setLocale is shared by every instance of this activity.
     */
    private static Locale currentLocale;
    TextView titleView, countView;
    /**
     * Set only by the repeat dialog and 0 until an item is tapped. Because count starts at 1, the
     * completion listener does not loop until a choice is made.
     */
    int targetCount;
    MediaPlayer mediaPlayer, shankhPlayer, bellPlayer;
    Handler handler = new Handler();
    /**
     * selectedIndex preselects the dialog item. count is the repetition shown as "Count:n" and
     * starts at 1 because the first playback counts as one; nothing here resets it.
     */
    int selectedIndex = 0, count = 1;
    String repeatText = null;
    ImageView playButton, pauseButton, stopButton,upButton,ringtoneButton,shankhButton;
    InterstitialAd interstitialAd;
    private AudioManager audioManager;
    Toolbar toolbar;
    private ToolbarHelper toolbarHelper;
    private AdView adView;
    private SharedPreferences prefs;
    private String savedLanguage;
    TextView mantraTextView;
    private FirebaseAnalytics analytics;
    private String mantraNo = "";
    SeekBar seekBar;
  private   DialogBuilder settingsDialog;
    /**
     * Anchors the dialog to settingsButton, so it must run after initViews has looked that view
     * up; onCreate keeps that order. onResume relies on settingsDialog being non-null.
     */
    private void setupSettingsMenu() {
        Intent intent = new Intent(this, Settings.class);
        settingsDialog = new DialogBuilder(this)
                .setMode(0)
                .setAnchor(settingsButton)
                .setAnimated(true)
                .setPrimaryColor(Color.parseColor("#A53B11"))
                .setAccentColor(Color.parseColor("#A53B11"))
                .setIntent(intent, false);
    }

    TextView currentDurationLabel, totalDurationLabel;

    /**
     * Called from the interstitial's onAdLoaded callback; the isLoaded check means show is called
     * only on a loaded ad.
     */
    private void showAdIfLoaded() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

    }

   ImageView settingsButton;
    /**
     * Used only by progressRunnable to turn millisecond values into label text.
     */
    DurationFormatter durationFormatter;


    /**
     * An empty code is ignored. The locale is set both as the JVM default and on the base
     * context's resources, so later getString and setText(R.string...) calls resolve in that
     * language, for example the title and mantra text that initViews sets again.
     */
    public void setLocale(String lang) {

        if (!lang.equalsIgnoreCase("")) {
            currentLocale = new Locale(lang);
            Locale.setDefault(currentLocale);
            Configuration config = new Configuration();
            config.locale = currentLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        }
    }

    // Schedules the timer and progress bar updates
    Runnable progressStarter = new Runnable() {
        public void run() {
            scheduleProgressUpdate();
        }
    };

    /**
     * Handler.postDelayed does not merge posts, so each call starts one more chain. That chain
     * keeps reposting itself for as long as mediaPlayer is set.
     */
    public void scheduleProgressUpdate() {
        handler.postDelayed(progressRunnable, 100);
    }


    /**
     * The navigation icon calls onBackPressed, so it takes the same stop-players-and-show-ad path
     * as the system back button.
     */
    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        toolbarHelper = new ToolbarHelper();
        toolbarHelper.setup(this, toolbar, this, getString(R.string.mantra), true, false, getFragmentManager());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Runs from onCreate and again from every onResume, so it looks up views and reattaches
     * listeners each time. mantraNo keeps its "" default when the intent carries no extras.
     */
    public void initViews() {


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mantraNo =
                    extras.getString("no");
        }
        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText(R.string.mantra);
        countView = (TextView) findViewById(R.id.tv_count);
        countView.setVisibility(View.VISIBLE);

        settingsButton = (ImageView) findViewById(R.id.img_settings);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingsDialog.setMode(0)
                        .show();


            }
        });

        playButton = (ImageView) findViewById(R.id.play);
        pauseButton = (ImageView) findViewById(R.id.pause);
        stopButton = (ImageView) findViewById(R.id.stop);
        // Only where there is no player yet, so a resume keeps the one that is there.
        if (mediaPlayer == null) {
            // Recordings are chosen by the strings "1" to "5".
            if (mantraNo.equalsIgnoreCase("1")) {
                mediaPlayer = MediaPlayer.create(this, R.raw.vakrtundya_manta_1);
            } else if (mantraNo.equalsIgnoreCase("2")) {
                mediaPlayer = MediaPlayer.create(this, R.raw.ganpati_siddhi_vinayak_mantra_2);
            }


            if (mantraNo.equalsIgnoreCase("3")) {
                mediaPlayer = MediaPlayer.create(this, R.raw.ganesh_gyatri_mantra_3);
            }
            if (mantraNo.equalsIgnoreCase("4")) {
                mediaPlayer = MediaPlayer.create(this, R.raw.om_gan_ganpathey_namah_4);
            }
            if (mantraNo.equalsIgnoreCase("5")) {
                mediaPlayer = MediaPlayer.create(this, R.raw.om_shree_ganeshya_5);
            }
            // Any other number, or no extra, falls back to the first recording here.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.vakrtundya_manta_1);
            }
        }
        upButton = (ImageView) findViewById(R.id.up);
        mantraTextView = (TextView) findViewById(R.id.tv_mantra);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        // Text is set only for "1" to "5"; any other value leaves the text the layout inflated.
        if (mantraNo.equalsIgnoreCase("1")) {
            mantraTextView.setText(R.string.tv_mantra_detail);
        } else if (mantraNo.equalsIgnoreCase("2")) {
            mantraTextView.setText(R.string.tv_mantra2_detail);
        }

        if (mantraNo.equalsIgnoreCase("3")) {
            mantraTextView.setText(R.string.tv_mantra3_detail);
        }
        if (mantraNo.equalsIgnoreCase("4")) {
            mantraTextView.setText(R.string.tv_mantra4_detail);
        }
        if (mantraNo.equalsIgnoreCase("5")) {
            mantraTextView.setText(R.string.tv_mantra5_detail);
        }
        mantraTextView.setMovementMethod(new ScrollingMovementMethod());
        currentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        totalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
        // The seek bar's range is the duration in milliseconds, so player positions can be used as
        // progress values without scaling.
        seekBar.setMax(mediaPlayer.getDuration());
        // Starts a chain before play is pressed, so the labels show the total length and the
        // current position (0 at first) right away.
        scheduleProgressUpdate();
        shankhButton = (ImageView)findViewById(R.id.shankh);
        ringtoneButton = (ImageView)findViewById(R.id.ringtone);
        // Created only on the first initViews call; later resumes keep the existing player.
        if (shankhPlayer == null) {
            shankhPlayer = MediaPlayer.create(this, R.raw.shankh);
        }
        shankhButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("--onclick" );
                // Each tap releases the previous player and starts a new one.
                if (shankhPlayer != null) {
                    shankhPlayer.release();
                }
                // MediaPlayer.create returns null when the resource cannot be prepared, hence the
                // null check before start.
                shankhPlayer = MediaPlayer.create(MantraPage.this, R.raw.shankh);
                if (shankhPlayer != null) {
                    shankhPlayer.start();

                }
            }
        });

        ringtoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // Same pattern as the shankh button: release the previous bell player, then create
                // and start a fresh one, so fast taps restart the sound.
                if (bellPlayer != null) {
                    bellPlayer.release();
                }
                bellPlayer = MediaPlayer.create(MantraPage.this, R.raw.bell);
                if (bellPlayer != null) {
                    bellPlayer.start();
                }
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A stop tap clears mediaPlayer, and that ends the progress chain, so play has to
                // post a new one.
                scheduleProgressUpdate();
                // The user's own choice replaces the position saved at focus loss.
                pausedPosition = 0;
                countView.setText("Count:" + count);
                // Null after a stop tap; the player is rebuilt for the same mantraNo.
                if (mediaPlayer == null) {
                    if (mantraNo.equalsIgnoreCase("1")) {
                        mediaPlayer = MediaPlayer.create(MantraPage.this, R.raw.vakrtundya_manta_1);
                    } else if (mantraNo.equalsIgnoreCase("2")) {
                        mediaPlayer = MediaPlayer.create(MantraPage.this, R.raw.ganpati_siddhi_vinayak_mantra_2);
                    } else if (mantraNo.equalsIgnoreCase("3")) {
                        mediaPlayer = MediaPlayer.create(MantraPage.this, R.raw.ganesh_gyatri_mantra_3);
                    } else if (mantraNo.equalsIgnoreCase("4")) {
                        mediaPlayer = MediaPlayer.create(MantraPage.this, R.raw.om_gan_ganpathey_namah_4);
                    } else if (mantraNo.equalsIgnoreCase("5")) {
                        mediaPlayer = MediaPlayer.create(MantraPage.this, R.raw.om_shree_ganeshya_5);
                    } else mediaPlayer = MediaPlayer.create(MantraPage.this, R.raw.om_shree_ganeshya_5);

                }

                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                seekBar.setMax(mediaPlayer.getDuration());
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                Toast.makeText(MantraPage.this, " Media play", Toast.LENGTH_SHORT).show();
                // Toggles the player: one that is already playing (for example after a seek-bar
                // drag restarted it) is paused, otherwise it starts. In both cases the pause
                // button is the one left showing.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }

                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                seekBar.setMax(mediaPlayer.getDuration());
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                // Replaces the completion listener on each tap. Each time a run finishes, count
                // goes up and the track restarts, until count reaches targetCount. With "3 Time"
                // chosen, count goes 1→2→3, so the track plays three times in all and then stops.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (count < targetCount) {
                            count++;
                            System.out.println("--count" + count);
                            countView.setText("Count:" + count);
                            mp.seekTo(0);
                            mp.start();
                        }

                    }
                });
            }

        });
        // The player is kept, so the next play tap resumes from the paused position.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    pausedPosition = 0;
                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());

                }
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    pausedPosition = 0;

                    playButton.setVisibility(View.VISIBLE);
                    pauseButton.setVisibility(View.GONE);
                    // Moves the seek bar to its end, because a stopped player cannot report a
                    // position.
                    seekBar.setProgress(mediaPlayer.getDuration());
                    // The player is released. Clearing it stops the 100 ms progress chain and makes
                    // the next play create a new one.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

        // Playback is paused while the thumb is dragged. On release the player seeks to the chosen
        // millisecond and starts, even if it had been paused before the drag.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override

            public void onStartTrackingTouch(SeekBar seekBar) {

                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                    mediaPlayer.start();
                }

            }
        });
        PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
            }
        };

        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

    }

    /**
     * Updates the duration labels and the seek bar while a player is set
     */
    private Runnable progressRunnable = new Runnable() {
        // Reposts itself only while mediaPlayer is non-null. Once stop or onDestroy clears it, the
        // next run returns without posting and the chain ends.
        public void run() {

            if (mediaPlayer != null) {
                // Both values are in milliseconds, the same unit as the seek bar's range.
                long totalDuration = mediaPlayer.getDuration();
                long currentDuration = mediaPlayer.getCurrentPosition();

                // Displaying Total Duration time

                totalDurationLabel.setText("" + durationFormatter.formatDuration(totalDuration));

                // Displaying time completed playing

                currentDurationLabel.setText("" + durationFormatter.formatDuration(currentDuration));
                durationFormatter.getProgressPercentage(currentDuration, totalDuration);
                // Set progress to progress bar
                seekBar.setProgress(mediaPlayer.getCurrentPosition());

                // Running this again after 100 milliseconds
                handler.postDelayed(this, 100);

            }

        }
    };

    /**
     * Opened from onCreate each time the activity is created. The choice takes effect as soon as
     * an item is tapped: OK and Cancel both only dismiss the dialog, so Cancel does not undo a
     * tapped choice.
     */
    public void showRepeatDialog() {
        // Each label must be a number followed by "Time", because the click handler parses the
        // number back out of the label.
        final String[] repeatOptions = {"1 Time", "2 Time", "3 Time", "5 Time", "7 Time", "9 Time", "11 Time", "21 Time", "31 Time", "51 Time", "108 Time"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.player_Settings_mantra));
        // Example: tapping "21 Time" removes "Time" to give "21 ", which trims to "21", so
        // targetCount becomes 21.
        builder.setSingleChoiceItems(repeatOptions, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                selectedIndex = item;
                repeatText = repeatOptions[item];
                repeatText = repeatText.replaceAll("Time", "");
                System.out.println("onclick" + repeatText.trim());
                targetCount = Integer.parseInt(repeatText.trim());

            }
        });

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // getButton returns the buttons only once the dialog is shown, so the colours are applied
        // after show().
        AlertDialog dialog = builder.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColorStateList(R.color.toolbar_color));
    }

    /**
     * Position in milliseconds saved on focus loss; 0 means there is nothing to resume. Resuming,
     * play, pause and stop set it back to 0.
     */
    private int pausedPosition;

    /**
     * Loss constants (LOSS, LOSS_TRANSIENT, LOSS_TRANSIENT_CAN_DUCK) are negative and gains are
     * positive, so <= 0 catches every kind of loss. Regaining focus does nothing here; resuming is
     * left to onResume. Example: focus is lost at 42000 ms, so pausedPosition becomes 42000, and
     * the next onResume seeks there and plays.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange <= 0) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                pausedPosition = mediaPlayer.getCurrentPosition();
                System.out.println("++++" + mediaPlayer.getCurrentPosition());
            }
        }
    }

    /**
     * super.onBackPressed finishes the activity first. The players are stopped here but only
     * released in onDestroy. The interstitial is then loaded, and the listener shows it once it
     * has loaded.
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

        // Defining the ad unit ID
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen_ad));

        // Initial AdRequest
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load AdRequest

        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showAdIfLoaded();
            }
        });


    }

    /**
     * Order matters here. The language is applied before setupToolbar so the toolbar title
     * resolves in that locale, durationFormatter exists before initViews posts the progress chain,
     * and initViews runs before setupSettingsMenu, which needs settingsButton.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_page2);
        showRepeatDialog();
        durationFormatter = new DurationFormatter();
        // The "language" key in the "Language_Change" preferences holds the chosen code. If it is
        // null or empty, the system locale stays in place.
        prefs = getSharedPreferences("Language_Change", MODE_PRIVATE);
        savedLanguage = prefs.getString("language", null);
        System.out.println("language" + savedLanguage);

        if (savedLanguage != null && savedLanguage.length() > 0) {
            setLocale(savedLanguage);
        }
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setUserProperty("first_page", "MantraPage");
        setupToolbar();
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Registers this activity for focus callbacks; the same request is made again on each
        // resume.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // setStatusBarColor exists only from Lollipop on, so older versions keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color
                    .toolbar_color));
        }
        adView = (AdView) findViewById(R.id.admob_adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        initViews();
        setupSettingsMenu();

    }


    /**
     * Releases all three players, clears mediaPlayer so any pending progress run returns without
     * reposting, removes every queued progressRunnable post, and gives up audio focus.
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
        handler.removeCallbacks(progressRunnable);
        audioManager.abandonAudioFocus(this);
    }

    /**
     * onCreate has already built settingsDialog, so this block runs on every resume. It re-reads
     * the saved language so a change made in Settings takes effect, and it re-runs initViews,
     * which keeps the players that are there and rebinds the buttons.
     */
    @Override
    protected void onResume() {
        if (settingsDialog != null) {
            // A settings dialog that is still open is shown again in mode 1 without animation.
            if (settingsDialog.isShowing()) {
                settingsDialog.setMode(1)
                        .setAnimated(false)
                        .show();
            }
            prefs = getSharedPreferences("Language_Change", MODE_PRIVATE);
            savedLanguage = prefs.getString("language", null);
            System.out.println("language" + savedLanguage);

            if (savedLanguage != null && savedLanguage.length() > 0) {
                setLocale(savedLanguage);
            }
            // Calling initViews here applies the newly read locale to the title and mantra text.
            // It also posts one more progress chain.
            initViews();
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            // Seeking to the position stored on focus loss continues from there, once; it is then
            // cleared. On the first resume pausedPosition is 0, so nothing starts playing by itself.
            if (mediaPlayer != null) {
                if (pausedPosition > 0) {
                    mediaPlayer.seekTo(pausedPosition);
                    System.out.println("+if" + pausedPosition);
                    mediaPlayer.start();
                    pausedPosition = 0;

                }
            }
            // Attached again here so repetitions are counted even when playback continues from a
            // focus-loss resume without a play tap.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (count < targetCount) {
                        count++;
                        System.out.println("--count" + count);
                        countView.setText("Count:" + count);
                        mp.seekTo(0);
                        mp.start();
                    }

                }
            });

            super.onResume();
        }

    }


}
