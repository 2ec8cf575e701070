package com.quatatec.asmhelp.core;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The overlay permission read from app ops, for ROMs whose Settings.canDrawOverlays does not
 * follow their own overlay switch.
 */
public class RomPermissionChecker {

    public static boolean check(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = manager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), context.getPackageName());
            if (mode != AppOpsManager.MODE_DEFAULT) {
                return mode == AppOpsManager.MODE_ALLOWED;
            }
        } catch (Exception e) {
            // app ops not readable: fall back to the settings value
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
