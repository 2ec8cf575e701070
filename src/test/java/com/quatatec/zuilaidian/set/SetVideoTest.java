package com.quatatec.zuilaidian.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.DeviceProviders;
import com.quatatec.zuilaidian.TestSupport;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.activity.contact.ContactsActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.AutoFixActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.AutoFixCompleteActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.NGuideActivity;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.fragment.DiscoveryFragment;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;
import com.quatatec.zuilaidian.ui.main.widget.GuideStore;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;
import com.quatatec.zuilaidian.utils.encypt.EncryptUtil;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.utils.videowall.VideoWallpaper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Setting a video as call show, its audio as ringtone, or as live wallpaper, from the Explore tab
 * and from the full-screen details opened from the home grid, through the stand-in server and the
 * phone's contacts, media and wallpaper services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveWallpaperShadow.class)
public class SetVideoTest {

    private Application app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // utilcode keeps the first test's Application; the app never initialises it itself.
        Utils.init(app);
        shadowOf(app).grantPermissions(TestSupport.RINGTONE_PERMISSIONS);
        // As HandFixActivity stores it once every fix item is allowed.
        GuideStore.setFlag(app, "PERMISSION_ALLOW", true);
        // The first-use guides count as seen.
        for (int step = 1; step <= 4; step++) {
            GuideStore.putBoolean(app, "NOVICE_GUIDE_" + step, true);
        }
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(app.getPackageName());
        DeviceProviders.install();
        addContact(1, "张三", "13800000001");
        addContact(2, "李四", "13800000002");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    // Jobs

