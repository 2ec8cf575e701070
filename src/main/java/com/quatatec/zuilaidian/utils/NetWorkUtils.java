package com.quatatec.zuilaidian.utils;

import com.blankj.utilcode.util.NetworkUtils;

public class NetWorkUtils {

    /** Whether the device has a connected network. */
    public static boolean isConnected() {
        return NetworkUtils.isConnected();
    }
}
