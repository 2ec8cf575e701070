package com.quatatec.zuilaidian.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Overlay ("float window") and notification-listener permission state, including the vivo
 * permission manager, which keeps its own overlay switch.
 */
public class FloatWindowPermission {

    /** Mode values as the vivo providers store them. */
    public static final int MODE_ALLOWED = 0;
    public static final int MODE_DENIED = 1;

    private static final String[] VIVO_PROVIDERS = {
            "content://com.vivo.permissionmanager.provider.permission/float_window_apps",
            "content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp"
    };

    private static final FloatWindowPermission instance = new FloatWindowPermission();
    private Context context;

    public static FloatWindowPermission getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * MODE_ALLOWED when this app may draw over other apps, else MODE_DENIED. The vivo permission
     * manager's own record is read first; without one the system setting decides.
     */
    public int getFloatWindowMode(Context context) {
        String packageName = context.getPackageName();
        for (String provider : VIVO_PROVIDERS) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(Uri.parse(provider), null,
                        "pkgname = ?", new String[]{packageName}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex("currentlmode");
                    if (column >= 0) {
                        return cursor.getInt(column);
                    }
                }
            } catch (Exception ignored) {
                // Not a vivo device, or the provider is not readable.
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context) ? MODE_ALLOWED : MODE_DENIED;
        }
        return MODE_ALLOWED;
    }

    /** Whether this app is an enabled notification listener; needs setContext first. */
    public boolean isNotificationListenerEnabled() {
        return context != null
                && NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
