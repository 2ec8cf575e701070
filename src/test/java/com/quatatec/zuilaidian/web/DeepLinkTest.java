package com.quatatec.zuilaidian.web;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TestSupport;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.common.scheme.DispatcherActivity;
import com.quatatec.zuilaidian.common.scheme.SchemeLauncher;
import com.quatatec.zuilaidian.hotfix.ApplicationDelegate;
import com.quatatec.zuilaidian.ui.main.activity.AboutActivity;
import com.quatatec.zuilaidian.ui.main.activity.ColorRingCatMusicActivity;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Outside zuilaidian:// links enter through DispatcherActivity and reach their screens. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private static final String APP = "zuilaidian://com.quatatec.zuilaidian";
    private final Application app = RuntimeEnvironment.getApplication();


    @Test
    public void nativeLinkOpensTheRegisteredScreenWithItsParameters() {
        Intent routed = lastRouted(APP + "/native?name=home&type=discovery&home_index=1");
        assertEquals(MainActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("discovery", routed.getStringExtra("type"));
        assertEquals("1", routed.getStringExtra("home_index"));
        assertFalse(routed.hasExtra("name"));

        // The main screen already up takes the link's tab.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.newIntent(routed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((BottomBar) main.get().findViewById(R.id.bottomBar)).getCurrentItemPosition());
    }

    @Test
    public void tabLinksReachTheirTabsWhenTheDictionaryAddsBothOptionalTabs() {
        AppDictionaryData.applyDictionary(ApplicationDelegate.getAppComponent().appService().getDictionary().blockingFirst());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        BottomBar bar = main.get().findViewById(R.id.bottomBar);
        ViewPager homeLists = main.get().findViewById(R.id.viewpager);

        String[] types = {"recommend", "video", "wode"};
        for (int i = 0; i < types.length; i++) {
            main.newIntent(lastRouted(APP + "/native?name=home&type=" + types[i]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(types[i], asList("首页", "探索", "推荐", "小视频", "我的").get(i + 2),
                    bar.getTab(bar.getCurrentItemPosition()).getmTitle());
        }
        // From 我的, the home link shows 首页 with its page.
        main.newIntent(lastRouted(APP + "/native?name=home&type=home&home_index=2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, bar.getCurrentItemPosition());
        assertEquals(2, homeLists.getCurrentItem());
    }

    @Test
    public void nativeNoParamsLinkAndOpenNativeReachTheNamedScreen() {
        List<Intent> started = openLink(APP + "/native_no_params?a_name=main.activity.ColorRingCatMusicActivity"
                + "&extra_cat_id=AC004&extra_cat_title=%E5%8A%A8%E6%84%9F");
        Intent routed = started.get(started.size() - 1);
        assertEquals(ColorRingCatMusicActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("AC004", routed.getStringExtra("extra_cat_id"));
        assertEquals("动感", routed.getStringExtra("extra_cat_title"));

        // The app's own openNative without login builds a link of that same path.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SchemeLauncher.openNative(host, false, "main.activity.AboutActivity", "");
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(DispatcherActivity.class.getName(), resolve(link));
        TestSupport.clearTapThrottle();
        started = openLink(link.getDataString());
        assertEquals(AboutActivity.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
    }

    @Test
    public void unknownPathAndEmptyUrlOpenNoScreenOfTheirOwn() {
        // Only the main screen, when it is not up yet, and without the link's parameters.
        for (Intent intent : openLink(APP + "/nowhere?name=home&type=wode")) {
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertFalse(intent.hasExtra("type"));
        }

        SchemeLauncher.dispatchUrl(app, "");
        assertTrue(drainStarted().isEmpty());
    }

    /** The link as the system delivers it: resolved by the manifest's filter to DispatcherActivity. */
    private List<Intent> openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(DispatcherActivity.class.getName(), resolve(view));
        drainStarted();
        DispatcherActivity dispatcher = Robolectric.buildActivity(DispatcherActivity.class,
                view.setClassName(app, DispatcherActivity.class.getName())).setup().get();
        assertTrue(dispatcher.isFinishing());
        return drainStarted();
    }

    private Intent lastRouted(String link) {
        List<Intent> started = openLink(link);
        return started.get(started.size() - 1);
    }

    /** What was started, oldest first. */
    private List<Intent> drainStarted() {
        List<Intent> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(0, intent);
        }
        return started;
    }

    private String resolve(Intent intent) {
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }
}
