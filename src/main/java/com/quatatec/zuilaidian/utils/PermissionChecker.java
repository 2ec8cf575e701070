/*
 * A background thread that polls one permission or setting every 500 ms until it is granted, then
 * reports to PermissionManager. setContext and setCheckType have to be called before start(),
 * because run reads both fields and checkType selects which check runs in each pass. The TYPE_
 * codes match the feature types in FeatureResources.
 */
package com.quatatec.zuilaidian.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import com.quatatec.asmhelp.core.PermissionManager;
import com.quatatec.asmhelp.util.PermissionUtils;

public class PermissionChecker extends Thread {
    public static final int TYPE_SHOW_VIDEO = 2;
    public static final int TYPE_SETTINGS_WRITE = 3;
    public static final int TYPE_AUTO_START = 4;
    public static final int TYPE_NOTIFICATION_LISTENER = 5;
    public static final int TYPE_NOTIFICATION_SHOW = 6;
    public static final int TYPE_OVERLAY = 1;
    Context context;
    /**
     * -1 matches no case, so without setCheckType granted is never set and the loop does not end.
     */
    int checkType = -1;

    @Override
    public void run() {
        super.run();
        boolean granted = false;
        // Poll every 500 ms until the requested permission is granted
        while (!granted) {
            switch (checkType) {
                default:
                    break;
                case TYPE_OVERLAY:
                    // Settings.canDrawOverlays exists only from API 23, so older versions count as
                    // granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        granted = Settings.canDrawOverlays(context);
                        break;
                    } else {
                        granted = true;
                        break;
                    }
                case TYPE_SHOW_VIDEO:
                    granted = PermissionUtils.checkShowVideoPermission(context) == PackageManager.PERMISSION_GRANTED;
                    break;
                case TYPE_SETTINGS_WRITE:
                    // Settings.System.canWrite also needs API 23; older versions pass at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        granted = Settings.System.canWrite(context);
                    } else {
                        granted = true;
                    }
                    break;
                case TYPE_AUTO_START:
                    granted = PermissionUtils.checkAutoStartPermission(context) == PackageManager.PERMISSION_GRANTED;
                    break;
                case TYPE_NOTIFICATION_LISTENER:
                    // Below API 23 this check is skipped and treated as granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        granted = PermissionUtils.isNotificationListenerEnabled(context);
                    } else {
                        granted = true;
                    }
                    break;
                case TYPE_NOTIFICATION_SHOW:
                    granted = PermissionUtils.checkNotificationPermission(context) == PackageManager.PERMISSION_GRANTED;
                    break;
            }
            // Also sleeps after a successful check, so the report comes at least 500 ms later;
            // SystemClock.sleep does not throw on interrupt, so interrupting the thread does not
            // end the loop.
            SystemClock.sleep(500);
        }
        if (granted) {
            // The loop exits only when granted is true, so this call always passes false.
            PermissionManager.getInstance().notifyPermissionResult(!granted);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }
}
