/*
 * Acts as the telecom InCallService on API 23+ and decides for each added call whether the app's
 * full-screen call UI takes over. A ringing call with a configured video for its number wakes the
 * screen, may blink the flashlight, and launches InCallActivity. Otherwise, and for outgoing-call
 * states, the service ends its own process. The shared callback finishes InCallActivity through
 * ActivityStack once a call becomes active or disconnected, and also ends the process on active.
 * CallController.currentCall keeps the most recently added call.
 */
package com.quatatec.zuilaidian.receiver;

import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.support.annotation.RequiresApi;
import android.telecom.Call;
import android.telecom.InCallService;
import android.text.TextUtils;
import android.util.Log;

import com.quatatec.zuilaidian.ui.main.activity.InCallActivity;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.callhelper.ActivityStack;
import com.quatatec.zuilaidian.utils.callhelper.CallController;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;

@RequiresApi(api = Build.VERSION_CODES.M)
public class PhoneCallService extends InCallService {


    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        // The callback is registered before the checks below, so state changes are still tracked
        // when the method returns early; onCallRemoved unregisters it.
        call.registerCallback(callback);
        CallController.currentCall = call;
        // The number is the handle's scheme-specific part, so a handle of tel:123 gives "123". A
        // call with no handle returns right after this with no UI.
        String PhoneNumber = call.getDetails().getHandle() == null ? null : call.getDetails().getHandle().getSchemeSpecificPart();
        if (PhoneNumber == null) {
            return;
        }
        int callState = call.getState();
        Log.e("44444444", "------------" + call.getState());
        if (callState == Call.STATE_RINGING) {
            UserPreferences helper = new UserPreferences();
            // If the call-show setting is off, killProcess(myPid()) ends the app's whole process,
            // including IncomingCallService and any overlay, and the system handles the call.
            if (!helper.isShowCallSetting()) {
                Process.killProcess(Process.myPid());
                return;
            }
            // The app's UI is used only when a video exists for this number; otherwise the process
            // ends as well.
            if (!TextUtils.isEmpty(RingtoneHelper.getVideoPathByPhone(PhoneNumber))) {
                boolean showFlash = helper.isShowFlash();
                if (showFlash) {
                    DeviceUtils.blinkFlashlight(PhoneCallService.this, showFlash, DeviceUtils.MODE_SHORT);
                }
                RingtoneHelper.wakeUpScreen(PhoneCallService.this);
                InCallActivity.launch(PhoneCallService.this, PhoneNumber);
            } else {
                Process.killProcess(Process.myPid());
            }
        } else if (callState == Call.STATE_DIALING || callState == Call.STATE_CONNECTING || callState == Call.STATE_SELECT_PHONE_ACCOUNT) {
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        call.unregisterCallback(callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after it is killed, when the
        // service was started through startService.
        return START_STICKY;
    }

    /**
     * One callback instance is shared by every added call and reacts only to state changes after
     * registration.
     */
    private Call.Callback callback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            super.onStateChanged(call, state);
            Log.e("44444444", "Callback------------" + call.getState());
            switch (state) {
                case Call.STATE_HOLDING:
                    break;
                case Call.STATE_ACTIVE:
                    // On ACTIVE the call screen is closed and the process ends. Exceptions are
                    // swallowed so a missing activity does not crash the callback.
                    try {
                        Log.e("44444444", "通话中------------" + call.getState());
                        ActivityStack.getInstance().finishByClass(InCallActivity.class);
                        Process.killProcess(Process.myPid());
                    } catch (Exception e) {
                    }
                    break;
                case Call.STATE_DISCONNECTED:
                    // On DISCONNECTED the call screen is closed and execution falls through to the
                    // break, so the process keeps running.
                    try {
                        ActivityStack.getInstance().finishByClass(InCallActivity.class);
                    } catch (Exception e) {
                    }
                case Call.STATE_CONNECTING:
                case Call.STATE_DISCONNECTING:
                case Call.STATE_DIALING:
                case Call.STATE_NEW:
                case Call.STATE_PULLING_CALL:
                case Call.STATE_SELECT_PHONE_ACCOUNT:
                case Call.STATE_RINGING:
                default:
                    break;
            }
        }
    };
}
