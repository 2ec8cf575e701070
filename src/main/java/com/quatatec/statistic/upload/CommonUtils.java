package com.quatatec.statistic.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import com.quatatec.statistic.util.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers of the uploader: time stamps, network state and reading answers.
 */
public class CommonUtils {

    public static String formatTime(long millis) {
        return com.quatatec.statistic.util.CommonUtils.formatTimestamp(millis);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkReady(context);
    }

    /**
     * True when Data Saver blocks this app's background data on the current (metered) network.
     */
    public static boolean isRestricted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null && manager.isActiveNetworkMetered()
                && manager.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }

    /**
     * Reads the stream to its end; a null stream gives an empty array.
     */
    public static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        if (inputStream == null) {
            return buffer.toByteArray();
        }
        byte[] chunk = new byte[4096];
        int read;
        while ((read = inputStream.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        return buffer.toByteArray();
    }
}
