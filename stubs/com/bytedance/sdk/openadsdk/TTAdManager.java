package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle (bytedance open ad) SDK, which no registry serves: makes ad loaders. Each
 * loader answers every request with onError (code 20001, no ad), so the callers' no-ad paths run.
 */
public class TTAdManager {

    public static final int ERROR_NO_AD = 20001;
    private static final String NO_AD = "no ad";

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
                listener.onError(ERROR_NO_AD, NO_AD);
            }

            @Override
            public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
                listener.onError(ERROR_NO_AD, NO_AD);
            }

            @Override
            public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
                listener.onError(ERROR_NO_AD, NO_AD);
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
                listener.onError(ERROR_NO_AD, NO_AD);
            }
        };
    }
}
