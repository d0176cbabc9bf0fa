/*
 * Opens each of six pages with the "no" extra "1", taps its settings icon and waits out the 1000
 * ms transition. It then checks that Settings was started with the accent colour extra and that
 * the page saved its own simple class name under "activity" in "MyPref". It also checks that a
 * plain View cover sits on top of the window until the page is paused and resumed.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TransitionTest {

    private static View lastLayer(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    /** From each page the settings icon covers the screen and opens Settings; returning uncovers it. */
    @Test
    public void settingsIconOpensSettingsAndReturningClearsTheCover() {
        // Media info is registered once, before the loop, as several of these pages build players.
        Media.register();
        Class<?>[] pages = {AartiPage.class, AratiListing.class, ArthvshishPage.class,
                MantaListingPage.class, MantraPage.class, StutiPage.class};
        for (Class<?> type : pages) {
            Class<? extends Activity> pageClass = type.asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), pageClass).putExtra("no", "1");
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(pageClass, intent).setup();
            Activity page = controller.get();
            page.findViewById(R.id.img_settings).performClick();
            // 1000 ms lets the transition finish before Settings is looked for.
            Media.idle(1000);

            Intent started = shadowOf(page).getNextStartedActivity();
            assertEquals(Settings.class.getName(), started.getComponent().getClassName());
            assertEquals(Color.parseColor("#A53B11"), started.getIntExtra("accent_color", 0));
            // This saved name is what SettingsTest writes as "activity", such as "MantraPage", to
            // mark the page Settings came from.
            assertEquals(pageClass.getSimpleName(), page.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                    .getString("activity", null));
            assertSame(View.class, lastLayer(page).getClass());

            controller.pause().resume();
            // The message names the page whose cover stayed after the resume.
            assertNotEquals(pageClass.getName(), View.class, lastLayer(page).getClass());
        }
    }
}
