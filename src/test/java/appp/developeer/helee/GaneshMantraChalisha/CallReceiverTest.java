/*
 * Checks that a phone state broadcast makes the app register a call state listener with the
 * telephony service.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CallReceiverTest {

    @Test
    public void phoneStateBroadcastRegistersItsCallStateListener() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // No listener exists before the broadcast, so the one found afterwards was registered in
        // response to it.
        assertNull(telephony.getListener());
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        // The listener is expected only after Media.idle(0) runs between the send and the check.
        Media.idle(0);
        assertNotNull(telephony.getListener());
    }
}
