/*
 * A broadcast receiver that, on each broadcast it receives, registers its phoneStateListener with
 * the TelephonyManager for call-state changes.
 */
package appp.developeer.helee.GaneshMantraChalisha;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallReceiver extends BroadcastReceiver {
    TelephonyManager telephonyManager;
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener,
                PhoneStateListener.LISTEN_CALL_STATE);

    }

    /**
     * Created once per receiver instance and final, so listen is given the same listener object
     * each time onReceive runs on that instance.
     */
    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Off-hook and ringing share one case and idle has another; both only break, so no
            // call state triggers any action here.
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
            }
        }
    };


}
