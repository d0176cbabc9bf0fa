package appp.developeer.helee.GaneshMantraChalisha;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startShowsTheSixTiles() {
        NavigationDrawerActivity home = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.grid_view);
        assertEquals(6, grid.getAdapter().getCount());
    }
}
