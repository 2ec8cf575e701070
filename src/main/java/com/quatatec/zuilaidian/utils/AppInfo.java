package com.quatatec.zuilaidian.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Facts about the installed app, the device and the signed-in user.
 */
public class AppInfo {

    /** Manifest meta-data that names the distribution channel. */
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    private static Context context() {
        return AppApplication.getInstance();
    }

    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }

    /**
     * The channel from the manifest meta-data, or "unknown" when none is declared.
     */
    public static String getChannel() {
        try {
            ApplicationInfo info = context().getPackageManager()
                    .getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get(CHANNEL_KEY);
                if (channel != null && !TextUtils.isEmpty(channel.toString())) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "unknown";
    }

    public static String getDeviceId() {
        String androidId = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static boolean hasPhoneStatePermission() {
        return ContextCompat.checkSelfPermission(context(), Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The IMEI, or "" without the phone-state permission or when the system does not give it out.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        if (!hasPhoneStatePermission()) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** Whether the IMEI was already handed to the statistics SDK. */
    public static boolean hasImei() {
        return new UserPreferences().isNiuImei();
    }

    public static void setImeiSaved(boolean saved) {
        new UserPreferences().setNiuImei(saved);
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(new UserPreferences().getToken());
    }

    /**
     * The device and user identity handed to the app's web pages as the URL-encoded JSON value of
     * the xn_data parameter.
     */
    public static String getXnData() {
        UserPreferences preferences = new UserPreferences();
        JSONObject data = new JSONObject();
        try {
            data.put("os_system", "1");
            data.put("device_id", getDeviceId());
            data.put("imei", getImei());
            data.put("app_version", getVersionName());
            data.put("channel", getChannel());
            data.put("user_id", preferences.getCustomerId());
            return URLEncoder.encode(data.toString(), "UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            return "";
        }
    }

    public static void hideKeyboard(Activity activity, View view) {
        if (view != null) {
            KeyboardUtils.hideSoftInput(view);
        } else {
            KeyboardUtils.hideSoftInput(activity);
        }
    }

    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : services) {
            if (service.service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }
}
