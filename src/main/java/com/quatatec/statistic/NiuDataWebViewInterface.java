package com.quatatec.statistic;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class NiuDataWebViewInterface {
    private Context mContext;
    private JSONObject properties;

    NiuDataWebViewInterface(Context c, JSONObject p) {
        mContext = c;
        properties = p;
    }

    /**
     * Returns the shared properties object with identity fields added, or null if adding a field
     * fails. The same object is changed on every call; only the identity of the current call
     * stays in it.
     */
    @JavascriptInterface
    public String niudata_call_up() {
        String distinctId;
        try {
            if (properties == null) {
                properties = new JSONObject();
            }

            properties.put("os_system", "1");

            // A non-empty user id takes priority. Only when it is empty is the uuid sent, under a
            // different key, and the other key is dropped.
            distinctId = StatAgent.getInstanceOrNull(mContext).getUserId();
            if (!TextUtils.isEmpty(distinctId)) {
                properties.remove("uuid");
                properties.put("user_id", distinctId);
            } else {
                distinctId = StatAgent.getInstance().getDistinctId();
                properties.remove("user_id");
                properties.put("uuid", distinctId);
            }

            return properties.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Any exception is logged and not rethrown, so a bad event string from the page cannot reach
     * the script.
     */
    @JavascriptInterface
    public void niudata_track(String event) {
        try {
            StatAgent statAgent = StatAgent.getInstanceOrNull(mContext);
            statAgent.trackH5(event);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
