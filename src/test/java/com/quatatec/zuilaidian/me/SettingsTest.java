package com.quatatec.zuilaidian.me;

import static com.quatatec.zuilaidian.me.MeTab.app;
import static com.quatatec.zuilaidian.me.MeTab.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TestSupport;
import com.quatatec.zuilaidian.common.scheme.BrowserActivity;
import com.quatatec.zuilaidian.ui.main.activity.AboutActivity;
import com.quatatec.zuilaidian.ui.main.activity.TweetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** About and the update check, clearing the cache and the help rows of the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final MeTab me = new MeTab();

    @Test
    public void aboutFindsTheNewerVersionAndOpensItsLinks() throws Exception {
        ActivityController<AboutActivity> about = openAbout();
        assertEquals("当前版本 1.0.0", text(about, R.id.tvVersion));

        about.get().findViewById(R.id.llCheckUpdate).performClick();
        TestSupport.waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 2.0.0", shadowOf(dialog).getTitle().toString());
        assertTrue(prefs().getBoolean("version_need_update", false));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MeTab.idle();
        Intent download = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(TestSupport.SERVER + "files/app/2.0.0.apk", download.getDataString());

        about.pause().resume();
        assertEquals(View.VISIBLE, about.get().findViewById(R.id.tvUpVar).getVisibility());

        about.get().findViewById(R.id.llVirsitWeb).performClick();
        assertEquals("http://www.app-maker.example/wap/index.html", browserUrl());
        MeTab.idle();
        about.get().findViewById(R.id.ll_private_scheme).performClick();
        assertEquals(TestSupport.SERVER + "h5/contract/privacy_xieyi", pageShown("隐私政策"));
    }

    @Test
    public void updateCheckWithNoNewerVersion() {
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "2.0.0";
        ActivityController<AboutActivity> about = openAbout();

        about.get().findViewById(R.id.llCheckUpdate).performClick();
        TestSupport.waitFor("the answer", () -> "当前已是最新版本".equals(MeTab.toast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(prefs().getBoolean("version_need_update", true));
        about.pause().resume();
        assertEquals("当前版本 2.0.0", text(about, R.id.tvVersion));
        assertEquals(View.GONE, about.get().findViewById(R.id.tvUpVar).getVisibility());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File[] planted = {new File(app().getCacheDir(), "pages/a.bin"), new File(app().getExternalCacheDir(), "b.bin")};
        for (File file : planted) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[4096]);
        }
        me.comeBack();
        assertNotEquals("0KB", me.text(R.id.tvCacheSize));

        me.click(R.id.llClear);
        assertEquals("0KB", me.text(R.id.tvCacheSize));
        assertFalse(planted[0].getParentFile().exists());
        assertFalse(planted[1].exists());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void helpRowsOpenTheFaqCustomerServiceAndTipOff() throws Exception {
        me.view(R.id.llCommTools).performClick();
        assertEquals(TestSupport.SERVER + "h5/problem", pageShown("常见问题"));

        // Customer service is WeChat: without it installed the user is told so.
        shadowOf(app()).checkActivities(true);
        assertNull(me.click(R.id.llCustomerService));
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", MeTab.toast());
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        ActivityInfo launcher = new ActivityInfo();
        launcher.packageName = weChat.getPackageName();
        launcher.name = weChat.getClassName();
        PackageInfo weChatApp = new PackageInfo();
        weChatApp.packageName = weChat.getPackageName();
        weChatApp.activities = new ActivityInfo[]{launcher};
        shadowOf(app().getPackageManager()).installPackage(weChatApp);
        assertEquals(weChat, me.click(R.id.llCustomerService).getComponent());

        // The tip-off page: a tap on its address leaves the address on the clipboard.
        TweetActivity tipOff = MeTab.start(TweetActivity.class, me.click(R.id.llDisclose));
        TextView address = tipOff.findViewById(R.id.tvCopy);
        address.performClick();
        ClipData copied = app().getSystemService(ClipboardManager.class).getPrimaryClip();
        assertEquals("tips@app-maker.example", copied.getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", MeTab.toast());
    }

    private ActivityController<AboutActivity> openAbout() {
        Intent intent = me.click(R.id.llAbout);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AboutActivity.class, intent).setup();
    }

    private static String text(ActivityController<?> screen, int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    /** The URL of the browser screen just started. */
    private static String browserUrl() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("extra_url");
    }

    /** Opens the browser screen just started; checks that it loads the URL and the server has the page. */
    private static String pageShown(String title) throws IOException {
        String url = browserUrl();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(app(), BrowserActivity.class).putExtra("extra_url", url)).setup().get();
        // The page gets the device and user data (xn_data) in its query.
        String loaded = shadowOf(webView(browser.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url + "?xn_data="));
        assertTrue(new String(MeTab.get(url), StandardCharsets.UTF_8).contains("<title>" + title + "</title>"));
        return url;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
