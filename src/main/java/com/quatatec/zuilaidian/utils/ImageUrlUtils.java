package com.quatatec.zuilaidian.utils;

import android.text.TextUtils;

/**
 * Description: 图片的链接处理
 */

public class ImageUrlUtils {

    /**
     * oss根据宽度缩放图片
     */
    public static String resizeImageUrl(String url, int space) {
        String resizeUrl = "";
        if (TextUtils.isEmpty(url)) {
            return resizeUrl;
        }
        // Only http(s) URLs get OSS parameters; qlogo.cn avatars are returned unchanged. The query
        // is appended with "?", or with "&" when the URL already has one.
        if (url.startsWith("http")) {
            if (url.contains("qlogo.cn")) {
                return url;
            } else {
                // limit_1 keeps the image from being enlarged. For example, space 300 gives url +
                // "?x-oss-process=image/resize,w_300,limit_1".
                return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + space + ",limit_1";
            }
        }
        return url;
    }

    /**
     * oss将图片转换成WebP格式，质量为100
     */
    public static String formatImageUrlWebp(String url) {
        String resizeUrl = "";
        if (TextUtils.isEmpty(url)) {
            return resizeUrl;
        }
        if (url.startsWith("http")) {
            if (url.contains("qlogo.cn")) {
                return url;
            } else {
                return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/format,webp/quality,Q_100";
            }
        }
        return url;
    }
}
