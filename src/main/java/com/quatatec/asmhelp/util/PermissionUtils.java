package com.quatatec.asmhelp.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.quatatec.asmhelp.compat.CompatHelper;

import java.lang.reflect.Method;

/**
 * The state of the permissions a call show needs, as PackageManager.PERMISSION_GRANTED or
 * PERMISSION_DENIED. Vendor switches are read where the ROM exposes them (MIUI app ops, the vivo
 * permission manager); a switch that stock Android does not have counts as granted.
 */
public class PermissionUtils {
    /** MIUI app ops: start on boot, and show when locked. */
    private static final int MIUI_OP_AUTO_START = 10008;
    private static final int MIUI_OP_SHOW_WHEN_LOCKED = 10020;

    public static int checkAutoStartPermission(Context context) {
        int rom = RomUtils.getRomType();
        if (rom == RomUtils.ROM_MIUI) {
            return toResult(isMiuiOpAllowed(context, MIUI_OP_AUTO_START));
        }
        if (rom == RomUtils.ROM_VIVO) {
            return toResult(CompatHelper.getBackgroundMode(context) == CompatHelper.MODE_ALLOWED);
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The caller video needs the lock-screen switch on MIUI and the call-screen switch on vivo;
     * elsewhere it is drawn over other apps.
     */
    public static int checkShowVideoPermission(Context context) {
        int rom = RomUtils.getRomType();
        if (rom == RomUtils.ROM_MIUI) {
            return toResult(isMiuiOpAllowed(context, MIUI_OP_SHOW_WHEN_LOCKED));
        }
        if (rom == RomUtils.ROM_VIVO) {
            return toResult(CompatHelper.getCallShowMode(context) == CompatHelper.MODE_ALLOWED);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return toResult(Settings.canDrawOverlays(context));
        }
        return PackageManager.PERMISSION_GRANTED;
    }

    public static int checkNotificationPermission(Context context) {
        return toResult(NotificationManagerCompat.from(context).areNotificationsEnabled());
    }

    /**
     * Whether this app is among the enabled notification listeners.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    private static int toResult(boolean granted) {
        return granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }

    private static boolean isMiuiOpAllowed(Context context, int op) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method checkOp = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int mode = (Integer) checkOp.invoke(manager, op, android.os.Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }
}
