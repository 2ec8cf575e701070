package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Stand-in for the Pangle (bytedance open ad) SDK, which no registry serves: a full-screen draw
 * (video feed) ad with its own view.
 */
public interface TTDrawFeedAd extends TTFeedAd {

    View getAdView();
}
