package com.quatatec.zuilaidian.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.quatatec.zuilaidian.ui.main.activity.DebugActivity;

import java.io.File;
import java.util.Map;

/**
 * The app's configuration: server addresses, local folders and the guide videos.
 * <p>
 * Server: every address is under one server root, read from the system property
 * {@code zuilaidian.server} (production, environment 2) or {@code zuilaidian.server.test} (test,
 * environment 1, falling back to the production one); both default to
 * {@value #DEFAULT_SERVER}, where the stand-in server (stubs/.../StubServer) listens. Under the
 * root: {@code api/} (ApiService), {@code update/} (UpdateApi), {@code dataprobe} (statistics
 * uploads), {@code h5/...} (web pages). The environment picked in DebugActivity is kept in the
 * preferences {@value #PREFS} and applied at start by {@link #applyEnvironment}.
 * <p>
 * Local: {@link #downloadDir} holds the downloaded videos and rings; the names stored for contacts
 * are relative to it.
 */
public class AppConfig {

    public static final String DEFAULT_SERVER = "http://127.0.0.1:8765/";
    public static final String SERVER_PROPERTY = "zuilaidian.server";
    public static final String TEST_SERVER_PROPERTY = "zuilaidian.server.test";
    public static final int ENVIRONMENT_TEST = 1;
    public static final int ENVIRONMENT_PRODUCTION = 2;
    static final String PREFS = "app_config";
    private static final String KEY_ENVIRONMENT = "environment";

    public static int environment;
    public static String serverUrl;
    public static String apiBaseUrl;
    public static String logUrl;
    public static String dataProbeUrl;
    public static String h5BaseUrl;
    public static String problemUrl;
    public static String recommendUrl;
    public static String downloadDir =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/zuilaidian/";

    /** Guide videos shown first on the call-show (primary) and wallpaper (secondary) lists. */
    public static String testIdPrimary = "V1001";
    public static String testIdSecondary = "V2001";

    private static final AppConfig INSTANCE = new AppConfig();

    private volatile Map<String, String> tagMap;

    static {
        applyServer(ENVIRONMENT_PRODUCTION);
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** Video tag number to tag name, as the server's tag list gives it; null until loaded. */
    public Map<String, String> getTagMap() {
        return tagMap;
    }

    public void setTagMap(Map<String, String> tagMap) {
        this.tagMap = tagMap;
    }

    /** At start: the stored environment and the app's own media folder. */
    public static void applyEnvironment(Context context) {
        int stored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getInt(KEY_ENVIRONMENT, ENVIRONMENT_PRODUCTION);
        applyServer(stored);
        File mediaDir = context.getExternalFilesDir("media");
        if (mediaDir == null) {
            mediaDir = new File(context.getFilesDir(), "media");
        }
        downloadDir = mediaDir.getAbsolutePath() + "/";
    }

    /**
     * Stores and applies environment 1 (test) or 2 (production). Clients made before keep their
     * address until the app starts again.
     */
    public static void switchEnvironment(Context context, int newEnvironment) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt(KEY_ENVIRONMENT, newEnvironment).apply();
        applyServer(newEnvironment);
        Toast.makeText(context, "Server: " + serverUrl + " (restart to apply)", Toast.LENGTH_SHORT).show();
    }

    /** A long press on the activity's content opens DebugActivity. */
    public static void attachDebugEntry(final Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        content.setOnLongClickListener(v -> {
            activity.startActivity(new Intent(activity, DebugActivity.class));
            return true;
        });
    }

    private static void applyServer(int newEnvironment) {
        environment = newEnvironment;
        String production = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        String root = newEnvironment == ENVIRONMENT_TEST
                ? System.getProperty(TEST_SERVER_PROPERTY, production) : production;
        if (!root.endsWith("/")) {
            root = root + "/";
        }
        serverUrl = root;
        apiBaseUrl = root + "api/";
        logUrl = root + "update/";
        dataProbeUrl = root + "dataprobe";
        h5BaseUrl = root + "h5";
        problemUrl = h5BaseUrl + "/problem";
        recommendUrl = h5BaseUrl + "/recommend";
    }
}
