/*
 * Turns a URL string into a page launch. dispatchUrl treats the string as a deep link, as an
 * intent URI that contains the app scheme and host, or as a plain web address. Intent URIs are
 * rewritten into deep links, and anything that cannot be handled opens BrowserActivity. openNative
 * builds deep link strings and sends them through dispatchUrl. handleIntent routes an Intent that
 * was already received.
 */
package com.quatatec.zuilaidian.common.scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quatatec.zuilaidian.common.scheme.constants.SchemeConfig;
import com.quatatec.zuilaidian.common.scheme.deeplink.SchemeRouter;
import com.quatatec.zuilaidian.common.scheme.router.PageRouter;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;

import java.util.Iterator;

public class SchemeLauncher {
    static {
        // Runs when the class is first loaded, so the "home" route exists only after
        // SchemeLauncher has been touched.
        PageRouter.routes.put(SchemeConfig.HOME_NAME, MainActivity.class);
    }

    /**
     * 转发URL，根据传入的uri跳转到指定页面
     *
     * @param context 上下文
     * @param uri     URI
     */
    public static void dispatchUrl(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (SchemeRouter.isDeepLink(uri)) {
            SchemeRouter.open(context, uri);
        } else if (uri.contains(SchemeConfig.SCHEME) && uri.contains(SchemeConfig.HOST)) {//常规链接
            Intent intent = null;
            try {
                // Parse failures leave intent null, which sends the string to the browser below.
                intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            } catch (Exception exception) {
            }
            if (intent != null) {
                try {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String params = "";
                        Iterator<String> iterator = bundle.keySet().iterator();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            if (TextUtils.equals(SchemeConfig.JUMP_TYPE, key)) {
                                continue;
                            }
                            // Keys go in unencoded and values are Uri-encoded. With extras a=1 and
                            // b="x y" plus jumpType=share, params becomes "a=1&b=x%20y&", and the
                            // pair order follows the bundle's key set.
                            params += key + "=" + Uri.encode(String.valueOf(bundle.get(key))) + "&";
                        }
                        if (!TextUtils.isEmpty(params)) {
                            // Drops the trailing '&'. With no other extras, params stays empty and
                            // the built link ends in a bare '?'.
                            params = params.substring(0, params.length() - 1);
                        }
                        String jumpType = intent.getStringExtra(SchemeConfig.JUMP_TYPE);
                        SchemeRouter.open(context, TextUtils.isEmpty(jumpType) ? SchemeConfig.SCHEME + "://" + SchemeConfig.HOST + SchemeConfig.PATH_NATIVE + "?" + params :
                                SchemeConfig.SCHEME + "://" + SchemeConfig.HOST +
                                        "/" + jumpType + "?" + params);
                    } else {
                        openBrowser(context, uri);
                    }
                } catch (Exception e) {
                    openBrowser(context, uri);
                }
            } else {
                openBrowser(context, uri);
            }
        } else {
            openBrowser(context, uri);
        }
    }

    /**
     * 打开浏览器页面
     *
     * @param context 上下文
     * @param url     地址
     */
    private static void openBrowser(Context context, String url) {
        context.startActivity(new Intent(context, BrowserActivity.class).putExtra("extra_url", url));
    }

    /**
     * 处理Intent
     *
     * @param activity 作用上下文
     * @param intent   Intent
     */
    public static void handleIntent(Activity activity, Intent intent) {
        if (activity == null || intent == null) {
            return;
        }
        // Replaces the activity's intent so later getIntent calls see the routed one.
        activity.setIntent(intent);
        PageRouter.getInstance().route(activity, intent);
    }

    /**
     * key is appended right after uri with nothing between them. With requireLogin the name goes
     * to the /native route table; without it, a_name names a class for /native_no_params.
     */
    public static void openNative(Context context, boolean requireLogin, String uri, String key) {
        String func = SchemeConfig.SCHEME + "://" + SchemeConfig.HOST;
        if (requireLogin) {
            func += SchemeConfig.PATH_NATIVE + "?name=" + uri + key;
            dispatchUrl(context, func);
        } else {
            func += SchemeConfig.PATH_NATIVE_NO_PARAMS + "?a_name=" + uri + key;
            dispatchUrl(context, func);
        }
    }
}
