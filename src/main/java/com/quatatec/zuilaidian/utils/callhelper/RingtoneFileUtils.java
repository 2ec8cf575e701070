package com.quatatec.zuilaidian.utils.callhelper;

import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public class RingtoneFileUtils {

    private static final String APP_DIR_NAME = "CMShow_cn";
    private static final String RINGTONE_DIR_NAME = "ringtone";


    /**
     * Returns "" when external storage is missing or not writable, so callers receive a relative
     * path in that case.
     */
    public static String getAppDirectory() {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();

        if (externalStorageDirectory == null) {
            return "";
        }
        if (!externalStorageDirectory.canWrite()) {
            return "";
        }
        String absolutePath = externalStorageDirectory.getAbsolutePath();

        return ensureDirectory(absolutePath + File.separator + APP_DIR_NAME);
    }

    public static String ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // mkdir creates only the last path part, and its result is ignored; the path is
            // returned even if creation failed.
            file.mkdir();
        }
        return path;
    }

    public static String getRingtoneDirectory() {
        // When getAppDirectory returns "", this becomes a path that starts at the root, e.g.
        // "/ringtone".
        return getAppDirectory() + File.separator + RINGTONE_DIR_NAME;
    }



    public static boolean copyFileOrDirectory(File src, File dst) {
        if (src == null || !src.exists()) {
            return false;
        }
        if (src.isDirectory()) {
            return copyDirectory(src, dst);
        }
        return FileUtils.copy(src, dst);
    }


    private static boolean copyDirectory(File src, File dst) {
        if (src == null || !src.exists() || !src.isDirectory()) {
            return false;
        }

        if (dst.exists()) {
            // An existing destination is removed with its contents before copying.
            FileUtils.delete(dst);
        }
        dst.mkdir();

        File[] files = src.listFiles();
        boolean ok = true;
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Failures of nested copies are passed up to the top level.
                    ok = copyDirectory(f, new File(dst, f.getName())) && ok;
                } else {
                    ok = FileUtils.copy(f, new File(dst, f.getName())) && ok;
                }
            }
        } else {
            // An empty or unreadable source directory returns false, even though the destination
            // was already created.
            return false;
        }

        return ok;
    }

}
