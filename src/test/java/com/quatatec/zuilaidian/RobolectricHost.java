package com.quatatec.zuilaidian;

import com.facebook.soloader.SoLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs before Robolectric creates the app's Application: Fresco's native loader gets no native
 * library folder on this host, so it is put in its test mode; the stand-in server is started and
 * the app's server setting points at it. ARouter keeps its first Application in static fields, so
 * it is marked uninitialised for each test's new Application; EventBus forgets the subscribers
 * of earlier tests, and the statistics SDK its agents.
 */
public class RobolectricHost implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Errors thrown on the main looper by Rx callbacks reach the default handler; without one
        // the crash handlers that the app chains in fail with their own NullPointerException.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                throw error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
            });
        }
        SoLoader.setInTestMode();
        TestSupport.server();
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(com.alibaba.android.arouter.launcher.ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        // The app's tap throttles measure the real clock: a tap of an earlier test must not count.
        ReflectionHelpers.setStaticField(com.quatatec.zuilaidian.utils.CommonUtils.class, "lastClickTime", 0L);
        // ButterKnife's click debounce is re-enabled by a post to the main looper, which a test
        // may end before running.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // ContactsLoader keeps one instance per process, which remembers whether it has asked.
        ReflectionHelpers.setStaticField(com.quatatec.zuilaidian.utils.callhelper.ContactsLoader.class, "instance", null);
        // The statistics SDK keeps one agent and one uploader per Application, and NiuDataAPI
        // talks to the first agent it finds: forget those of earlier tests.
        for (String holder : new String[]{"com.quatatec.statistic.StatAgent", "com.quatatec.statistic.EventUploader"}) {
            ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(
                    ReflectionHelpers.loadClass(getClass().getClassLoader(), holder), "instances").clear();
        }
    }
}
