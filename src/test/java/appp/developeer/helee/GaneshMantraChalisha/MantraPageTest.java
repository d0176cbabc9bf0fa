/*
 * Drives MantraPage under Robolectric, opened with the String extra "no" that picks the track. The
 * tests assert which raw resource its player holds, the text shown, and how play, pause, stop, the
 * repeat count, audio focus and the lifecycle change its players. Time moves only when Media.idle
 * advances the main looper, so posted label updates and track completions happen only at those
 * calls.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MantraPageTest {

    /**
     * Must run before the page is built, since its players load their tracks during setup().
     */
    @Before
    public void registerTracks() {
        Media.register();
    }

    /**
     * setup() runs create through visible, so the track is loaded and the repeat dialog shown when
     * this returns.
     */
    private static ActivityController<MantraPage> open(String no) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MantraPage.class).putExtra("no", no);
        return Robolectric.buildActivity(MantraPage.class, intent).setup();
    }

    private static String text(MantraPage page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void playsTheChosenMantraWithItsControls() {
        MantraPage page = open("3").get();
        assertTrue(Media.plays(page.mediaPlayer, R.raw.ganesh_gyatri_mantra_3));
        assertEquals(page.getString(R.string.tv_mantra3_detail), text(page, R.id.tv_mantra));

        page.findViewById(R.id.play).performClick();
        assertTrue(page.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, page.findViewById(R.id.pause).getVisibility());
        // At 1100 ms the elapsed label reads 0:01, and the 1500 ms total also reads 0:01, so both
        // labels drop the part below a whole second.
        Media.idle(1100);
        assertEquals("0:01", text(page, R.id.songCurrentDurationLabel));
        assertEquals("0:01", text(page, R.id.songTotalDurationLabel));

        page.findViewById(R.id.pause).performClick();
        assertFalse(page.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, page.findViewById(R.id.play).getVisibility());

        page.findViewById(R.id.shankh).performClick();
        assertTrue(page.shankhPlayer.isPlaying());
        page.findViewById(R.id.ringtone).performClick();
        assertTrue(page.bellPlayer.isPlaying());
    }

    @Test
    public void repeatChoiceReplaysUntilTheCountIsReached() {
        MantraPage page = open("1").get();
        // The page shows a repeat dialog on opening; tapping list position 2 sets targetCount to
        // 3.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView options = dialog.getListView();
        options.performItemClick(options.getChildAt(2), 2, 2);
        assertEquals(3, page.targetCount);

        page.findViewById(R.id.play).performClick();
        assertEquals("Count:1", text(page, R.id.tv_count));
        // 1600 ms takes the first 1500 ms pass past its end, and the extra 100 ms makes sure
        // completion has run; each later 1500 ms step ends one more pass.
        Media.idle(Media.TRACK_MS + 100);
        assertEquals("Count:2", text(page, R.id.tv_count));
        Media.idle(Media.TRACK_MS);
        assertEquals("Count:3", text(page, R.id.tv_count));
        assertTrue(page.mediaPlayer.isPlaying());
        // The third completion reaches targetCount 3, so the count stays at 3 and playback stops
        // instead of restarting.
        Media.idle(Media.TRACK_MS);
        assertEquals("Count:3", text(page, R.id.tv_count));
        assertFalse(page.mediaPlayer.isPlaying());
    }

    /** An unknown number keeps the first track at first; after a stop, play falls back to the fifth. */
    @Test
    public void stopThenPlayMakesANewPlayerWithTheFallbackTrack() {
        MantraPage page = open("9").get();
        assertTrue(Media.plays(page.mediaPlayer, R.raw.vakrtundya_manta_1));
        assertEquals("", text(page, R.id.tv_mantra));

        page.findViewById(R.id.play).performClick();
        Object first = page.mediaPlayer;
        page.findViewById(R.id.stop).performClick();
        // Stop clears the field, so the next play must build a fresh player.
        assertEquals(null, page.mediaPlayer);
        assertEquals(View.VISIBLE, page.findViewById(R.id.play).getVisibility());

        page.findViewById(R.id.play).performClick();
        assertNotSame(first, page.mediaPlayer);
        assertTrue(Media.plays(page.mediaPlayer, R.raw.om_shree_ganeshya_5));
        assertTrue(page.mediaPlayer.isPlaying());
    }

    @Test
    public void focusLossPausesAndResumeGoesOnFromThere() {
        ActivityController<MantraPage> controller = open("2");
        MantraPage page = controller.get();
        page.findViewById(R.id.play).performClick();
        Media.idle(600);
        page.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(page.mediaPlayer.isPlaying());
        int position = page.mediaPlayer.getCurrentPosition();
        assertTrue(position > 0);

        // Pausing and resuming the activity restarts playback after the transient loss. idle(0)
        // runs what resume posted, and since no time passes, the position holds.
        controller.pause().resume();
        Media.idle(0);
        assertTrue(page.mediaPlayer.isPlaying());
        assertEquals(position, page.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void keepsAndReleasesItsPlayers() {
        ActivityController<MantraPage> controller = open("4");
        // Same lifecycle checks as the other player pages, through suppliers that read the current
        // fields at each step.
        Media.keepsAndReleasesItsPlayers(controller, () -> controller.get().mediaPlayer, () -> controller.get().shankhPlayer);
    }
}
