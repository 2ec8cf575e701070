/*
 * Static entry point that forwards each call to the StatAgent singleton, so app code never holds
 * the agent itself. init hands the context and Configuration to the agent. The other methods reach
 * the agent through StatAgent.getInstance() at the time of each call.
 */
package com.quatatec.statistic;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

public class NiuDataAPI {
    public static void init(Context context, Configuration configuration) {
        StatAgent.init(context, configuration);
    }

    /**
     * Lets the page's script in webView reach the agent through the object "niudata"
     * (niudata_call_up, niudata_track); properties go with every niudata_call_up answer.
     */
    public static void attachWebView(WebView webView, JSONObject properties) {
        // The page's script sees the object under the name "niudata", so changing this string
        // breaks every page that calls it.
        webView.addJavascriptInterface(new NiuDataWebViewInterface(webView.getContext(), properties), "niudata");
    }

    public static void onPageStart(String pageId, String pageName) {
        StatAgent.getInstance().startViewScreen(pageId, pageName);
    }

    public static void onPageEnd(String pageId, String pageName) {
        StatAgent.getInstance().endViewScreen(pageId, pageName);
    }

    /**
     * Same as the two-argument onPageEnd, but passes properties on to the agent's
     * endViewScreenWithProps.
     */
    public static void onPageEnd(String pageId, String pageName, JSONObject properties) {
        StatAgent.getInstance().endViewScreenWithProps(pageId, pageName, properties);
    }

    public static void trackEvent(String eventId, String eventName) {
        // The agent's tracking methods take the name before the id, so the public (id, name) order
        // is swapped here. The other trackEvent and trackClick overloads make the same swap.
        StatAgent.getInstance().trackCustom(eventName, eventId);
    }

    public static void trackEvent(String eventId, String eventName, JSONObject properties) {
        StatAgent.getInstance().trackCustomWithProps(eventName, eventId, properties);
    }

    public static void trackClick(String viewId, String viewName) {
        StatAgent.getInstance().trackClick(viewName, viewId);
    }

    public static void trackClick(String viewId, String viewName, JSONObject properties) {
        StatAgent.getInstance().trackClickWithProps(viewName, viewId, properties);
    }

    public static void setUserId(String userId) {
        StatAgent.getInstance().login(userId);
    }

    /**
     * The agent keeps two user attributes, "gender" and "age"; other keys are ignored.
     */
    public static void setUserInfo(String key, String value) {
        if ("gender".equals(key)) {
            // The value goes in the first slot for gender and in the second slot for age, with
            // null in the slot that is not being set.
            StatAgent.getInstance().updateProfile(value, null);
        } else if ("age".equals(key)) {
            StatAgent.getInstance().updateProfile(null, value);
        }
    }

    public static void logout() {
        StatAgent.getInstance().logout();
    }

    public static void phone(String phone) {
        StatAgent.getInstance().setPhoneNum(phone);
    }

    public static void setIMEI(String imei) {
        StatAgent.getInstance().setImei(imei);
    }

    public static void setChannel(String channel) {
        StatAgent.getInstance().setChannel(channel);
    }

    public static void setGPSLocation(double latitude, double longitude) {
        StatAgent.getInstance().setLocation(latitude, longitude);
    }
}
