package com.quatatec.zuilaidian;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.stubserver.StubServer;
import com.quatatec.zuilaidian.utils.CommonUtils;

import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Test helper: starts the stand-in server once on a free loopback port and points the app's
 * server setting at it before the Application starts; waits for work done on other threads.
 */
public final class TestSupport {

    public static final String SERVER;

    /** The eight permissions RingtoneHelper and PermissionDialogHelper ask for. */
    public static final String[] RINGTONE_PERMISSIONS = {Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static {
        try {
            SERVER = StubServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(AppConfig.SERVER_PROPERTY, SERVER);
        System.setProperty(AppConfig.TEST_SERVER_PROPERTY, SERVER);
    }

    private TestSupport() {
    }

    /** Call from a static initializer or @BeforeClass, before the app starts. */
    public static String server() {
        return SERVER;
    }

    /**
     * The app's tap throttles read the real clock, which a fast test does not move: a test clears
     * them before a tap that a user would make after a pause. (RobolectricHost clears them before
     * each test.)
     */
    public static void clearTapThrottle() {
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastClickTime", 0L);
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
