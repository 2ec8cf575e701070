package com.quatatec.zuilaidian.hotfix.util;

import android.app.Application;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

import java.io.File;

/**
 * Installs Tinker for the application and hands it a downloaded patch. A patch is the file
 * files/hotfix/patch.apk of the app; Tinker merges it in its patch service and deletes the file once
 * applied, and the patched code runs from the next start.
 */
public final class PatchManager {

    private static final String PATCH_DIR = "hotfix";
    private static final String PATCH_FILE = "patch.apk";

    private static Application application;
    private static boolean debugEnabled;

    private PatchManager() {
    }

    /**
     * Installs Tinker with its default reporters; only the first call installs.
     */
    public static void install(ApplicationLike applicationLike) {
        if (application != null) {
            return;
        }
        application = applicationLike.getApplication();
        TinkerInstaller.install(applicationLike);
    }

    /**
     * Lets Tinker retry a patch whose merge was interrupted, and makes sure the patch directory
     * exists. Call after install.
     */
    public static void initialize() {
        UpgradePatchRetry.getInstance(application).setRetryEnable(true);
        File dir = new File(application.getFilesDir(), PATCH_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Passes the patch file to Tinker if there is one; without a file nothing happens.
     */
    public static void loadPatch(ApplicationLike applicationLike) {
        Application app = applicationLike.getApplication();
        File patch = new File(new File(app.getFilesDir(), PATCH_DIR), PATCH_FILE);
        if (patch.isFile()) {
            TinkerInstaller.onReceiveUpgradePatch(app, patch.getAbsolutePath());
        }
    }
}
