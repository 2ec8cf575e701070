package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (bytedance open ad) SDK, which no registry serves: a feed (list) ad.
 */
public interface TTFeedAd extends TTNativeAd {
}
