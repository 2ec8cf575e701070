package com.quatatec.zuilaidian;

import com.facebook.soloader.SoLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs before Robolectric creates the app's Application: Fresco's native loader gets no native
 * library folder on this host, so it is put in its test mode; the stand-in server is started and
 * the app's server setting points at it. ARouter keeps its first Application in static fields, so
 * it is marked uninitialised for each test's new Application.
 */
public class RobolectricHost implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
        TestSupport.server();
        ReflectionHelpers.setStaticField(com.alibaba.android.arouter.launcher.ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(com.alibaba.android.arouter.launcher._ARouter.class, "hasInit", false);
    }
}
