package com.quatatec.zuilaidian.utils.callhelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Answers or ends the ringing call for the overlay call screen, when the app is not the default
 * dialer and so holds no telecom Call. Each tries the official API first, then the older
 * workarounds in turn.
 */
public class CallRecordHelper {

    private static final String TAG = "CallRecordHelper";
    @SuppressLint("StaticFieldLeak")
    private static CallRecordHelper instance;

    private final Context context;

    private CallRecordHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CallRecordHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CallRecordHelper(context);
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void answer(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                TelecomManager telecomManager = (TelecomManager) this.context.getSystemService(Context.TELECOM_SERVICE);
                telecomManager.acceptRingingCall();
                return;
            } catch (Exception e) {
                Log.w(TAG, "acceptRingingCall failed", e);
            }
        }
        CallAnswerer[] answerers = {
                new TelecomCallAnswerer(),
                new CallSchemeAcceptAPI26(),
                new AudioCallAnswerer(),
                new ShellCallAnswerer()
        };
        for (CallAnswerer answerer : answerers) {
            try {
                answerer.answerCall(context);
                return;
            } catch (Exception e) {
                Log.w(TAG, answerer.getClass().getSimpleName() + " failed", e);
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void hangUp(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                TelecomManager telecomManager = (TelecomManager) this.context.getSystemService(Context.TELECOM_SERVICE);
                if (telecomManager.endCall()) {
                    return;
                }
            } catch (Exception e) {
                Log.w(TAG, "endCall failed", e);
            }
        }
        try {
            // Before Android 9 only the hidden ITelephony interface ends a call.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
            getITelephony.setAccessible(true);
            Object telephony = getITelephony.invoke(telephonyManager);
            telephony.getClass().getMethod("endCall").invoke(telephony);
        } catch (Exception e) {
            Log.w(TAG, "ITelephony.endCall failed", e);
        }
    }
}
