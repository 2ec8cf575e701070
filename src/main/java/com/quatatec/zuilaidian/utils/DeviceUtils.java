package com.quatatec.zuilaidian.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.ui.main.widget.FlashlightHelper;

import java.io.File;
import java.math.BigDecimal;

/**
 * Screen metrics, cache directories and the flashlight blink used when a call comes in.
 */
public class DeviceUtils {

    /** Blink mode with short flashes; its value is the length of one flash in milliseconds. */
    public static final int MODE_SHORT = 150;

    private static final int BLINK_COUNT = 3;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Runnable pendingBlink;
    private static long lastEventTime;

    public static int dpToPx(float dp) {
        return SizeUtils.dp2px(dp);
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }

    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    /**
     * The external cache directory when external storage is mounted, else the internal one.
     */
    public static File getDiskCacheDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File external = context.getExternalCacheDir();
            if (external != null) {
                return external;
            }
        }
        return context.getCacheDir();
    }

    public static long getFolderSize(File folder) {
        return FileUtils.getLength(folder);
    }

    /**
     * Formats a byte count with two decimals at most, e.g. 0 gives "0KB" and 1572864 gives "1.5MB".
     */
    public static String formatDataSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()
                + units[unit];
    }

    public static void clearInternalCache(Context context) {
        CleanUtils.cleanInternalCache();
    }

    public static void clearExternalCache(Context context) {
        CleanUtils.cleanExternalCache();
    }

    /**
     * True when the previous call came less than interval ms ago; every call records its time.
     */
    public static boolean isDoubleClickWithin(long interval) {
        long now = System.currentTimeMillis();
        boolean tooSoon = now - lastEventTime < interval;
        lastEventTime = now;
        return tooSoon;
    }

    /**
     * With enabled, flashes the torch BLINK_COUNT times, each flash and pause lasting mode ms;
     * without, stops any blinking and turns the torch off.
     */
    public static void blinkFlashlight(Context context, boolean enabled, int mode) {
        final Context appContext = context.getApplicationContext();
        cancelBlink();
        if (!enabled) {
            setTorch(appContext, false);
            return;
        }
        pendingBlink = new Runnable() {
            int step = 0;

            @Override
            public void run() {
                boolean on = step % 2 == 0;
                setTorch(appContext, on);
                step++;
                if (step < BLINK_COUNT * 2) {
                    mainHandler.postDelayed(this, mode);
                } else {
                    pendingBlink = null;
                }
            }
        };
        mainHandler.post(pendingBlink);
    }

    /**
     * Stops blinking, turns the torch off and frees the camera held on older systems.
     */
    public static void releaseCamera() {
        if (pendingBlink != null) {
            cancelBlink();
            setTorch(AppApplication.getInstance(), false);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            new FlashlightHelper().release();
        }
    }

    private static void cancelBlink() {
        if (pendingBlink != null) {
            mainHandler.removeCallbacks(pendingBlink);
            pendingBlink = null;
        }
    }

    private static void setTorch(Context context, boolean on) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                String cameraId = findFlashCamera(cameraManager);
                if (cameraId != null) {
                    cameraManager.setTorchMode(cameraId, on);
                }
            } else {
                FlashlightHelper.setFlashlight(on);
            }
        } catch (Exception e) {
            // No flash, or the camera is in use by another app.
            cancelBlink();
        }
    }

    private static String findFlashCamera(CameraManager cameraManager) throws CameraAccessException {
        if (cameraManager == null) {
            return null;
        }
        for (String id : cameraManager.getCameraIdList()) {
            Boolean hasFlash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            if (Boolean.TRUE.equals(hasFlash)) {
                return id;
            }
        }
        return null;
    }
}
