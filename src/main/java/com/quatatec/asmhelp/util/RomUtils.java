package com.quatatec.asmhelp.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * Tells the vendor ROM from its system properties.
 */
public class RomUtils {
    public static final int ROM_OTHER = 0;
    public static final int ROM_EMUI = 1;
    public static final int ROM_MIUI = 2;
    public static final int ROM_COLOROS = 3;
    public static final int ROM_VIVO = 4;
    public static final int ROM_FLYME = 5;
    public static final int ROM_SAMSUNG = 6;
    public static final int ROM_EUI = 7;

    public static int getRomType() {
        if (hasProperty("ro.build.version.emui")) {
            return ROM_EMUI;
        }
        if (hasProperty("ro.miui.ui.version.name")) {
            return ROM_MIUI;
        }
        if (hasProperty("ro.build.version.opporom")) {
            return ROM_COLOROS;
        }
        if (hasProperty("ro.vivo.os.version") || hasProperty("ro.vivo.rom.version")) {
            return ROM_VIVO;
        }
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            return ROM_FLYME;
        }
        if ("samsung".equalsIgnoreCase(Build.MANUFACTURER) || hasProperty("ro.build.version.samsung")) {
            return ROM_SAMSUNG;
        }
        if (hasProperty("ro.letv.release.version")) {
            return ROM_EUI;
        }
        return ROM_OTHER;
    }

    /**
     * The MIUI version name such as "V12", or "" off MIUI.
     */
    public static String getMiuiVersion() {
        return getSystemProperty("ro.miui.ui.version.name", "");
    }

    /**
     * The system property, or defaultValue when it is missing or empty. Read through
     * android.os.SystemProperties, or with getprop where that is not reachable.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value;
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            value = (String) get.invoke(null, key, "");
        } catch (Exception e) {
            value = readWithGetprop(key);
        }
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    private static boolean hasProperty(String key) {
        return !TextUtils.isEmpty(getSystemProperty(key, ""));
    }

    private static String readWithGetprop(String key) {
        BufferedReader reader = null;
        try {
            Process process = new ProcessBuilder("getprop", key).start();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                    // nothing left to read
                }
            }
        }
    }
}
