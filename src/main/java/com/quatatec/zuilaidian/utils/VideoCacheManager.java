package com.quatatec.zuilaidian.utils;

import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.utils.encypt.EncryptUtil;

import java.io.File;

/**
 * Lets the players use a local copy of a video instead of the network. Videos set as call show or
 * wallpaper are downloaded to {@link AppConfig#downloadDir} under {@link EncryptUtil#encrypt}; a
 * video found there is played from disk.
 */
public class VideoCacheManager {

    private static final VideoCacheManager instance = new VideoCacheManager();
    private final CacheProxy proxy = new CacheProxy();

    public static VideoCacheManager getInstance() {
        return instance;
    }

    public CacheProxy getProxy() {
        return proxy;
    }

    public static class CacheProxy {

        /** The path of the local copy when there is one, else url unchanged. */
        public String getProxyUrl(String url) {
            if (url == null || !url.startsWith("http")) {
                return url;
            }
            File local = new File(AppConfig.downloadDir, EncryptUtil.encrypt(url));
            return local.isFile() && local.length() > 0 ? local.getAbsolutePath() : url;
        }
    }
}
