package com.quatatec.zuilaidian.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;

/**
 * Tells whether the screen has a notch (cutout): through the system API from Android 9, and
 * through the vendors' own interfaces before that.
 */
public class NotchUtils {

    public static boolean hasNotch(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = activity.getWindow().getDecorView();
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets != null) {
                return insets.getDisplayCutout() != null;
            }
        }
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return invokeBoolean(activity, "com.huawei.android.util.HwNotchSizeUtil", "hasNotchInScreen");
        }
        if (manufacturer.contains("xiaomi")) {
            return "1".equals(systemProperty("ro.miui.notch"));
        }
        if (manufacturer.contains("oppo")) {
            return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        }
        if (manufacturer.contains("vivo")) {
            return invokeBoolean(activity, "android.util.FtFeature", "isFeatureSupport", 0x20);
        }
        return false;
    }

    private static boolean invokeBoolean(Context context, String className, String methodName, Object... args) {
        try {
            Class<?> type = context.getClassLoader().loadClass(className);
            Method method = args.length == 0 ? type.getMethod(methodName) : type.getMethod(methodName, int.class);
            return (Boolean) method.invoke(type, args);
        } catch (Exception e) {
            return false;
        }
    }

    private static String systemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
