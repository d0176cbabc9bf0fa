/*
 * Robolectric tests that the mantra and aarti lists show their titles and that each title opens
 * its page with its one-based number in the "no" extra.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListingTest {
    /**
     * Title view ids in list order; a list with fewer items uses only the first count of them.
     */
    private static final int[] TITLES = {R.id.txtTitle, R.id.txtTitle2, R.id.txtTitle3, R.id.txtTitle4, R.id.txtTitle5};

    private static void assertEachTitleOpens(Activity list, int count, Class<?> page) {
        for (int i = 0; i < count; i++) {
            list.findViewById(TITLES[i]).performClick();
            Intent started = shadowOf(list).getNextStartedActivity();
            assertEquals(page.getName(), started.getComponent().getClassName());
            // The first title sends "1" and the fifth "5": the index plus one, as a string.
            assertEquals(String.valueOf(i + 1), started.getStringExtra("no"));
        }
    }

    @Test
    public void mantraListOpensEachMantraByNumber() {
        MantaListingPage list = Robolectric.buildActivity(MantaListingPage.class).setup().get();
        assertEquals("Om Gan Ganapataye Namah", ((TextView) list.findViewById(R.id.txtTitle4)).getText().toString());
        assertEachTitleOpens(list, 5, MantraPage.class);
    }

    @Test
    public void aartiListOpensEachAartiByNumber() {
        AratiListing list = Robolectric.buildActivity(AratiListing.class).setup().get();
        assertEquals("Sukhkarta Dukhharta", ((TextView) list.findViewById(R.id.txtTitle2)).getText().toString());
        // The aarti list has three titles, so only txtTitle to txtTitle3 are clicked.
        assertEachTitleOpens(list, 3, AartiPage.class);
    }
}
