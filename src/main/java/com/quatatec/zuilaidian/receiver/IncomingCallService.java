/*
 * Runs as a started service, in the foreground from API 26, that registers a PhoneStateListener
 * and acts on each call state change. On ringing, if a video is configured for the caller's
 * number, it may blink the flashlight and show a CallInView overlay in a SystemFloatWindow. On
 * off-hook it reports answer or outgoing statistics. On return to idle it closes the overlay and,
 * if ads are enabled in ConfigStore, shows a post-call IncomingCallDialog window. The listener,
 * showCallWindow and its callbacks share phoneNumber, lastCallState and callWindow; listening
 * starts in onCreate and stops in onDestroy.
 */
package com.quatatec.zuilaidian.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.common.config.ConfigStore;
import com.quatatec.asmhelp.util.DeviceInfo;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.widget.CallInView;
import com.quatatec.zuilaidian.ui.main.widget.IncomingCallDialog;
import com.quatatec.zuilaidian.utils.AppInfo;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.callhelper.CallRecordHelper;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.widget.floatwindow.FloatWindow;
import com.quatatec.zuilaidian.widget.floatwindow.FloatWindowManager;
import com.quatatec.zuilaidian.widget.floatwindow.SystemFloatWindow;

public class IncomingCallService extends Service {

