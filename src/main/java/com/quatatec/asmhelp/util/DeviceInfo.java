package com.quatatec.asmhelp.util;

import android.os.Build;

/**
 * The device's model, vendor and ROM.
 */
public class DeviceInfo {
    public static final int DEVICE_OTHER = 0;
    public static final int DEVICE_HUAWEI = 1;
    public static final int DEVICE_XIAOMI = 2;
    public static final int DEVICE_OPPO = 3;
    public static final int DEVICE_VIVO = 4;

    /**
     * Build.MODEL, never null.
     */
    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * The ROM as RomUtils tells it (RomUtils.ROM_*).
     */
    public static int getRomType() {
        return RomUtils.getRomType();
    }

    /**
     * The vendor from Build.MANUFACTURER and Build.BRAND (DEVICE_*).
     */
    public static int getDeviceType() {
        String vendor = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase();
        if (vendor.contains("huawei") || vendor.contains("honor")) {
            return DEVICE_HUAWEI;
        }
        if (vendor.contains("xiaomi") || vendor.contains("redmi")) {
            return DEVICE_XIAOMI;
        }
        if (vendor.contains("oppo")) {
            return DEVICE_OPPO;
        }
        if (vendor.contains("vivo")) {
            return DEVICE_VIVO;
        }
        return DEVICE_OTHER;
    }
}
