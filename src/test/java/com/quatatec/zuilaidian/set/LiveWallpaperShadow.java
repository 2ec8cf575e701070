package com.quatatec.zuilaidian.set;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.List;

/**
 * The system's live-wallpaper setting. Robolectric's own WallpaperManager shadow names a class
 * that only exists from SDK 36, so WallpaperManager cannot even load on SDK 35 with it; this one
 * keeps the chosen live wallpaper and describes it from the manifest, as the system does.
 */
@Implements(WallpaperManager.class)
public class LiveWallpaperShadow {

    private static ComponentName component;

    @Resetter
    public static void reset() {
        component = null;
    }

    @Implementation
    protected boolean setWallpaperComponent(ComponentName name) {
        component = name;
        return true;
    }

    @Implementation
    protected WallpaperInfo getWallpaperInfo() throws Exception {
        if (component == null) {
            return null;
        }
        Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(component);
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(intent, PackageManager.GET_META_DATA);
        return new WallpaperInfo(RuntimeEnvironment.getApplication(), services.get(0));
    }
}