    @Test
    public void previewShowsTheCallScreenAndClosesIt() {
        View page = explorePage();
        click(page, R.id.rl_details);
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_preview).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rl_details).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottomBar).getVisibility());

        click(page, R.id.rl_preview);
        assertEquals(View.GONE, page.findViewById(R.id.rl_preview).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_details).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottomBar).getVisibility());
    }

    @Test
    public void callShowForEveryoneKeepsTheRingtone() throws Exception {
        View page = explorePage();
        JsonObject video = shownVideo(page);
        int applied = count(video, "applyNumber");
        click(page, R.id.ll_set_phone_show);
        click(page, R.id.ll_set_default);
        clickInDialog(discovery().getChildFragmentManager(), "SetShowMenuFragment", R.id.ll_set_video_ori_ringtone);

        assertEquals("默认来电秀设置成功啦!", completionTitle("extra_what_call_show"));
        UserPreferences prefs = new UserPreferences();
        String fileName = EncryptUtil.encrypt(text(video, "videoAddress"));
        assertEquals(fileName, prefs.getDefaultVideoUrl());
        assertEquals(text(video, "videoNumber"), prefs.getDefaultContentId());
        assertEquals(text(video, "title"), prefs.getDefaultVideoName());
        assertDownloaded(fileName, text(video, "videoAddress"));
        assertEquals(applied + 1, count(video, "applyNumber"));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void callShowWithItsSoundForAChosenContact() throws Exception {
        View page = detailsPage();
        JsonObject video = shownVideo(page);
        int applied = count(video, "applyNumber");
        click(page, R.id.ll_set_phone_show);
        click(page, R.id.ll_set_ta);
        pickContact(0, "2");
        clickInDialog(((FragmentActivity) activityOf(page)).getSupportFragmentManager(), "SetShowMenuFragment",
                R.id.ll_set_video_and_ringtone);

        assertEquals("为Ta设置成功啦!", completionTitle("extra_what_call_show"));
        String fileName = EncryptUtil.encrypt(text(video, "videoAddress"));
        ConstactsBean contact = savedContact("1");
        assertEquals(fileName, contact.videoPath);
        assertEquals(text(video, "videoNumber"), contact.contentId);
        assertEquals("3D动态壁纸-" + text(video, "title"), contact.ringToneName);
        assertEquals("", new UserPreferences().getDefaultVideoUrl());
        assertDownloaded(fileName, text(video, "videoAddress"));
        assertEquals(applied + 1, count(video, "applyNumber"));
        TestSupport.waitFor("contact ringtone", () -> contactRingtone(1) != null);
        assertEquals(new File(AppConfig.downloadDir, fileName).getAbsolutePath(), mediaPath(contactRingtone(1)));
        assertNull(contactRingtone(2));
    }

    @Test
    public void ringtoneForEveryone() throws Exception {
        View page = detailsPage();
        JsonObject video = shownVideo(page);
        int applied = count(video, "applyNumber");
        click(page, R.id.img_set_phone_ring);
        clickInDialog(((FragmentActivity) activityOf(page)).getSupportFragmentManager(), "SetRingMenuFragment_detail",
                R.id.ll_set_defaultringtone);

        assertEquals("铃声秀设置成功啦!", completionTitle("extra_what_ring"));
        String fileName = EncryptUtil.md5(text(video, "videoAddress"));
        UserPreferences prefs = new UserPreferences();
        assertEquals(fileName, prefs.getDefaultRingUrl());
        assertEquals(text(video, "title"), prefs.getDefaultRingName());
        assertDownloaded(fileName, text(video, "videoAddress"));
        assertEquals(applied + 1, count(video, "applyNumber"));
        TestSupport.waitFor("default ringtone",
                () -> RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) != null);
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        assertEquals(new File(AppConfig.downloadDir, fileName).getAbsolutePath(), mediaPath(ringtone.toString()));
    }

    @Test
    public void ringtoneForEveryoneIsFetchedAgainWhenItsFileWasDeleted() throws Exception {
        View page = detailsPage();
        JsonObject video = shownVideo(page);
        String fileName = EncryptUtil.md5(text(video, "videoAddress"));
        for (int set = 0; set < 2; set++) {
            click(page, R.id.img_set_phone_ring);
            clickInDialog(((FragmentActivity) activityOf(page)).getSupportFragmentManager(), "SetRingMenuFragment_detail",
                    R.id.ll_set_defaultringtone);
            assertEquals("铃声秀设置成功啦!", completionTitle("extra_what_ring"));
            assertDownloaded(fileName, text(video, "videoAddress"));
            assertTrue(new File(AppConfig.downloadDir, fileName).delete());
        }
    }

    @Test
    public void ringtoneForAChosenContact() throws Exception {
        View page = explorePage();
        JsonObject video = shownVideo(page);
        click(page, R.id.img_set_phone_ring);
        clickInDialog(discovery().getChildFragmentManager(), "SetRingMenuFragment_discovery", R.id.ll_set_ring_to_other);
        pickContact(1, "3");

        assertEquals("为Ta设置成功啦!", completionTitle("extra_what_ring"));
        String fileName = EncryptUtil.md5(text(video, "videoAddress"));
        assertEquals(fileName, savedContact("2").ringUrl);
        assertEquals("", new UserPreferences().getDefaultRingUrl());
        TestSupport.waitFor("contact ringtone", () -> contactRingtone(2) != null);
        assertEquals(new File(AppConfig.downloadDir, fileName).getAbsolutePath(), mediaPath(contactRingtone(2)));
        assertNull(contactRingtone(1));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void mutedLiveWallpaper() throws Exception {
        View page = explorePage();
        JsonObject video = shownVideo(page);
        int wallpapers = count(video, "wallpaperNumber");
        click(page, R.id.ll_set_screen);
        clickInDialog(discovery().getChildFragmentManager(), "SetWallPageFragment_discovery", R.id.ll_model_unsound);

        // The system's live-wallpaper screen: it sets the offered wallpaper and returns.
        TestSupport.waitFor("wallpaper screen", () -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
        ComponentName offered = chooser.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        WallpaperManager.getInstance(app).setWallpaperComponent(offered);
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, null);

        assertEquals("壁纸秀设置成功啦!", completionTitle("extra_what_wall"));
        assertEquals(new ComponentName(app, VideoWallpaper.class), WallpaperManager.getInstance(app).getWallpaperInfo().getComponent());
        String fileName = EncryptUtil.encrypt(text(video, "videoAddress"));
        assertDownloaded(fileName, text(video, "videoAddress"));
        android.content.SharedPreferences wallpaper = app.getSharedPreferences("video_wallpaper", Context.MODE_PRIVATE);
        assertEquals(new File(AppConfig.downloadDir, fileName).getAbsolutePath(), wallpaper.getString("video_path", null));
        assertTrue(wallpaper.getBoolean("muted", false));
        assertEquals(wallpapers + 1, count(video, "wallpaperNumber"));
    }

    // Gates and failures

    @Test
    public void deniedPermissionShowsTheAskDialogAndSetsNothing() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_CONTACTS);
        View page = explorePage();
        JsonObject video = shownVideo(page);
        int applied = count(video, "applyNumber");
        click(page, R.id.img_set_phone_ring);
        clickInDialog(discovery().getChildFragmentManager(), "SetRingMenuFragment_discovery", R.id.ll_set_defaultringtone);

        Dialog ask = RingtoneHelper.guideDialog;
        assertNotNull(ask);
        assertTrue(ask.isShowing());
        click(ask.findViewById(android.R.id.content), R.id.close_iv);
        assertFalse(ask.isShowing());
        TestSupport.waitFor("failure toast", () -> "设置失败".equals(latestToast()));
        assertEquals("", new UserPreferences().getDefaultRingUrl());
        assertFalse(new File(AppConfig.downloadDir, EncryptUtil.md5(text(video, "videoAddress"))).exists());
        assertEquals(applied, count(video, "applyNumber"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutPermissionAllowTheFixScreenOpens() throws Exception {
        GuideStore.setFlag(app, "PERMISSION_ALLOW", false);
        View page = explorePage();
        JsonObject video = shownVideo(page);
        click(page, R.id.ll_set_phone_show);
        click(page, R.id.ll_set_default);
        clickInDialog(discovery().getChildFragmentManager(), "SetShowMenuFragment", R.id.ll_set_video_and_ringtone);

        Intent fix = nextStarted(AutoFixActivity.class);
        VideoListBean.DataBean.RowsBean carried = (VideoListBean.DataBean.RowsBean) fix.getSerializableExtra("extra_video");
        assertEquals(text(video, "videoNumber"), carried.getVideoNumber());
        assertFalse(fix.getBooleanExtra("extra_video_is_video", true));
        assertEquals("DiscoveryFragment", fix.getStringExtra("extra_trans_from"));
        assertEquals("", new UserPreferences().getDefaultVideoUrl());
        assertFalse(new File(AppConfig.downloadDir, EncryptUtil.encrypt(text(video, "videoAddress"))).exists());
    }

    @Test
    public void failedDownloadSetsNothing() throws Exception {
        View page = detailsPage();
        JsonObject video = shownVideo(page);
        int applied = count(video, "applyNumber");
        // The video's file cannot be written: a folder holds its name.
        File target = new File(AppConfig.downloadDir, EncryptUtil.encrypt(text(video, "videoAddress")));
        assertTrue(target.mkdirs());
        click(page, R.id.ll_set_phone_show);
        click(page, R.id.ll_set_default);
        clickInDialog(((FragmentActivity) activityOf(page)).getSupportFragmentManager(), "SetShowMenuFragment",
                R.id.ll_set_video_ori_ringtone);

        TestSupport.waitFor("failure toast", () -> "设置失败".equals(latestToast()));
        for (Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        assertEquals("", new UserPreferences().getDefaultVideoUrl());
        assertEquals(applied, count(video, "applyNumber"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void firstUseGuidesOnExploreWalkThroughTheSetShowButtons() {
        for (int step = 2; step <= 4; step++) {
            GuideStore.putBoolean(app, "NOVICE_GUIDE_" + step, false);
        }
        View page = explorePage();
        View window = main.getWindow().getDecorView();
        assertEquals("点击这里，设为来电秀", textIn(window.findViewById(R.id.content)));
        // its hint opens the page's menu, where the next guide points at "set for everyone"
        click(window, R.id.content);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_set_show_tip).getVisibility());
        assertEquals("点击这里，设为默认来电秀", textIn(window.findViewById(R.id.content)));
        click(window, R.id.content);
        assertNull(window.findViewById(R.id.content));
        assertEquals(View.GONE, page.findViewById(R.id.ll_set_show_tip).getVisibility());
        clickInDialog(discovery().getChildFragmentManager(), "SetShowMenuFragment", R.id.ll_set_video_ori_ringtone);
        assertEquals("默认来电秀设置成功啦!", completionTitle("extra_what_call_show"));
    }

    @Test
    public void noviceGuideOfTheFirstSetInDetailsPicksKeepTheRingtoneOnce() throws Exception {
        GuideStore.putBoolean(app, "NOVICE_GUIDE_4", false);
        View page = detailsPage();
        click(page, R.id.ll_set_phone_show);
        click(page, R.id.ll_set_default);
        // over the menu, 300 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        NGuideActivity guide = start(NGuideActivity.class, nextStarted(NGuideActivity.class));
        click(guide.findViewById(android.R.id.content), R.id.content);
        assertTrue(guide.isFinishing());
        // the menu left open under the guide takes its first row 400 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("默认来电秀设置成功啦!", completionTitle("extra_what_call_show"));

        click(page, R.id.ll_set_phone_show);
        click(page, R.id.ll_set_default);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(NGuideActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    // Screens

    /** The app's main screen on the Explore tab, with the feed's first page shown. */
    private View explorePage() {
        main = start(MainActivity.class, null);
        BottomBar bar = main.findViewById(R.id.bottomBar);
        bar.getTab(MainActivity.discoveryTabIndex).performClick();
        // The feed loads one second after the tab is created.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView feed = discovery().getView().findViewById(R.id.discoveryList);
        TestSupport.waitFor("explore feed", () -> feed.getChildCount() > 0);
        return feed.getChildAt(0);
    }

    /** The full-screen details of the first video of the home grid (wallpaper list). */
    private View detailsPage() throws Exception {
        main = start(MainActivity.class, null);
        RecyclerView[] grid = new RecyclerView[1];
        // The guide video and the list come in two requests, in either order; the guide is on top
        // once both are shown.
        String guide = text(api("GET", "video/detail/" + AppConfig.testIdSecondary, null).getAsJsonObject("data"), "title");
        TestSupport.waitFor("home grid", () -> {
            grid[0] = shownList(main.getWindow().getDecorView(), R.id.recyclerView);
            return grid[0] != null && grid[0].getChildCount() > 0
                    && guide.equals(((TextView) grid[0].getChildAt(0).findViewById(R.id.tv_des)).getText().toString());
        });
        grid[0].getChildAt(0).findViewById(R.id.rl_root).performClick();
        Intent details = nextStarted(VideoDetailsActivity.class);
        VideoDetailsActivity activity = start(VideoDetailsActivity.class, details);
        RecyclerView pager = activity.findViewById(R.id.discoveryList);
        TestSupport.waitFor("details page", () -> pager.getChildCount() > 0);
        return pager.getChildAt(0);
    }

    private DiscoveryFragment discovery() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DiscoveryFragment) {
                return (DiscoveryFragment) fragment;
            }
        }
        throw new AssertionError("no Explore tab");
    }

    /** Picks the contact at the row in the contacts screen that the last tap opened, and confirms. */
    private void pickContact(int row, String from) {
        Intent intent = nextStarted(ContactsActivity.class);
        assertEquals(from, intent.getStringExtra("extra_contacts_from"));
        ContactsActivity contacts = start(ContactsActivity.class, intent);
        RecyclerView list = contacts.findViewById(R.id.contacts_rv);
        TestSupport.waitFor("contacts", () -> list.getChildCount() == 2);
        click(list.getChildAt(row), R.id.item_ly);
        click(contacts.findViewById(android.R.id.content), R.id.sure_tv);
        assertTrue(contacts.isFinishing());
    }

    /** Taps a row of the bottom sheet the last tap opened. */
    private void clickInDialog(android.support.v4.app.FragmentManager manager, String tag, int row) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) manager.findFragmentByTag(tag);
        assertNotNull(tag, sheet);
        click(sheet.getDialog().findViewById(android.R.id.content), row);
    }

    /** Opens the page that the app started last (of the given screen) and reads its title. */
    private String completionTitle(String what) {
        Intent intent = nextStarted(AutoFixCompleteActivity.class);
        assertEquals(what, intent.getStringExtra("extra_what"));
        AutoFixCompleteActivity complete = start(AutoFixCompleteActivity.class, intent);
        return ((TextView) complete.findViewById(R.id.tvHintTitle)).getText().toString();
    }

    private Intent nextStarted(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        TestSupport.waitFor(screen.getSimpleName(), () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null && (next.getComponent() == null
                    || !screen.getName().equals(next.getComponent().getClassName()))) {
                next = shadowOf(app).getNextStartedActivity();
            }
            found[0] = next;
            return next != null;
        });
        return found[0];
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Taps a view, after the app's 500 ms tap debounce interval. */
    private static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TestSupport.clearTapThrottle();
        View view = root.findViewById(id);
        assertNotNull(root.getResources().getResourceEntryName(id), view);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast; the app shows its toasts with a view of their own. */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return textIn(toast.getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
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

    private static Activity activityOf(View view) {
        Context context = view.getContext();
        while (!(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    private static RecyclerView shownList(View view, int id) {
        if (view instanceof RecyclerView && view.getId() == id && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // What the jobs leave

    /** The server's row of the video whose title the page shows. */
    private static JsonObject shownVideo(View page) throws Exception {
        String title = ((TextView) page.findViewById(R.id.tv_video_name)).getText().toString();
        for (JsonElement row : api("POST", "video/explore", "{\"pageIndex\":0,\"pageSize\":100}")
                .getAsJsonObject("data").getAsJsonArray("rows")) {
            if (title.equals(text(row.getAsJsonObject(), "title"))) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError("no video titled " + title);
    }

    private static int count(JsonObject video, String field) throws Exception {
        JsonObject row = api("GET", "video/detail/" + text(video, "videoNumber"), null).getAsJsonObject("data");
        return row.has(field) ? row.get(field).getAsInt() : 0;
    }

    private static String text(JsonObject row, String field) {
        return row.get(field).getAsString();
    }

    private void assertDownloaded(String fileName, String url) throws Exception {
        File file = new File(AppConfig.downloadDir, fileName);
        assertTrue(file + " downloaded", file.isFile());
        assertEquals(fetch(url).length, file.length());
    }

    private ConstactsBean savedContact(String contactId) {
        for (ConstactsBean bean : new UserPreferences().getContactsList()) {
            if (contactId.equals(bean.contactId)) {
                return bean;
            }
        }
        throw new AssertionError("no saved contact " + contactId);
    }

    private void addContact(long id, String name, String phone) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts._ID, id);
        values.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, values);
    }

    private String contactRingtone(long id) {
        return queryOne(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(id)),
                ContactsContract.Contacts.CUSTOM_RINGTONE);
    }

    /** The file of a media-store entry. */
    private String mediaPath(String mediaUri) {
        return queryOne(Uri.parse(mediaUri), "_data");
    }

    private String queryOne(Uri uri, String column) {
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            assertTrue(uri.toString(), cursor.moveToFirst());
            return cursor.getString(0);
        }
    }

    private static JsonObject api(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(TestSupport.SERVER + "api/" + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
