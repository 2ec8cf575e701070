package com.quatatec.zuilaidian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.quatatec.zuilaidian.hotfix.ApplicationDelegate;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.activity.SplashActivity;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command (not one of the tests): starts the app under Robolectric as a user
 * would, from the launcher to the main screen, printing the screens it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Stand-in server: " + TestSupport.SERVER);
        System.out.println("Application: " + app.getClass().getName() + ", delegate "
                + ApplicationDelegate.getInstance().getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        print(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The system's permission screen answers; storage is allowed.
        shadowOf(app).getNextStartedActivity();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(0, new String[]{android.Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        if (splash.findViewById(R.id.status_cb).isShown()) {
            System.out.println("  first install: ticking the agreement");
            splash.findViewById(R.id.check_ly).performClick();
        }
        TestSupport.waitFor("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        print(main);
        BottomBar bar = main.findViewById(R.id.bottomBar);
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; bar.getTab(i) != null; i++) {
            tabs.append(i == 0 ? "" : ", ").append(bar.getTab(i).getmTitle());
        }
        System.out.println("  tabs: " + tabs);
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName());
    }
}
