package com.quatatec.zuilaidian.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatatec.asmhelp.server.AccessibilityServiceMonitor;
import com.quatatec.zuilaidian.DeviceProviders;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TestSupport;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.fix.FixPermissionsTest;
import com.quatatec.zuilaidian.ui.main.activity.ColorRingCatActivity;
import com.quatatec.zuilaidian.ui.main.activity.ColorRingCatMusicActivity;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.AutoFixActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.AutoFixCompleteActivity;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingRecommendBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.ColorRingFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.IndexFragment;
import com.quatatec.zuilaidian.ui.main.widget.GuideStore;
import com.quatatec.zuilaidian.utils.AudioPlayer;
import com.quatatec.zuilaidian.utils.encypt.EncryptUtil;
import com.quatatec.zuilaidian.utils.event.PlayEvent;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The ringtone library against the stand-in server: from the home tab's ring page through the
 * category list to a category's tracks, preview through the player, and the default ringtone set.
 * Category AC002 (经典) holds A004, A005 and A012.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RingtoneLibraryTest {

    private static final String CATEGORY = "AC002";
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        DeviceProviders.install();
        // A device has an Android id; the app sends it as its device id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The device's player knows the stand-in's quarter-second tones.
        for (String audio : new String[]{"A004", "A005", "A012"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioUrl(audio)),
                    new ShadowMediaPlayer.MediaInfo(250, 0));
        }
    }

    @After
    public void closeScreens() {
        Collections.reverse(screens);
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void browsesFromTheTabToACategorysTracks() {
        ActivityController<MainActivity> main = start(MainActivity.class, null);
        IndexFragment home = find(main.get().getSupportFragmentManager().getFragments(), IndexFragment.class);
        // The pager builds the ring page off screen, and its view loads the rows at once: category
        // tiles, rankings and recommendations, each loaded by the one before.
        ColorRingFragment ringPage = find(home.getChildFragmentManager().getFragments(), ColorRingFragment.class);
        RecyclerView rows = ringPage.getView().findViewById(R.id.recyclerView);
        TestSupport.waitFor("ring rows", () -> rows.getAdapter().getItemCount() == 3);
        // Shown, the page loads them again from the start (its lazy load): the category reply
        // clears the list, then the three rows come back one change at a time.
        int[] changes = {0};
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        tap(home.getView().findViewById(R.id.cs_table_3));
        TestSupport.waitFor("ring rows reloaded", () -> changes[0] == 3 && rows.getAdapter().getItemCount() == 3);
        // Their layout runs in the next frames.
        TestSupport.waitFor("ring rows laid out", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return rows.getChildCount() == 3;
        });
        RecyclerView homeTiles = rows.getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals(4, homeTiles.getAdapter().getItemCount());
        RecyclerView rankings = rows.getChildAt(1).findViewById(R.id.recyclerView);
        TestSupport.waitFor("rankings laid out", () -> rankings.getChildCount() > 0
                && rankings.getChildAt(0).findViewById(R.id.tvMusic01) != null);
        assertEquals("1.主人接电话", text(rankings.getChildAt(0), R.id.tvMusic01));

        tap(rows.getChildAt(0).findViewById(R.id.tvMore));
        ColorRingCatActivity categories = start(ColorRingCatActivity.class, next(main.get())).get();
        RecyclerView tiles = categories.findViewById(R.id.recyclerView);
        TestSupport.waitFor("all categories", () -> tiles.getChildCount() == 5);

        tap(tiles.getChildAt(1));
        ColorRingCatMusicActivity music = start(ColorRingCatMusicActivity.class, next(categories)).get();
        RecyclerView tracks = music.findViewById(R.id.recyclerView);
        TestSupport.waitFor("tracks", () -> tracks.getChildCount() == 3);
        assertEquals("经典", text(music.getWindow().getDecorView(), R.id.tv_label));
        assertEquals(Arrays.asList("老式电话铃", "八音盒", "清晨鸟鸣"), texts(tracks, R.id.tvMusicName));
        assertEquals(Arrays.asList("经典", "经典", "自然"), texts(tracks, R.id.tvSinger));
    }

    @Test
    public void previewCountsThePlayAndSetsTheDefaultRingtone() throws Exception {
        int listensBefore = realListens("A004");
        RecyclerView tracks = openTracks(CATEGORY);
        tap(tracks.getChildAt(0));

        assertTrue(AudioPlayer.getInstance().isPlaying());
        assertEquals(audioUrl("A004"), AudioPlayer.getInstance().getUrl());
        assertEquals(View.VISIBLE, tracks.getChildAt(0).findViewById(R.id.llset).getVisibility());
        assertEquals(View.GONE, tracks.getChildAt(1).findViewById(R.id.llset).getVisibility());
        TestSupport.waitFor("play counted", () -> realListens("A004") == listensBefore + 1);
        // At the end of the tone the preview starts over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(AudioPlayer.getInstance().isPlaying());

        // The gates as the app's fix screens leave them.
        shadowOf(app).grantPermissions(TestSupport.RINGTONE_PERMISSIONS);
        GuideStore.setFlag(app, "PERMISSION_ALLOW", true);
        tap(tracks.getChildAt(0).findViewById(R.id.rlSetDef));
        // A preview started on the home ring page meanwhile does not change the row being set.
        PlayEvent homePreview = new PlayEvent(10);
        homePreview.from = "CRF";
        homePreview.data = new ColorRingRecommendBean.DataBean.RowsBean();
        homePreview.data.setAudioNumber("A005");
        EventBus.getDefault().post(homePreview);

        TestSupport.waitFor("default ringtone", () ->
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) != null);
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        File file = new File(AppConfig.downloadDir + EncryptUtil.md5(audioUrl("A004")));
        assertEquals(2044, file.length());
        try (Cursor media = app.getContentResolver().query(ringtone, new String[]{MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.TITLE, MediaStore.Audio.Media.IS_RINGTONE}, null, null, null)) {
            assertTrue(media.moveToFirst());
            assertEquals(file.getAbsolutePath(), media.getString(0));
            assertEquals("3D动态壁纸-老式电话铃", media.getString(1));
            assertEquals(1, media.getInt(2));
        }
        assertEquals("老式电话铃", new UserPreferences().getDefaultRingName());

        Intent complete = shadowOf(app).getNextStartedActivity();
        assertEquals(AutoFixCompleteActivity.class.getName(), complete.getComponent().getClassName());
        assertEquals("extra_what_ring", complete.getStringExtra("extra_what"));
        assertEquals(Arrays.asList("1", "A004", "老式电话铃", CATEGORY, "经典"),
                Arrays.asList(complete.getStringArrayExtra("extra_info")));
    }

    @Test
    public void ringtoneChosenBeforeTheOneKeyFixIsSetWhenTheFixCompletes() {
        RecyclerView tracks = openTracks(CATEGORY);
        tap(tracks.getChildAt(0));
        shadowOf(app).grantPermissions(TestSupport.RINGTONE_PERMISSIONS);
        // Every item of the server's fix profile (overlay, write settings, notifications) on, and
        // the accessibility service running.
        FixPermissionsTest.setDeviceState(true, true, true);
        ServiceController<AccessibilityServiceMonitor> service = FixPermissionsTest.startAccessibilityService();
        tap(tracks.getChildAt(0).findViewById(R.id.rlSetDef));

        // PERMISSION_ALLOW is unset: the one-key fix comes first.
        AutoFixActivity autoFix = start(AutoFixActivity.class, shadowOf(app).getNextStartedActivity()).get();
        RecyclerView items = autoFix.findViewById(R.id.listFixHint);
        TestSupport.waitFor("the profile", () -> items.getAdapter().getItemCount() == 3);
        tap(autoFix.findViewById(R.id.tvFix));

        TestSupport.waitFor("default ringtone", () ->
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) != null);
        assertEquals("老式电话铃", new UserPreferences().getDefaultRingName());
        service.destroy();
    }

    @Test
    public void secondTapStopsThePreview() {
        RecyclerView tracks = openTracks(CATEGORY);
        tap(tracks.getChildAt(1));
        assertTrue(AudioPlayer.getInstance().isPlaying());

        tap(tracks.getChildAt(1));
        assertFalse(AudioPlayer.getInstance().isPlaying());
        assertEquals(View.GONE, tracks.getChildAt(1).findViewById(R.id.llset).getVisibility());
    }

    @Test
    public void errorReplyOnACategoryLeavesTheListEmpty() throws Exception {
        // The stand-in answers "404" for a category it does not have.
        assertEquals("404", post("api/audio/category/AC999/recommend").get("code").getAsString());
        ColorRingCatMusicActivity music = start(ColorRingCatMusicActivity.class, tracksIntent("AC999")).get();
        RecyclerView tracks = music.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, tracks.getAdapter().getItemCount());
        // A code error is not a network failure.
        assertEquals(View.GONE, music.findViewById(R.id.ll_no_network).getVisibility());
    }

    /** The track list of a category, opened with the intent the category tiles build. */
    private RecyclerView openTracks(String category) {
        ColorRingCatMusicActivity music = start(ColorRingCatMusicActivity.class, tracksIntent(category)).get();
        RecyclerView tracks = music.findViewById(R.id.recyclerView);
        TestSupport.waitFor("tracks", () -> tracks.getChildCount() == 3);
        return tracks;
    }

    private Intent tracksIntent(String category) {
        return new Intent(app, ColorRingCatMusicActivity.class)
                .putExtra("extra_cat_title", "经典")
                .putExtra("extra_cat_bg", TestSupport.SERVER + "files/cover/" + category + ".png")
                .putExtra("extra_cat_id", category);
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        if (intent != null) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * A tap a second after the last one. The app's tap throttle measures the wall clock, which
     * the test's taps outrun, so its last tap time is cleared as a user's pause would.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.clearTapThrottle();
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            result.add(text(list.getChildAt(i), id));
        }
        return result;
    }

    private static String audioUrl(String audio) {
        return TestSupport.SERVER + "files/audio/" + audio + ".wav";
    }

    /** Plays of the track that the server has counted. */
    private static int realListens(String audio) throws Exception {
        for (com.google.gson.JsonElement row : post("api/audio/category/" + CATEGORY + "/recommend")
                .getAsJsonObject("data").getAsJsonArray("rows")) {
            if (audio.equals(row.getAsJsonObject().get("audioNumber").getAsString())) {
                return row.getAsJsonObject().get("realListenNumber").getAsInt();
            }
        }
        throw new AssertionError("no " + audio);
    }

    private static JsonObject post(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(TestSupport.SERVER + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("{\"pageIndex\":\"0\",\"pageSize\":\"20\"}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
