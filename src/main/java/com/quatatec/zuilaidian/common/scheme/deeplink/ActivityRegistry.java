/*
 * Keeps a static list of Activity instances through register and unregister, and answers whether
 * the package manager can resolve an Intent to any activity. SchemeRouter checks canResolve before
 * each start, so a scheme Intent with no matching filter returns false instead of being launched.
 */
package com.quatatec.zuilaidian.common.scheme.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已注册的{@link Activity}，并判断 Intent 是否有可处理的页面
 */
public class ActivityRegistry {

    /**
     * Request codes that SchemeRouter and SchemeWebViewClient pass to startActivityForResult.
     */
    public static final int REQUEST_BROWSER = 240;//请求Browser
    public static final int REQUEST_CLOSE = 241;

    private static ArrayList<Activity> activities = new ArrayList<>();

    /**
     * 是否有能处理该 Intent 的页面
     *
     * @param context
     * @param intent
     * @return
     */
    public static boolean canResolve(Context context, Intent intent) {
        // Flags 0 apply no extra match filtering; a null or empty result counts as unresolvable.
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfos != null && resolveInfos.size() > 0;
    }

    public static void register(Activity activity) {
        activities.add(activity);
    }

    public static void unregister(Activity activity) {
        activities.remove(activity);
    }

}
