package com.quatatec.zuilaidian.utils.encypt;

import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * Derives stable local file names from download URLs.
 */
public class EncryptUtil {

    /** Lower-case hex MD5 of text ("" for null). */
    public static String md5(String text) {
        return EncryptUtils.encryptMD5ToString(text == null ? "" : text).toLowerCase();
    }

    /**
     * The file name for a downloaded video: the MD5 of its URL plus the URL's file extension, so
     * players and the media store still see the type. Example: ".../a.mp4" gives "&lt;md5&gt;.mp4".
     */
    public static String encrypt(String url) {
        String name = md5(url);
        String path = url == null ? null : Uri.parse(url).getLastPathSegment();
        if (!TextUtils.isEmpty(path)) {
            int dot = path.lastIndexOf('.');
            if (dot >= 0 && dot < path.length() - 1 && path.length() - dot <= 5) {
                name += path.substring(dot);
            }
        }
        return name;
    }
}
