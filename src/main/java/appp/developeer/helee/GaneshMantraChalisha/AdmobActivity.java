/*
 * An activity that only starts Crashlytics crash reporting through Fabric in onCreate and sets no
 * layout or ads of its own.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class AdmobActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
    }

}
