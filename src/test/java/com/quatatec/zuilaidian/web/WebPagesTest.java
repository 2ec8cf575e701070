package com.quatatec.zuilaidian.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quatatec.statistic.NiuDataAPI;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TestSupport;
import com.quatatec.zuilaidian.common.scheme.BrowserActivity;
import com.quatatec.zuilaidian.common.scheme.DispatcherActivity;
import com.quatatec.zuilaidian.stubserver.StubServer;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.activity.SplashActivity;
import com.quatatec.zuilaidian.ui.main.fragment.RecommendFragment;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;
import com.quatatec.zuilaidian.widget.titlebar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The recommend tab and the in-app browser load the stand-in server's pages through the AgentWeb
 * stand-in; Robolectric's WebView records the loads, and the page titles are fed to the chrome
 * client as a web engine would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();


    @Test
    public void recommendTabLoadsTheServersPageAndGoesBackInItsHistory() throws Exception {
        MainActivity main = startAppToMain();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        bar.getTab(2).performClick();
        TestSupport.waitFor("tab switch", () -> true);

        RecommendFragment recommend = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecommendFragment) {
                recommend = (RecommendFragment) fragment;
            }
        }
        assertNotNull("the dictionary enables the recommend tab", recommend);
        assertFalse(recommend.isHidden());
        WebView webView = recommend.tryLazyLoad();
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(TestSupport.SERVER + "h5/recommend?xn_data="));
        assertTrue(loaded, loaded.endsWith("&haveLiuhai=false"));
        assertTrue(fetch(loaded).contains("推荐内容由本机替代服务器提供"));

        // A link followed inside the page, then Back: the page goes back instead of the app closing.
        followLink(webView, TestSupport.SERVER + "h5/problem");
        main.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(main.isFinishing());
    }

    @Test
    public void jumpLinkOpensTheBrowserWithItsSchemeParameters() throws Exception {
        String page = TestSupport.SERVER + "h5/problem";
        BrowserActivity browser = openBrowserThroughDeepLink("zuilaidian://com.quatatec.zuilaidian/jump?url="
                + URLEncoder.encode(page, "UTF-8") + "&special_title=" + URLEncoder.encode("帮助中心", "UTF-8")
                + "&can_go_back=1&right_btn_title=" + URLEncoder.encode("反馈", "UTF-8"));
        WebView webView = webViewOf(browser);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertTrue(shadowWebView.getLastLoadedUrl().startsWith(page + "?xn_data="));

        TitleBar titleBar = browser.findViewById(R.id.title_bar);
        assertEquals("反馈", titleBar.getRightTextView().getText().toString());
        assertEquals(View.VISIBLE, titleBar.getRightTextView().getVisibility());
        // special_title wins over the page's own title.
        shadowWebView.getWebChromeClient().onReceivedTitle(webView, pageTitle(page));
        assertEquals("帮助中心", titleText(titleBar));

        // can_go_back=1: the title bar's back goes back in the page's history.
        followLink(webView, TestSupport.SERVER + "h5/recommend");
        titleBar.getLeftImageView().performClick();
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertFalse(browser.isFinishing());

        // The right button runs the page's openNative().
        TestSupport.clearTapThrottle();
        titleBar.getRightTextView().performClick();
        assertEquals("javascript:(function() { openNative()})()", shadowWebView.getLastLoadedUrl());
    }

    @Test
    public void browserShowsThePageTitleRoutesAppLinksAndBridgesStatistics() throws Exception {
        String page = TestSupport.SERVER + "h5/contract/privacy_xieyi";
        BrowserActivity browser = openBrowserThroughDeepLink("zuilaidian://com.quatatec.zuilaidian/jump?url="
                + URLEncoder.encode(page, "UTF-8"));
        WebView webView = webViewOf(browser);
        ShadowWebView shadowWebView = shadowOf(webView);
        TitleBar titleBar = browser.findViewById(R.id.title_bar);
        shadowWebView.getWebChromeClient().onReceivedTitle(webView, pageTitle(page));
        assertEquals("隐私政策", titleText(titleBar));

        // A link with the app's scheme in the page is routed inside the app.
        String appLink = "zuilaidian://com.quatatec.zuilaidian/native?name=home&type=wode";
        assertTrue(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, appLink));
        Intent routed = shadowOf(browser).getNextStartedActivity();
        assertEquals(DispatcherActivity.class.getName(), resolve(routed));
        assertEquals(appLink, routed.getDataString());
        // Other links load in the page.
        assertFalse(shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, TestSupport.SERVER + "h5/problem"));

        // The page's statistics calls reach the statistics SDK and its upload.
        Object bridge = shadowWebView.getJavascriptInterface("niudata");
        assertNotNull(bridge);
        String identity = callUp(bridge);
        assertTrue(identity, identity.contains("\"os_system\":\"1\""));
        bridge.getClass().getMethod("niudata_track", String.class).invoke(bridge,
                "{\"event_name\":\"网页按钮\",\"event_code\":\"h5_button_click\",\"button\":\"buy\"}");
        TestSupport.waitFor("the page's event uploaded", () ->
                StubServer.statisticsUploads().toString().contains("h5_button_click"));
        // A user who logs in and out again is no longer named to the page.
        NiuDataAPI.setUserId("u1001");
        TestSupport.waitFor("the user named", () -> callUp(bridge).contains("\"user_id\":\"u1001\""));
        NiuDataAPI.logout();
        TestSupport.waitFor("only the uuid after logout", () -> {
            String anonymous = callUp(bridge);
            return anonymous.contains("\"uuid\"") && !anonymous.contains("user_id");
        });

        // Without can_go_back the title bar's back closes the browser even with page history.
        followLink(webView, TestSupport.SERVER + "h5/recommend");
        TestSupport.clearTapThrottle();
        titleBar.getLeftImageView().performClick();
        assertEquals(0, shadowWebView.getGoBackInvocations());
        assertTrue(browser.isFinishing());
    }

    /** What the page's niudata_call_up() gets back from the bridge. */
    private static String callUp(Object bridge) throws Exception {
        return (String) bridge.getClass().getMethod("niudata_call_up").invoke(bridge);
    }

    /** Launcher → splash (permission answered, agreement ticked) → the main screen. */
    private MainActivity startAppToMain() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        splash.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        splash.findViewById(R.id.check_ly).performClick();
        Intent[] next = new Intent[1];
        TestSupport.waitFor("the main screen", () -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && MainActivity.class.getName().equals(started.getComponent().getClassName())) {
                next[0] = started;
            }
            return next[0] != null;
        });
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** An outside link enters through DispatcherActivity, which routes it to the browser. */
    private BrowserActivity openBrowserThroughDeepLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(DispatcherActivity.class.getName(), resolve(view));
        view.setClassName(app, resolve(view));
        Robolectric.buildActivity(DispatcherActivity.class, view).setup();
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            if (started.getComponent() != null
                    && BrowserActivity.class.getName().equals(started.getComponent().getClassName())) {
                assertEquals(link, started.getStringExtra("extra_uri"));
                BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, started).setup().get();
                TestSupport.waitFor("fragment", () -> true);
                return browser;
            }
        }
        throw new AssertionError("no browser opened for " + link);
    }

    /** A link followed in the page: the engine loads it and keeps both pages in its history. */
    private static void followLink(WebView webView, String url) {
        ShadowWebView shadowWebView = shadowOf(webView);
        shadowWebView.pushEntryToHistory(shadowWebView.getLastLoadedUrl());
        webView.loadUrl(url);
        shadowWebView.pushEntryToHistory(url);
    }

    private String resolve(Intent intent) {
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    private static WebView webViewOf(Activity activity) {
        WebView webView = findWebView(activity.getWindow().getDecorView());
        assertNotNull(webView);
        return webView;
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String titleText(TitleBar titleBar) {
        return ((TextView) ReflectionHelpers.getField(titleBar, "titleView")).getText().toString();
    }

    /** The page's <title>, as the web engine would report it. */
    private static String pageTitle(String url) throws Exception {
        Matcher matcher = Pattern.compile("<title>(.*?)</title>").matcher(fetch(url));
        assertTrue(matcher.find());
        return matcher.group(1);
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
