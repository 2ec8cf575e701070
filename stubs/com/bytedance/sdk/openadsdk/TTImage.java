package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (bytedance open ad) SDK, which no registry serves: an image of a native ad.
 */
public interface TTImage {

    String getImageUrl();
}
