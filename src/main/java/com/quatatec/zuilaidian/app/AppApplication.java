package com.quatatec.zuilaidian.app;

import android.content.Context;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The Application named in the manifest. As Tinker wants it, it only names the real application
 * code, {@link com.quatatec.zuilaidian.hotfix.ApplicationDelegate}, which Tinker loads and calls.
 */
public class AppApplication extends TinkerApplication {

    private static AppApplication sInstance;

    public AppApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.quatatec.zuilaidian.hotfix.ApplicationDelegate",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        sInstance = this;
        super.attachBaseContext(base);
    }

    public static AppApplication getInstance() {
        return sInstance;
    }
}
