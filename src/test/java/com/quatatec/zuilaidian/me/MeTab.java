package com.quatatec.zuilaidian.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TestSupport;
import com.quatatec.zuilaidian.ui.main.activity.LoginActivity;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.fragment.MeFragment;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The Me tab as the app opens it (MainActivity, last bottom tab), with the screens it leads to,
 * the user preferences and the stand-in server's replies for the Me tests.
 */
final class MeTab {

    final ActivityController<MainActivity> controller;
    final MainActivity main;
    final MeFragment fragment;

    MeTab() {
        // utilcode keeps the first test's Application in a static field; each test has its own.
        Utils.init(app());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        bar.getTab(bar.getTabLayout().getChildCount() - 1).performClick();
        idle();
        fragment = (MeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get();
    }

    <V extends View> V view(int id) {
        return fragment.getView().findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Clicks a Me row and returns the screen it started (null when none). */
    Intent click(int id) {
        view(id).performClick();
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Back on Me from another screen: the tab reloads the user from the server. */
    void comeBack() {
        controller.pause().resume();
        idle();
    }

    /** Signs in with QQ through the header, the login screen and the sign-in stand-in. */
    LoginActivity signIn(String openId, String name) {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app().getPackageManager()).installPackage(qq);
        System.setProperty("umeng.signin.openid", openId);
        System.setProperty("umeng.signin.name", name);
        System.setProperty("umeng.signin.iconurl", TestSupport.SERVER + "files/icon/C01.png");
        try {
            Intent login = click(R.id.constLayout);
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            LoginActivity activity = start(LoginActivity.class, login);
            int toasts = ShadowToast.shownToastCount();
            activity.findViewById(R.id.llQQ).performClick();
            TestSupport.waitFor("the login reply", () -> activity.isFinishing()
                    || ShadowToast.shownToastCount() > toasts);
            return activity;
        } finally {
            for (String key : new String[]{"openid", "name", "iconurl"}) {
                System.clearProperty("umeng.signin." + key);
            }
        }
    }

    /** The latest toast's text, also for toasts that show their text in a view of their own. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        return text != null || toast == null || toast.getView() == null ? text : textIn(toast.getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = textIn(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's user preferences file. */
    static SharedPreferences prefs() {
        return app().getSharedPreferences("investAdviser", 0);
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle() {
        TestSupport.waitFor("idle", () -> true);
    }

    /** An API call to the stand-in server, with the user's token when one is given. */
    static JsonObject api(String method, String path, String token, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(TestSupport.SERVER + "api/" + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        return JsonParser.parseString(new String(read(connection), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static byte[] get(String url) throws IOException {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    private static byte[] read(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