    /**
     * Also serves as the notification channel id and channel name in onCreate.
     */
    private static final String TAG = "IncomingCallService";
    private TelephonyManager telephonyManager;
    private CallStateListener stateListener;
    /**
     * Previous call state seen by the listener. It starts at IDLE, so an IDLE callback with no
     * earlier ring or off-hook counts as no call and shows no post-call window.
     */
    private int lastCallState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Last non-empty number the listener received. Later callbacks that carry an empty number keep
     * it, and nothing here clears it.
     */
    private String phoneNumber;
    /**
     * Overlay currently shown or scheduled, or null when there is none. RINGING checks it for null
     * so a repeated ring does not build a second overlay.
     */
    private FloatWindow callWindow;

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "IncomingCallService 开启服务");
        // On API 26+ a service launched with startForegroundService must call startForeground. The
        // channel must exist before Notification.Builder(this, TAG) refers to it, and it uses low
        // importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_LOW));
            Notification notification = new Notification.Builder(this, TAG).setSmallIcon(getApplicationInfo().icon).build();
            startForeground(1, notification);
        }
        // Runs after the foreground setup, so startForeground happens even if registering the
        // listener throws.
        startListening();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "IncomingCallService 关闭服务");
        // Uses the telephonyManager and stateListener set in startListening; onCreate always runs
        // that first.
        stopListening();
    }

    //监听电话
    private void startListening() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        stateListener = new CallStateListener();
        // Subscribes only to call-state changes, which arrive in stateListener.onCallStateChanged.
        telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void stopListening() {
        // Passing the same listener instance with LISTEN_NONE unregisters it.
        telephonyManager.listen(stateListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Inner class so the callback can read and update the service's phoneNumber, lastCallState and
     * callWindow, which act as a small state machine across callbacks.
     */
    class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            Log.e(TAG, "state : " + state);
            // An empty number does not overwrite the stored one, so the later OFFHOOK and IDLE
            // handling still has the caller's number.
            if (!TextUtils.isEmpty(incomingNumber)) {
                phoneNumber = incomingNumber;
                Log.e(TAG, "IncomingCallService phoneNumber : " + phoneNumber);
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    //来电
                    Log.e(TAG, "来电" + lastCallState);
                    lastCallState = TelephonyManager.CALL_STATE_RINGING;
                    Log.e(TAG, "IncomingCallService CALL_STATE_RINGING lastCallState : " + lastCallState);
                    UserPreferences ringtoneHelper = new UserPreferences();
                    Log.e(TAG, "TelephonyManager.CALL_STATE_RINGING");
                    // On API 23+, for every model except three excluded ones, the overlay is shown
                    // only when PhoneCallService is not running and either the ROM type equals 4
                    // or the model is in the listed set. Older APIs and the excluded models take
                    // the else branch, which checks the user's call-show setting instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !DeviceInfo.getModel().equalsIgnoreCase("NTS-AL00") && !DeviceInfo.getModel().equalsIgnoreCase("OPPO R9s") && !DeviceInfo.getModel().equalsIgnoreCase("PLK-TL01H")) {
                        if (!AppInfo.isServiceRunning(IncomingCallService.this, PhoneCallService.class.getName()) && ((DeviceInfo.getRomType() == 4) || DeviceInfo.getModel().equalsIgnoreCase("PACT00") || DeviceInfo.getModel().equalsIgnoreCase("PBEM00") || DeviceInfo.getModel().equalsIgnoreCase("PBAM00") || DeviceInfo.getModel().equalsIgnoreCase("Oppo R11") || DeviceInfo.getModel().equalsIgnoreCase("Oppo R11S") || DeviceInfo.getModel().equalsIgnoreCase("PAFM00") || DeviceInfo.getModel().equalsIgnoreCase("OPPO A57") || DeviceInfo.getModel().equalsIgnoreCase("OPPO A83"))) {
                            Log.e(TAG, "SDK_INT>=6.0  and IncomingCallService is not exit");
                            // An overlay appears only when RingtoneHelper has a video path for
                            // this number. Passing isSendRing true means the overlay's buttons
                            // only close the window and do not answer or hang up through
                            // CallRecordHelper.
                            if (!TextUtils.isEmpty(RingtoneHelper.getVideoPathByPhone(phoneNumber))) {
                                boolean showFlash = ringtoneHelper.isShowFlash();
                                if (showFlash) {
                                    DeviceUtils.blinkFlashlight(IncomingCallService.this, showFlash, DeviceUtils.MODE_SHORT);
                                }
                                if (callWindow == null) {
                                    callWindow = showCallWindow(IncomingCallService.this, phoneNumber, true);

                                }
                            } else {
                                Log.e(TAG, "playUrl is null");
                            }
                        }
                    } else {
                        // This path also requires the user's call-show setting to be on before it
                        // checks for a video.
                        if (ringtoneHelper.isShowCallSetting() && !TextUtils.isEmpty(RingtoneHelper.getVideoPathByPhone(phoneNumber))) {
                            boolean showFlash = ringtoneHelper.isShowFlash();
                            if (showFlash) {
                                DeviceUtils.blinkFlashlight(IncomingCallService.this, showFlash, DeviceUtils.MODE_SHORT);
                            }
                            if (callWindow == null) {
                                // If isDoubleClickWithin(2000L) reports true, the callback returns
                                // without creating an overlay. lastCallState is already RINGING by
                                // this point, so off-hook and idle handling still work normally.
                                if (DeviceUtils.isDoubleClickWithin(2000L)) {
                                    return;
                                }
                                callWindow = showCallWindow(IncomingCallService.this, phoneNumber, false);
                            }
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // OFFHOOK right after RINGING means an incoming call was picked up; any other
                    // earlier state is treated as an outgoing call. Each case sends its own
                    // statistic using the contact looked up by the stored number.
                    if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {
                        ConstactsBean bean = RingtoneHelper.getContactByPhone(phoneNumber);
                        StatisticsUtils.reportCallNoAnswerClick(bean.contentType, bean.contentId, bean.contentTit);
                        Log.e(TAG, "呼入" + lastCallState);
                    } else {
                        ConstactsBean bean = RingtoneHelper.getContactByPhone(phoneNumber);
                        StatisticsUtils.reportCallRingClick(bean.contentType, bean.contentId, bean.contentTit);
                        Log.e(TAG, "呼出" + lastCallState);
                    }
                    //通话中
                    int previousCallState = lastCallState;
                    lastCallState = TelephonyManager.CALL_STATE_OFFHOOK;
                    Log.e(TAG, "IncomingCallService CALL_STATE_OFFHOOK lastCallState : " + lastCallState);
                    if (previousCallState == TelephonyManager.CALL_STATE_RINGING) {
                        ConstactsBean bean = RingtoneHelper.getContactByPhone(phoneNumber);
                        StatisticsUtils.reportCallingAnswerClick("接听", bean.contentType, bean.contentId, bean.contentTit);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    //挂断
                    if (lastCallState == TelephonyManager.CALL_STATE_IDLE) {
                        Log.e(TAG, "无通话" + lastCallState);
                    } else {
                        Log.e(TAG, "通话挂断" + lastCallState);
                        lastCallState = TelephonyManager.CALL_STATE_IDLE;
                        Log.e(TAG, "IncomingCallService 通话挂断界面 lastCallState : " + lastCallState);
                        // The view is cast before the window is dismissed so its playback can be
                        // stopped and released afterwards. Views of any other type are only
                        // dismissed.
                        if (callWindow != null && callWindow.getView() != null) {
                            if (callWindow.getView() instanceof CallInView) {
                                CallInView callInView = (CallInView) callWindow.getView();
                                if (callWindow != null) callWindow.dismiss();
                                callInView.stopPlay();
                                callInView.releasePlayback();
                            } else {
                                if (callWindow != null) callWindow.dismiss();
                            }
                        }
                        // Clearing the field lets the next ring create a new overlay. It also
                        // makes a pending delayed show in showCallWindow return early, because
                        // callWindow no longer equals that window.
                        callWindow = null;

                        // The post-call window is shown for the number stored in the field after
                        // the overlay is torn down.
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            Log.e(TAG, "phoneNumber : " + phoneNumber);
                            showPostCallWindow(IncomingCallService.this, phoneNumber);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Builds a CallInView overlay for the number and returns its window, which the caller stores
     * in callWindow. When isSendRing is true and PhoneCallService is not running, the view is
     * attached and playback starts at once. Otherwise attaching waits 1000 ms, and that delayed
     * step runs only if callWindow still refers to this window.
     */
    private FloatWindow showCallWindow(Context context, String phoneNumber, boolean isSendRing) {
        // Reports view type 1 here; the post-call window reports type 2.
        StatisticsUtils.reportCallingView(1);
        // Hides the windows FloatWindowManager shows before the call overlay is built.
        FloatWindowManager.getInstance().hideAll();
        final FloatWindow floatWindow = new SystemFloatWindow(context);
        CallInView callInView = new CallInView(context);
        // Two seconds after creation, this checks whether PhoneCallService has taken over the call
        // and, if so, closes the overlay.
        callInView.postDelayed(() -> dismissIfInCallServiceRunning(isSendRing), 2000);
        callInView.bind(phoneNumber, new CallInView.CallInViewListener() {
            @Override
            public void onAccept() {
                try {
                    // Without isSendRing, the accept button also answers the call through
                    // CallRecordHelper; with it, the button only closes the window.
                    if (!isSendRing) {
                        CallRecordHelper.getInstance(context).answer(context);
                    }
                    floatWindow.dismiss();
                    // Clearing callWindow means a later IDLE skips the teardown and a new ring can
                    // build a fresh overlay.
                    callWindow = null;
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onRefuse() {
                try {
                    if (!isSendRing) {
                        CallRecordHelper.getInstance(context).hangUp(context);
                    }
                    floatWindow.dismiss();
                    callWindow.dismiss();
                    callWindow = null;
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onRelease() {
                // When the view reports that it has released itself, only the service's reference
                // is dropped.
                callWindow = null;
            }
        });
        if (isSendRing && !AppInfo.isServiceRunning(this, PhoneCallService.class.getName())) {
            floatWindow.setView(callInView);
            floatWindow.show();
            callInView.startPlay();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If IDLE or a button cleared or replaced callWindow during the one-second
                    // wait, the view is never attached and playback never starts.
                    if (callWindow != floatWindow) {
                        return;
                    }
                    floatWindow.setView(callInView);
                    floatWindow.show();
                    callInView.startPlay();
                }
            }, 1000);
        }
        return floatWindow;
    }

    // Closes the overlay when the system in-call service has taken over the call
    private void dismissIfInCallServiceRunning(boolean isSendRing) {
        // Only overlays created with isSendRing true are closed here. The window dismissed is
        // whatever callWindow holds at that moment, and the field keeps its value afterwards.
        if (isSendRing && AppInfo.isServiceRunning(this, PhoneCallService.class.getName())) {
            if (callWindow != null && callWindow.isShowing()) {
                if (callWindow != null) callWindow.dismiss();
            }
        }
    }

    /**
     * Static so it can be called without an instance. It reports view type 2 and then stops early
     * if FloatWindowManager already shows a window or the isShowAD flag is false. Otherwise it
     * opens a 250 by 284 dp IncomingCallDialog overlay, and each dialog action closes that window
     * after doing its work.
     */
    public static void showPostCallWindow(Context context, String phoneNumber) {
        StatisticsUtils.reportCallingView(2);
        if (FloatWindowManager.getInstance().isShowing()) {
            return;
        }
        // The flag defaults to false, so no window appears unless the config sets isShowAD.
        boolean is_show_ad = ConfigStore.get("isShowAD", Boolean.valueOf(false)).booleanValue();
        if (!is_show_ad) return;
        final FloatWindow floatWindow = new SystemFloatWindow(context);
        IncomingCallDialog incomingCallDialog = new IncomingCallDialog(context, phoneNumber);
        incomingCallDialog.setupActions(new IncomingCallDialog.IncomingCallDialogListener() {
            @Override
            public void onDismiss() {
                if (floatWindow != null) {
                    floatWindow.dismiss();
                }
            }

            @Override
            public void onCallRequested(Context context, String phoneNumber) {
                try {
                    // On the listed models the dialer opens with the number filled in
                    // (ACTION_DIAL). On all other models ACTION_CALL places the call directly,
                    // which needs the call-phone permission; a failure is caught and logged.
                    if (DeviceInfo.getModel().equalsIgnoreCase("vivo y67a") || DeviceInfo.getModel().equalsIgnoreCase("vivo y66") || DeviceInfo.getModel().equalsIgnoreCase("vivo x7plus") || DeviceInfo.getModel().equalsIgnoreCase("oppo R9s") || DeviceInfo.getModel().equalsIgnoreCase("CUN-AL00") || DeviceInfo.getModel().equalsIgnoreCase("PLK-TL01H")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                        // FLAG_ACTIVITY_NEW_TASK is required because the context can be a service
                        // rather than an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "no call phone permission");
                }
                // The window closes whether or not the call intent started.
                if (floatWindow != null) {
                    floatWindow.dismiss();
                }
            }

            @Override
            public void onSmsRequested(Context context, String phoneNumber) {
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sendIntent.setData(Uri.parse("smsto:" + phoneNumber));
                    // Opens the messaging app for the number with an empty message body.
                    sendIntent.putExtra("sms_body", "");
                    context.startActivity(sendIntent);
                } catch (Exception e) {
                }
                if (floatWindow != null) {
                    floatWindow.dismiss();
                }
            }

            @Override
            public void onAdClicked2() {
                if (floatWindow != null) {
                    floatWindow.dismiss();
                }
            }
        });
        WindowManager.LayoutParams wmParams = floatWindow.getLayoutParams();
        // Width and height are converted from dp, so the window has the same physical size on any
        // screen density.
        wmParams.width = DeviceUtils.dpToPx(250.0F);
        wmParams.height = DeviceUtils.dpToPx(284.0F);
        floatWindow.setLayoutParams(wmParams);
        floatWindow.setView(incomingCallDialog);
        floatWindow.show();
    }
}
