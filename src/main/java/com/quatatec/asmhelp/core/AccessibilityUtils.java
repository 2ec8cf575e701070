package com.quatatec.asmhelp.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Reads and opens the system's accessibility settings.
 */
public class AccessibilityUtils {

    /**
     * Whether accessibility is on and this app's service serviceClassName is among the enabled
     * services.
     */
    public static boolean checkServiceEnabled(Context context, String serviceClassName) {
        int accessibilityEnabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (accessibilityEnabled != 1 || TextUtils.isEmpty(services)) {
            return false;
        }
        for (String flattened : services.split(":")) {
            ComponentName component = ComponentName.unflattenFromString(flattened);
            if (component != null && context.getPackageName().equals(component.getPackageName())
                    && component.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }

    public static void openAccessibilitySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // No accessibility settings page on this device.
            e.printStackTrace();
        }
    }
}
