/*
 * Used by every screen's setupToolbar to install its toolbar as the support action bar and to set
 * its title and up arrow.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import android.app.FragmentManager;
import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * Makes a screen's toolbar its support action bar.
 */
public class ToolbarHelper {

    /**
     * Sets the title and, when showUp is true, the up arrow; each screen routes that arrow to
     * onBackPressed. A toolbar that holds its own title view shows the title there alone. The last flag and the fragment manager are passed by every caller but no
     * screen needs anything from them.
     */
    public void setup(AppCompatActivity activity, Toolbar toolbar, Context context, String title,
                      boolean showUp, boolean unusedFlag, FragmentManager fragmentManager) {
        // Must come first: getSupportActionBar returns the bar for this toolbar only after it is
        // set.
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle(title);
        // Only the presence of R.id.title_tv is checked; this method never writes into that view,
        // so its text is left to the screen.
        actionBar.setDisplayShowTitleEnabled(toolbar.findViewById(R.id.title_tv) == null);
        actionBar.setDisplayHomeAsUpEnabled(showUp);
    }
}
