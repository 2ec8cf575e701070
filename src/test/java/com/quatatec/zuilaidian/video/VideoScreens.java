package com.quatatec.zuilaidian.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TestSupport;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.hotfix.ApplicationDelegate;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Shared steps of the video tests: the app started the way the splash leaves it (dictionary from
 * the stand-in server applied, then MainActivity), reading what a list screen shows, following
 * the app's intents, and asking the stand-in server directly.
 */
final class VideoScreens {

    static final String DEVICE_ID = "h11-test-device";

    private VideoScreens() {
    }

    /**
     * The device state every run has: an Android id (sent as deviceId) and media that plays. The
     * app's EventBus is static and would still reach the screens of earlier tests: a fresh one.
     */
    static void prepareDevice() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE_ID);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** What the splash does before it opens the main screen: the server's dictionary applied. */
    static MainActivity startMain() {
        applyDictionary();
        return openMain();
    }

    static void applyDictionary() {
        prepareDevice();
        AppDictionaryData.applyDictionary(ApplicationDelegate.getAppComponent().appService().getDictionary().blockingFirst());
    }

    static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor("main screen", () -> true);
        return main;
    }

    /** Lets the app's tap debounce (CommonUtils.isClickTooFast) see a pause since the last tap. */

    static void tap(View view) {
        TestSupport.clearTapThrottle();
        view.performClick();
        TestSupport.waitFor("tap", () -> true);
    }

    /** The activity the app started last, built and resumed. */
    static <T extends Activity> T follow(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.waitFor(type.getSimpleName(), () -> true);
        return activity;
    }

    /** The view the list's adapter makes and binds for a position, as it would on screen. */
    static View cell(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text each adapter position of a list shows in the given view (null where hidden). */
    static List<String> shown(RecyclerView list, int textId) {
        List<String> result = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            TextView text = cell(list, i).findViewById(textId);
            result.add(text == null || text.getVisibility() != View.VISIBLE ? null : text.getText().toString());
        }
        return result;
    }

    static List<String> titles(RecyclerView list) {
        return shown(list, R.id.tv_des);
    }

    static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    // The stand-in server, asked directly

    static JsonObject api(String method, String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(TestSupport.SERVER + "api/" + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("deviceId", DEVICE_ID);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static List<String> titlesOf(JsonObject reply) {
        JsonElement data = reply.get("data");
        JsonArray rows = data.isJsonArray() ? data.getAsJsonArray() : data.getAsJsonObject().getAsJsonArray("rows");
        List<String> result = new ArrayList<>();
        for (JsonElement row : rows) {
            result.add(row.getAsJsonObject().get("title").getAsString());
        }
        return result;
    }

    static JsonObject video(String videoNumber) {
        return api("GET", "video/detail/" + videoNumber, null).getAsJsonObject("data");
    }

    static List<String> withoutAds(List<String> shown) {
        List<String> result = new ArrayList<>(shown);
        result.removeIf(title -> title == null);
        return result;
    }
}
