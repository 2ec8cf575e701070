package com.lzy.imagepicker.util;

import android.os.Environment;

/**
 * Stand-in for the ImagePicker library, which no registry serves: storage helpers.
 */
public final class Utils {

    private Utils() {
    }

    public static boolean existSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
