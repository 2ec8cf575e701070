package com.quatatec.zuilaidian.app.inject.module;

import android.text.TextUtils;

import com.quatatec.zuilaidian.utils.AppInfo;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's headers to every request: the signed-in user's token ("token", left out when
 * signed out) and os, platform, appVersion, channel and deviceId.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        putHeader(builder, "token", new UserPreferences().getToken());
        putHeader(builder, "os", "android");
        putHeader(builder, "platform", "4");
        putHeader(builder, "appVersion", AppInfo.getVersionName());
        putHeader(builder, "channel", AppInfo.getChannel());
        putHeader(builder, "deviceId", AppInfo.getDeviceId());
        return chain.proceed(builder.build());
    }

    private static void putHeader(Request.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.header(name, value);
        }
    }
}
