/*
 * Answers three questions from system queries: whether a package is installed, whether this app's
 * process is in the foreground, and how to raise this app's task when it is not. bringAppToFront
 * calls isAppInForeground first. Only if that returns false does it scan the running tasks. No
 * state is kept between calls.
 */
package com.quatatec.zuilaidian.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class AppProcessUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        // A blank or whitespace-only name returns false without querying; a null name throws
        // NullPointerException from trim().
        if ("".equals(packageName.trim())) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager
                .getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo pi : packages) {
            // Linear scan with an exact, case-sensitive match, so "com.a" does not match
            // "com.a.b".
            if (pi.packageName.equals(packageName))
                return true;
        }
        return false;
    }

    /**
     * 应用不在前台时，将本应用的任务栈移到前台
     */
    public static void bringAppToFront(Context context) {
        // Any exception from the lookup or the move is caught and ignored, so on failure the call
        // simply does nothing.
        try {
            boolean isAppRunning = isAppInForeground(context);
            if (!isAppRunning) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // At most 100 tasks are examined; the first whose top activity belongs to this
                // package is moved forward, and the loop stops.
                List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
                for (ActivityManager.RunningTaskInfo info : list) {
                    if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                        activityManager.moveTaskToFront(info.id, 1);
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 程序是否在前台运行
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // Compares against the application's main process name, so a secondary process of this app
        // with its own name never matches.
        final String packageName = context.getApplicationInfo().processName;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Importance must be exactly IMPORTANCE_FOREGROUND; visible or service-level processes
            // count as not in the foreground.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
