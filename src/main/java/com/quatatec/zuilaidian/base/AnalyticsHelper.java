/*
 * Sends an analytics event to Umeng's MobclickAgent, using the event id held by the given
 * UmengEnum constant.
 */
package com.quatatec.zuilaidian.base;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsHelper {

    public static void logEvent(Context context, UmengEnum umengId) {
        MobclickAgent.onEvent(context, umengId.eventId);
    }
}
