/*
 * Shared by the page tests. register must run before a page is built so its players get a
 * duration. idle is the only way posted label updates and completions happen. plays and released
 * read the player's shadow, its data source and state, rather than the player.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.Supplier;

/**
 * Test helpers: Robolectric's MediaPlayer reads no file, so every track is given 1.5 s of media
 * info, as a phone's decoder would give it; the main looper's clock is moved on; and a player
 * page's players are checked over the page's life.
 */
final class Media {
    /**
     * 1500 ms: at 1100 ms of play both labels show 0:01, and a pass ends once idle has moved past
     * this mark.
     */
    static final int TRACK_MS = 1500;

    static void register() {
        // Same info for every data source; the second argument is the preparation delay, and 0
        // makes prepare finish at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
    }

    static boolean plays(MediaPlayer player, int rawId) {
        // Matches only the android.resource URI of the app package followed by the numeric raw id,
        // the form the pages load their tracks in.
        return shadowOf(player).getDataSource().equals(
                DataSource.toDataSource("android.resource://appp.developeer.helee.GaneshMantraChalisha/" + rawId));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static boolean released(MediaPlayer player) {
        // END is the state a shadow player enters on release(), so this is true only after
        // release.
        return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
    }

    /**
     * A page's players over its life: a resume (back from Settings) keeps the playing track, so
     * stop still stops and releases it; after a focus loss the user's pause holds over a resume;
     * a new shankh tap releases the last one; destroy releases the players and gives up focus.
     */
    static void keepsAndReleasesItsPlayers(ActivityController<? extends Activity> controller,
                                           Supplier<MediaPlayer> track, Supplier<MediaPlayer> shankh) {
        Activity page = controller.get();
        page.findViewById(R.id.play).performClick();
        MediaPlayer playing = track.get();
        // The mid-playback resume must keep this same player, or stop would release another one
        // and the check below would fail.
        controller.pause().resume();
        page.findViewById(R.id.stop).performClick();
        assertTrue(released(playing));

        page.findViewById(R.id.play).performClick();
        idle(600);
        ((AudioManager.OnAudioFocusChangeListener) page).onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        page.findViewById(R.id.pause).performClick();
        controller.pause().resume();
        idle(0);
        assertFalse(track.get().isPlaying());

        page.findViewById(R.id.shankh).performClick();
        MediaPlayer firstShankh = shankh.get();
        page.findViewById(R.id.shankh).performClick();
        assertTrue(released(firstShankh));

        MediaPlayer last = track.get();
        controller.pause().stop().destroy();
        assertTrue(released(last));
        assertTrue(released(shankh.get()));
        AudioManager audio = (AudioManager) page.getSystemService(Context.AUDIO_SERVICE);
        assertSame(page, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }
}
