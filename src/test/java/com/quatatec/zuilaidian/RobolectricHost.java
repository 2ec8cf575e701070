package com.quatatec.zuilaidian;

import com.facebook.soloader.SoLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs before Robolectric creates the app's Application: Fresco's native loader gets no native
 * library folder on this host, so it is put in its test mode; the stand-in server is started and
 * the app's server setting points at it. ARouter keeps its first Application in static fields, so
 * it is marked uninitialised for each test's new Application, and the statistics SDK forgets
 * its agents.
 */
public class RobolectricHost implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
        TestSupport.server();
        ReflectionHelpers.setStaticField(com.alibaba.android.arouter.launcher.ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        // The statistics SDK keeps one agent and one uploader per Application, and NiuDataAPI
        // talks to the first agent it finds: forget those of earlier tests.
        for (String holder : new String[]{"com.quatatec.statistic.StatAgent", "com.quatatec.statistic.EventUploader"}) {
            ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(
                    ReflectionHelpers.loadClass(getClass().getClassLoader(), holder), "instances").clear();
        }
    }
}
