/*
 * Broadcast receiver that reposts volume-change broadcasts as an EventBus string event. On
 * phone-state or new-outgoing-call broadcasts it makes sure IncomingCallService is running,
 * starting it as a foreground service on API 26+ because that service calls startForeground in
 * onCreate.
 */
package com.quatatec.zuilaidian.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.quatatec.zuilaidian.utils.AppInfo;

import org.greenrobot.eventbus.EventBus;

public class PhoneStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("PhoneStateReceiver",intent.getAction());
        if(TextUtils.equals(intent.getAction(), "android.media.VOLUME_CHANGED_ACTION")){
            // Subscribers receive the plain string "VOLUME_CHANGED_ACTION" instead of the intent.
            EventBus.getDefault().post("VOLUME_CHANGED_ACTION");
        }
        if (TextUtils.equals(intent.getAction(), TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                || TextUtils.equals(intent.getAction(), Intent.ACTION_NEW_OUTGOING_CALL)) {
            try {

                // The service is started only if it is not already running, so repeated broadcasts
                // do not start it again. Any exception while starting it is swallowed, so the
                // broadcast then ends without a running service.
                if (!AppInfo.isServiceRunning(context, IncomingCallService.class.getName())) {
                    Intent i = new Intent(context, IncomingCallService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(i);
                    } else {
                        context.startService(i);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
