package com.quatatec.zuilaidian.start;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TestSupport;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.common.scheme.BrowserActivity;
import com.quatatec.zuilaidian.stubserver.StubServer;
import com.quatatec.zuilaidian.ui.main.activity.DebugActivity;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.activity.SplashActivity;
import com.quatatec.zuilaidian.ui.main.fragment.MeFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.IndexFragment;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * From the launcher to the main tabs: SplashActivity asks for the permissions, SplashPresenter
 * fetches the dictionary from the stand-in server, goToMain opens MainActivity, which builds its
 * tabs from the dictionary and checks for an update; and the debug environment switch.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // The dictionary is static and would outlive the previous test's Application.
        AppDictionaryData.applyDictionary(null);
    }

    @After
    public void restoreServer() {
        StubServer.setDictionaryError(null);
        System.setProperty(AppConfig.TEST_SERVER_PROPERTY, TestSupport.SERVER);
    }

    @Test
    public void launcherReachesTheTabsTheDictionaryAsksFor() {
        MainActivity main = laterLaunchToMain();

        BottomBar bar = main.findViewById(R.id.bottomBar);
        assertEquals(asList("首页", "探索", "推荐", "小视频", "我的"), tabTitles(bar));
        assertEquals(asList(IndexFragment.class), shownFragments(main));
        // MainPresenter.start: the server's 2.0.0 is newer than the app's 1.0.0.
        SharedPreferences prefs = app.getSharedPreferences("investAdviser", Context.MODE_PRIVATE);
        TestSupport.waitFor("update check", () -> prefs.contains("version_need_update"));
        assertTrue(new UserPreferences().isVersionNeedUpdate());

        bar.getTab(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(MeFragment.class), shownFragments(main));
        TestSupport.waitFor("tab click reported", () -> StubServer.statisticsUploads().stream()
                .anyMatch(upload -> upload.toString().contains("\"mine_click\"")));
    }

    @Test
    public void firstInstallWaitsAtTheAgreementUntilItIsTicked() {
        SplashActivity splash = launch();
        TextView agreement = splash.findViewById(R.id.argument_tv);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.status_cb).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        answerPermissions(splash, PERMISSION_DENIED);
        TestSupport.waitFor("dictionary applied", () -> AppDictionaryData.getConfig().recommendEnabled);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The privacy link, unticked, opens the page at once.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(agreement);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(AppConfig.h5BaseUrl + "/contract/privacy_xieyi", browser.getStringExtra("extra_url"));

        splash.findViewById(R.id.check_ly).performClick();
        // The one-second hold is measured on the real clock: a fast run leaves through its timer.
        TestSupport.waitFor("main screen started", () -> shadowOf(app).peekNextStartedActivity() != null);
        openMain(shadowOf(app).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        assertFalse(new UserPreferences().isFirstInstall());
    }

    @Test
    public void dictionaryErrorStillReachesMainWithTheDefaultTabs() {
        StubServer.setDictionaryError("500");
        MainActivity main = laterLaunchToMain();
        assertEquals(asList("首页", "探索", "我的"), tabTitles(main.findViewById(R.id.bottomBar)));
    }

    @Test
    public void storageAskedThroughUtilcodesScreenStillReachesMain() {
        Utils.init(app);  // utilcode keeps the first test's Application in a static field
        new UserPreferences().setNotFirstInstall();
        SplashActivity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // Storage is not granted: PermissionUtils asks for it from its own screen.
        // (UtilsTransActivity4MainProcess only where utilcode can read the process name; here it cannot.)
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(UtilsTransActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());  // the splash's own
        UtilsTransActivity screen = Robolectric.buildActivity(UtilsTransActivity.class, ask).setup().get();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());  // the screen's
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertTrue(asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PERMISSION_DENIED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertTrue(screen.isFinishing());
        TestSupport.waitFor("main screen started", () -> shadowOf(app).peekNextStartedActivity() != null);
        openMain(shadowOf(app).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void debugEntrySwitchesTheEnvironment() {
        MainActivity main = laterLaunchToMain();
        String server = TestSupport.SERVER;
        String testServer = server.replace("127.0.0.1", "localhost");
        System.setProperty(AppConfig.TEST_SERVER_PROPERTY, testServer);

        main.findViewById(android.R.id.content).performLongClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), intent.getComponent().getClassName());
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) debug.findViewById(android.R.id.content)).getChildAt(0);

        buttons.getChildAt(1).performClick();
        assertBaseUrls(AppConfig.ENVIRONMENT_TEST, testServer);
        AppConfig.applyEnvironment(app);  // as the next start does
        assertBaseUrls(AppConfig.ENVIRONMENT_TEST, testServer);

        buttons.getChildAt(2).performClick();
        assertBaseUrls(AppConfig.ENVIRONMENT_PRODUCTION, server);
    }

    private SplashActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /** The system answers the phone-state request; storage is granted already. */
    private void answerPermissions(SplashActivity splash, int phoneState) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked);
        // The system's permission screen, which the request opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        splash.onRequestPermissionsResult(0, asked, new int[]{phoneState});
    }

    /** A later launch (no agreement) with its one-second hold passed, through to MainActivity. */
    private MainActivity laterLaunchToMain() {
        new UserPreferences().setNotFirstInstall();
        SplashActivity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        answerPermissions(splash, PERMISSION_GRANTED);
        TestSupport.waitFor("main screen started", () -> shadowOf(app).peekNextStartedActivity() != null);
        MainActivity main = openMain(shadowOf(app).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        return main;
    }

    private static MainActivity openMain(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static List<String> tabTitles(BottomBar bar) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; bar.getTab(i) != null; i++) {
            titles.add(bar.getTab(i).getmTitle().toString());
        }
        return titles;
    }

    private static List<Class<?>> shownFragments(MainActivity main) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                shown.add(fragment.getClass());
            }
        }
        return shown;
    }

    private static void assertBaseUrls(int environment, String root) {
        assertEquals(environment, AppConfig.environment);
        assertEquals(root + "api/", AppConfig.apiBaseUrl);
        assertEquals(root + "update/", AppConfig.logUrl);
        assertEquals(root + "h5", AppConfig.h5BaseUrl);
    }
}
