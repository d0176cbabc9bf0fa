/*
 * Robolectric tests of the About Us screen's two links. Each test builds the activity fresh
 * through setup, clicks a view by id and reads the next intent that the shadow activity recorded.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {
    private AboutUs about;

    @Before
    public void open() {
        about = Robolectric.buildActivity(AboutUs.class).setup().get();
    }

    @Test
    public void feedbackOpensAnEmailChooserAndTheWebsiteItsLink() {
        about.findViewById(R.id.suggestionEmail).performClick();
        // The feedback click is expected to wrap a SENDTO intent in a chooser, with the inner
        // intent under EXTRA_INTENT.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:feedback@developer.example", email.getDataString());

        // getNextStartedActivity consumes the intent it returns, so this call sees only what the
        // website click starts.
        about.findViewById(R.id.webdetail).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.developer.example", web.getDataString());
    }

    @Test
    public void withoutAMailAppAToastSaysSo() {
        // With checkActivities on, starting an intent that no installed activity handles throws,
        // as on a device without a mail app; the screen is expected to start nothing and show a
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.suggestionEmail).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
        assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast());
    }
}
