package com.quatatec.asmhelp.compat;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;

/**
 * vivo keeps some of an app's permissions in its own permission manager instead of the system
 * settings. These read them: 0 means allowed, 1 denied; a row that cannot be read counts as
 * denied.
 */
public class CompatHelper {
    public static final int MODE_ALLOWED = 0;
    public static final int MODE_DENIED = 1;
    private static final String VIVO_PERMISSIONS = "content://com.vivo.permissionmanager.provider.permission/";

    /** Whether the app may start itself in the background (auto start). */
    public static int getBackgroundMode(Context context) {
        return queryVivoMode(context, "bg_start_up_apps");
    }

    /** Whether the app may bring up its call screen from the background. */
    public static int getCallShowMode(Context context) {
        return queryVivoMode(context, "start_bg_activity");
    }

    /** Whether the app may show its screens over the lock screen. */
    public static int getLockScreenMode(Context context) {
        return queryVivoMode(context, "control_locked_screen_action");
    }

    /**
     * For older models whose window shows a black frame when video surfaces appear: a
     * translucent window format avoids it.
     */
    public static void applyModelWorkaround(Activity activity) {
        activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    private static int queryVivoMode(Context context, String table) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(Uri.parse(VIVO_PERMISSIONS + table), null,
                    "pkgname = ?", new String[]{context.getPackageName()}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex("currentstate");
                if (column >= 0) {
                    return cursor.getInt(column);
                }
            }
        } catch (Exception ignored) {
            // Not a vivo device, or the permission manager is not readable.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return MODE_DENIED;
    }
}
