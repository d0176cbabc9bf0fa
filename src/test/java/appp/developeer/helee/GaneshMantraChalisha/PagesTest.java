/*
 * Checks the other pages the same way: AartiPage with its "no" extra; ArthvshishPage, StutiPage
 * and ChalishaPage with no extra; and the Pooja108Names list. Each test reads the page's player
 * field, whose name differs per page, and advances time with Media.idle. Back presses must start
 * NavigationDrawerActivity.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Runs before each test, before any page builds a player.
     */
    @Before
    public void registerTracks() {
        Media.register();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }


    @Test
    public void aartiPagePlaysTheChosenAarti() {
        // "2" selects the sukhkarta_dukhharta track and the tv_aarti_2 text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AartiPage.class).putExtra("no", "2");
        AartiPage page = Robolectric.buildActivity(AartiPage.class, intent).setup().get();
        assertTrue(Media.plays(page.mediaPlayer, R.raw.sukhkarta_dukhharta));
        assertEquals(page.getString(R.string.tv_aarti_2), text(page, R.id.tv_mantra));

        page.findViewById(R.id.play).performClick();
        Media.idle(1100);
        // At 1100 ms into the 1500 ms track, the total label already reads 0:01.
        assertEquals("0:01", text(page, R.id.songTotalDurationLabel));
        page.findViewById(R.id.stop).performClick();
        // Stop clears the field; the next play rebuilds a player with the same chosen aarti.
        assertEquals(null, page.mediaPlayer);
        page.findViewById(R.id.play).performClick();
        assertTrue(Media.plays(page.mediaPlayer, R.raw.sukhkarta_dukhharta));
        assertTrue(page.mediaPlayer.isPlaying());
        page.findViewById(R.id.ringtone).performClick();
        assertTrue(page.bellPlayer.isPlaying());
    }

    @Test
    public void aartiPageKeepsAndReleasesItsPlayers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AartiPage.class).putExtra("no", "1");
        ActivityController<AartiPage> controller = Robolectric.buildActivity(AartiPage.class, intent).setup();
        // Each page keeps its track in a field of its own name, so suppliers tell the shared check
        // which one to read. They are read again at each step, since stop and play replace the
        // player.
        Media.keepsAndReleasesItsPlayers(controller, () -> controller.get().mediaPlayer, () -> controller.get().shankhPlayer);
    }

    @Test
    public void atharvashirshaPageKeepsAndReleasesItsPlayers() {
        ActivityController<ArthvshishPage> controller = Robolectric.buildActivity(ArthvshishPage.class).setup();
        Media.keepsAndReleasesItsPlayers(controller, () -> controller.get().mantraPlayer, () -> controller.get().shankhPlayer);
    }

    @Test
    public void stutiPageKeepsAndReleasesItsPlayers() {
        ActivityController<StutiPage> controller = Robolectric.buildActivity(StutiPage.class).setup();
        Media.keepsAndReleasesItsPlayers(controller, () -> controller.get().player, () -> controller.get().shankhPlayer);
    }

    @Test
    public void atharvashirshaPagePlaysAndBackGoesHome() {
        ArthvshishPage page = Robolectric.buildActivity(ArthvshishPage.class).setup().get();
        // The track is loaded during setup(), before any tap.
        assertTrue(Media.plays(page.mantraPlayer, R.raw.atharvashirsha));
        page.findViewById(R.id.play).performClick();
        assertTrue(page.mantraPlayer.isPlaying());
        // Kept before back so the check after it looks at the player that was playing, whatever
        // the field holds then.
        MediaPlayer playing = page.mantraPlayer;
        Media.idle(1100);
        assertEquals("0:01", text(page, R.id.songCurrentDurationLabel));
        page.findViewById(R.id.shankh).performClick();
        assertTrue(page.shankhPlayer.isPlaying());
        // Back must stop playback, finish the page and start NavigationDrawerActivity.
        page.onBackPressed();
        assertFalse(playing.isPlaying());
        assertTrue(page.isFinishing());
        assertEquals(NavigationDrawerActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stutiPagePlaysWithItsTimeLabelsAndBackGoesHome() {
        StutiPage page = Robolectric.buildActivity(StutiPage.class).setup().get();
        assertTrue(Media.plays(page.player, R.raw.stuti));
        assertEquals(page.getString(R.string.tv_stuti), text(page, R.id.tv_mantra));
        page.findViewById(R.id.play).performClick();
        assertTrue(page.player.isPlaying());
        Media.idle(1100);
        assertEquals("0:01", text(page, R.id.songCurrentDurationLabel));
        // Both labels read 0:01 at 1100 ms of the 1500 ms track.
        assertEquals("0:01", text(page, R.id.songTotalDurationLabel));
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(NavigationDrawerActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chalisaPagePlaysStopsAndPlaysAgain() {
        ActivityController<ChalishaPage> controller = Robolectric.buildActivity(ChalishaPage.class).setup();
        ChalishaPage page = controller.get();
        // The chalisa text is in tv_chalisa, not in tv_mantra as on the other pages.
        assertEquals(page.getString(R.string.tv_chalisa), text(page, R.id.tv_chalisa));
        // Read after play; stop releases this player, so the later play must give a different one.
        page.findViewById(R.id.play).performClick();
        MediaPlayer first = page.player;
        assertTrue(Media.plays(first, R.raw.chalisa));
        assertTrue(first.isPlaying());
        page.findViewById(R.id.pause).performClick();
        assertFalse(first.isPlaying());
        page.findViewById(R.id.stop).performClick();
        assertTrue(Media.released(first));
        page.findViewById(R.id.play).performClick();
        assertNotSame(first, page.player);
        assertTrue(page.player.isPlaying());
        // Back only stops playback: the field still holds a player, which the destroy below
        // releases.
        page.onBackPressed();
        MediaPlayer last = page.player;
        assertFalse(last.isPlaying());
        assertEquals(NavigationDrawerActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Pause, stop and destroy run in lifecycle order before the release is checked.
        controller.pause().stop().destroy();
        assertTrue(Media.released(last));
    }

    @Test
    public void poojaPageListsTheNamesAndBackGoesHome() {
        Pooja108Names page = Robolectric.buildActivity(Pooja108Names.class).setup().get();
        ListView names = page.findViewById(R.id.list_names);
        // One list row per name: the adapter must hold exactly 108.
        assertEquals(108, names.getAdapter().getCount());
        page.onBackPressed();
        assertEquals(NavigationDrawerActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
