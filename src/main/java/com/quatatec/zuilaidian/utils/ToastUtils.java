package com.quatatec.zuilaidian.utils;

/**
 * Short toasts from any thread, through the application context.
 */
public class ToastUtils {

    public static void show(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }
}
