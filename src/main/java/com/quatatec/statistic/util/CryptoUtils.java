package com.quatatec.statistic.util;

import java.security.MessageDigest;

/**
 * Hides device identifiers before they leave the device.
 */
public class CryptoUtils {

    /**
     * The lower-case hex MD5 digest of the text; empty for null or empty text.
     */
    public static String encrypt(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
