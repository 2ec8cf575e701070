/*
 * Builds one JSON payload of event fields and passes it to NiuDataAPI. create stores the app id
 * and key and seeds the page ids, addParam chains extra fields, and a send method then sets
 * event_type and hands over the same params object.
 */
package com.quatatec.zuilaidian.utils;

import android.text.TextUtils;

import com.quatatec.statistic.NiuDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {
    private String appId;
    private String appKey;
    /**
     * Shared by every send on this tracker; each send overwrites event_type, while all other
     * fields added earlier stay in place.
     */
    private JSONObject params = new JSONObject();

    public static EventTracker create(String currentPageId, String sourcePageId, String appId, String appKey) {
        EventTracker tracker = new EventTracker();
        tracker.appId = appId;
        tracker.appKey = appKey;
        try {
            tracker.params.put("current_page_id", currentPageId);
            // source_page_id is left out entirely when the given id is null or empty.
            if (!TextUtils.isEmpty(sourcePageId)) {
                tracker.params.put("source_page_id", sourcePageId);
            }
        } catch (JSONException e) {
            // A rejected put is only logged, and the tracker is still returned without that field.
            e.printStackTrace();
        }
        return tracker;
    }

    /**
     * Returns this so calls can chain; putting a key that is already present replaces its old
     * value.
     */
    public EventTracker addParam(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void sendClick() {
        addParam("event_type", "click");
        NiuDataAPI.trackClick(appId, appKey, params);
    }

    public void sendPageView() {
        addParam("event_type", "view_page");
        // Calls onPageStart and onPageEnd back to back, while sendPageStart and sendPageEnd split
        // the same pair across two calls.
        NiuDataAPI.onPageStart(appId, appKey);
        NiuDataAPI.onPageEnd(appId, appKey, params);
    }

    public void sendPageStart() {
        addParam("event_type", "view_page");
        // No params are passed here; only the later sendPageEnd hands them over.
        NiuDataAPI.onPageStart(appId, appKey);
    }

    public void sendPageEnd() {
        addParam("event_type", "view_page");
        NiuDataAPI.onPageEnd(appId, appKey, params);
    }

    public void sendCustomEvent() {
        addParam("event_type", "custom");
        NiuDataAPI.trackEvent(appId, appKey, params);
    }

    public void sendEvent(String eventType) {
        addParam("event_type", eventType);
        NiuDataAPI.trackEvent(appId, appKey, params);
    }
}
