package appp.developeer.helee.GaneshMantraChalisha;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/**
 * Test helpers: Robolectric's MediaPlayer reads no file, so every track is given 1.5 s of media
 * info, as a phone's decoder would give it; and the main looper's clock is moved on.
 */
final class Media {
    static final int TRACK_MS = 1500;

    static void register() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
    }

    static boolean plays(MediaPlayer player, int rawId) {
        return shadowOf(player).getDataSource().equals(
                DataSource.toDataSource("android.resource://appp.developeer.helee.GaneshMantraChalisha/" + rawId));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
