package com.quatatec.zuilaidian.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TestSupport;
import com.quatatec.zuilaidian.stubserver.StubServer;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.fragment.index.IndexFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Statistics from the app's start: the home page reports through StatisticsUtils, EventTracker and
 * NiuDataAPI to the agent, which stores the events through its content provider and posts them to
 * the stand-in server's statistics endpoint (AppConfig.dataProbeUrl).
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsUploadTest {

    private static final String PROVIDER = "content://com.quatatec.zuilaidian.QuataTecStatContentProvider/";
    private static final String RING_CLICK = "ring_click";
    private static final String HOME_VIEW = "home_page_view_page";
    private int mark;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        mark = StubServer.statisticsUploads().size();
    }

    @After
    public void tearDown() {
        StubServer.setStatisticsStatus(0);
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void tabClickAndPageViewReachTheServer() {
        startHomeAndTapRingTab();
        main.pause();

        JsonObject clickBody = upload(RING_CLICK);
        assertEquals("1", clickBody.get("message_id").getAsString());
        assertEquals("1", clickBody.get("os_system").getAsString());
        assertEquals("1.2.0", clickBody.get("sdk_version").getAsString());
        assertTrue(clickBody.has("upload_time"));
        JsonObject click = event(clickBody, RING_CLICK);
        assertEquals("click", click.get("event_type").getAsString());
        assertEquals("首页-顶部导航栏-“铃声”入口点击", click.get("event_name").getAsString());
        assertEquals("home_page", click.get("current_page_id").getAsString());
        assertEquals("android", click.get("page_type").getAsString());

        JsonObject view = event(upload(HOME_VIEW), HOME_VIEW);
        assertEquals("view_page", view.get("event_type").getAsString());
        assertEquals("首页浏览", view.get("event_name").getAsString());
        assertTrue(view.has("browse_time"));
    }

    @Test
    public void networkErrorKeepsTheBatch() throws Exception {
        // A collector that reads each request and hangs up without an answer.
        List<String> refused = new CopyOnWriteArrayList<>();
        try (ServerSocket collector = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                while (true) {
                    try (Socket socket = collector.accept()) {
                        refused.add(readRequest(socket.getInputStream()));
                    } catch (IOException e) {
                        return;
                    }
                }
            }).start();
            String dataProbe = agentServerUrl();
            startHome();
            waitForEmptyStore("startup events sent");
            ReflectionHelpers.setField(agent(), "serverUrl", "http://127.0.0.1:" + collector.getLocalPort() + "/");
            tapRingTab();
            TestSupport.waitFor("refused upload", () -> refused.stream().anyMatch(body -> body.contains(RING_CLICK)));

            // Back to the server: a later flush sends the kept event.
            ReflectionHelpers.setField(agent(), "serverUrl", dataProbe);
            main.pause();
            upload(RING_CLICK);
        }
    }

    /** The body of one HTTP request (headers, then Content-Length bytes). */
    private static String readRequest(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
            int next = in.read();
            if (next < 0) {
                break;
            }
            head.write(next);
        }
        Matcher length = Pattern.compile("(?i)content-length: *(\\d+)").matcher(head.toString("ISO-8859-1"));
        byte[] body = new byte[length.find() ? Integer.parseInt(length.group(1)) : 0];
        for (int read = 0; read < body.length; ) {
            int count = in.read(body, read, body.length - read);
            if (count < 0) {
                break;
            }
            read += count;
        }
        return new String(body, StandardCharsets.UTF_8);
    }

    @Test
    public void errorReplyStoresAnErrorEventForTheBackupUrl() {
        String dataProbe = agentServerUrl();
        startHome();
        waitForEmptyStore("startup events sent");
        // An address of the stand-in that answers with code "404".
        ReflectionHelpers.setField(agent(), "serverUrl", TestSupport.SERVER + "api/dataprobe");
        tapRingTab();
        TestSupport.waitFor("error event stored", () -> !rows("error_events").isEmpty());
        waitForEmptyStore("batch deleted");
        JsonObject error = JsonParser.parseString(rows("error_events").get(0)).getAsJsonObject();
        assertEquals("3", error.get("message_id").getAsString());
        assertEquals("404", error.getAsJsonObject("error_data").get("code").getAsString());
        assertEquals("NDErrorDomainServer", error.getAsJsonObject("error_data").get("domain").getAsString());

        // Going to the background sends the error events to the backup URL.
        ReflectionHelpers.setField(agent(), "serverUrl", dataProbe);
        main.pause().stop();
        JsonObject sent = waitForUpload("error events", body -> "3".equals(body.get("message_id").getAsString()));
        assertEquals("404", sent.getAsJsonArray("events").get(0).getAsJsonObject()
                .getAsJsonObject("error_data").get("code").getAsString());
        TestSupport.waitFor("error events sent", () -> rows("error_events").isEmpty());
        assertNull(find(RING_CLICK));
    }

    @Test
    public void statusReportSwitchesStatisticsOff() {
        StubServer.setStatisticsStatus(1);
        // The app's start sends the status report.
        startHome();
        TestSupport.waitFor("statistics off", () -> ReflectionHelpers.callStaticMethod(agent().getClass(), "isSdkDisabled"));
        waitForEmptyStore("startup events sent");
        tapRingTab();
        main.pause();
        assertTrue(rows("events").isEmpty());
        assertNull(find(RING_CLICK));
        assertNull(find(HOME_VIEW));
    }

    @Test
    public void pausedTimeIsStoredAndReadBack() {
        startHome();
        Uri pausedTime = Uri.parse(PROVIDER + "apppausedtime");
        ContentValues values = new ContentValues();
        values.put("$app_paused_time", 1234L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(pausedTime, values);
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(pausedTime, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("$app_paused_time", cursor.getColumnName(0));
            assertEquals(1234L, cursor.getLong(0));
        }
    }

    private void startHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private void tapRingTab() {
        IndexFragment home = null;
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                home = (IndexFragment) fragment;
            }
        }
        assertTrue(home.getView().findViewById(R.id.cs_table_3).performClick());
    }

    private void startHomeAndTapRingTab() {
        startHome();
        tapRingTab();
    }

    private static Object agent() {
        return ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(StatisticsUploadTest.class.getClassLoader(), "com.quatatec.statistic.StatAgent"),
                "getInstance");
    }

    private static String agentServerUrl() {
        String url = ReflectionHelpers.getField(agent(), "serverUrl");
        assertEquals(TestSupport.SERVER + "dataprobe", url);
        return url;
    }

    /** The stored rows of one of the provider's tables, as their JSON text. */
    private static List<String> rows(String table) {
        List<String> result = new ArrayList<>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse(PROVIDER + table), new String[]{"data"}, null, null, null)) {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        }
        return result;
    }

    private static void waitForEmptyStore(String what) {
        TestSupport.waitFor(what, () -> rows("events").isEmpty());
    }

    private interface BodyCheck {
        boolean matches(JsonObject body);
    }

    /** The first body posted since the test began that passes the check, waiting for it. */
    private JsonObject waitForUpload(String what, BodyCheck check) {
        JsonObject[] found = new JsonObject[1];
        TestSupport.waitFor(what, () -> {
            List<JsonObject> uploads = StubServer.statisticsUploads();
            for (JsonObject body : uploads.subList(mark, uploads.size())) {
                if (check.matches(body)) {
                    found[0] = body;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private JsonObject upload(String eventCode) {
        return waitForUpload(eventCode, body -> event(body, eventCode) != null);
    }

    /** The body posted since the test began that carries the event, or null. */
    private JsonObject find(String eventCode) {
        List<JsonObject> uploads = StubServer.statisticsUploads();
        for (JsonObject body : uploads.subList(mark, uploads.size())) {
            if (event(body, eventCode) != null) {
                return body;
            }
        }
        return null;
    }

    private static JsonObject event(JsonObject body, String eventCode) {
        if (!body.has("events")) {
            return null;
        }
        for (JsonElement event : body.getAsJsonArray("events")) {
            JsonElement code = event.getAsJsonObject().get("event_code");
            if (code != null && eventCode.equals(code.getAsString())) {
                return event.getAsJsonObject();
            }
        }
        return null;
    }
}
