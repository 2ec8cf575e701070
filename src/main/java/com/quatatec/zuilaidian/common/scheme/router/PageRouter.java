/*
 * Routes a received deep link Intent to a page. A single shared instance checks that the intent's
 * data is a deep link with a path, parses its query, and branches on the path. /jump opens the
 * browser with the link attached. /native looks up a class by name in the static routes table.
 * /native_no_params loads a class by reflection. Query values are passed as string extras.
 */
package com.quatatec.zuilaidian.common.scheme.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.quatatec.zuilaidian.common.scheme.constants.SchemeConfig;
import com.quatatec.zuilaidian.common.scheme.deeplink.QueryParams;
import com.quatatec.zuilaidian.common.scheme.deeplink.SchemeRouter;
import com.quatatec.zuilaidian.common.scheme.deeplink.UrlUtils;
import com.quatatec.zuilaidian.common.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PageRouter {
    private static PageRouter instance = new PageRouter();
    private static WebView webView;
    /**
     * Public and mutable: any code may add name-to-class entries, and a name with no entry makes
     * /native routing do nothing.
     */
    public static Map<String, Class<?>> routes = new HashMap<>();

    public static PageRouter getInstance() {
        return instance;
    }

    private PageRouter() {
    }

    /**
     * 路由
     *
     * @param context 上下文
     * @param intent  Intent
     * @return 仅 /jump 路径跳转时返回 true
     */
    public boolean route(Activity context, Intent intent) {

        // 参数解析
        Uri uri = intent.getData();
        // Intents without data or without a path are ignored and return false.
        if (uri == null) {
            return false;
        }
        String uriStr = uri.toString();
        if (TextUtils.isEmpty(uriStr)) {
            return false;
        }
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (!SchemeRouter.isDeepLink(uriStr)) {
            return false;
        }

        // URI 参数解析
        QueryParams queryParams = UrlUtils.parseQuery(uriStr);
        Set<String> keys = queryParams.getKeys();

        // 通用参数
        boolean requireLogin = TextUtils.equals("1", queryParams.getFirstValue(SchemeConfig.NEED_LOGIN));

        if (TextUtils.equals(SchemeConfig.PATH_JUMP, path)) {// 正常跳转
            String url = queryParams.getFirstValue(SchemeConfig.URL);
            Bundle bundle = new Bundle();
            // Uses the same keys BrowserActivity reads, so the browser can re-parse the full link
            // for its title and back options.
            bundle.putString("extra_url", url);
            bundle.putString("extra_uri", uriStr);

            if (requireLogin) {
                SchemeRouter.startBrowser(context, bundle);
            } else {
                SchemeRouter.startBrowser(context, bundle);
            }
            return true;
        } else if (TextUtils.equals(SchemeConfig.PATH_NATIVE, path)) {
            String name = queryParams.getFirstValue(SchemeConfig.NAME);
            Bundle bundle = new Bundle();

            Class<?> targetClass = routes.get(name);
            if (targetClass == null) {
                // Unknown names return false without starting anything.
                return false;
            }
            if (keys != null) {
                for (String key : keys) {
                    // The name key is skipped, so the target page receives only its own
                    // parameters.
                    if (key.equals(SchemeConfig.NAME)) {
                        continue;
                    }
                    bundle.putString(key, queryParams.getFirstValue(key));
                }
            }
            if (requireLogin) {
                SchemeRouter.startPage(context, targetClass, bundle);
            } else {
                SchemeRouter.startPage(context, targetClass, bundle);
            }
        } else if (TextUtils.equals(SchemeConfig.PATH_NATIVE_NO_PARAMS, path)) {
            String a_name = queryParams.getFirstValue(SchemeConfig.A_NAME);
            try {
                // The class is resolved under the application package plus ".ui.". For example,
                // a_name "main.activity.MainActivity" in package com.quatatec.zuilaidian loads
                // com.quatatec.zuilaidian.ui.main.activity.MainActivity.
                Class<?> targetClass = Class.forName(context.getPackageName() + ".ui." + a_name);
                Bundle bundle = new Bundle();
                if (keys != null) {
                    for (String key : keys) {
                        // Unlike /native, every key is copied, including a_name itself.
                        bundle.putString(key, queryParams.getFirstValue(key));
                    }
                }
                if (requireLogin) {
                    SchemeRouter.startPage(context, targetClass, bundle);
                } else {
                    SchemeRouter.startPage(context, targetClass, bundle);
                }
            } catch (Exception e) {
                // A missing class or a failed start is only logged; nothing is opened.
                Logger.error(e.getMessage());
            }
        }
        // Native paths reach here too, so false does not mean that no page started.
        return false;
    }
}
