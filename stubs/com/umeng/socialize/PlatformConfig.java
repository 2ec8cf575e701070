package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK, which no registry serves: the stand-in share and sign-in reach
 * no platform, so the platform keys are accepted and not needed.
 */
public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
