package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng share SDK, which no registry serves. Whether a platform app is installed
 * is asked of the PackageManager. Sign-in (getPlatformInfo) reaches no platform: it completes at
 * once with the user fields read from the system properties umeng.signin.openid,
 * umeng.signin.unionid, umeng.signin.name, umeng.signin.iconurl, umeng.signin.gender and
 * umeng.signin.city (a test or the start command sets them); without umeng.signin.openid it ends
 * with onError.
 */
public class UMShareAPI {

    public static final int ACTION_GET_PROFILE = 2;
    private static final String[] USER_FIELDS = {"openid", "unionid", "name", "iconurl", "gender", "city"};
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (System.getProperty("umeng.signin.openid") == null) {
            listener.onError(platform, ACTION_GET_PROFILE,
                    new IllegalStateException("no signed-in user set (umeng.signin.openid)"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        for (String field : USER_FIELDS) {
            data.put(field, System.getProperty("umeng.signin." + field, ""));
        }
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    /** Results need no forwarding here: share and sign-in finish before they return. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
