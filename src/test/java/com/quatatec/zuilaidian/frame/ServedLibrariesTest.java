package com.quatatec.zuilaidian.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.activity.AboutActivity;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** ARouter and EventBus as the app uses them, from the "me" tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ServedLibrariesTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private BottomBar bottomBar;

    @Before
    public void openMeTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        bottomBar = main.findViewById(R.id.bottomBar);
        int me = 0;
        while (!"我的".equals(bottomBar.getTab(me).getmTitle())) {
            me++;
        }
        bottomBar.getTab(me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(me, bottomBar.getCurrentItemPosition());
    }

    @After
    public void closeMain() {
        // MainActivity leaves EventBus, whose default instance outlives the test, when destroyed.
        controller.pause().stop().destroy();
    }

    @Test
    public void aboutRowNavigatesByRouterPathToAboutActivity() {
        main.findViewById(R.id.llAbout).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(AboutActivity.class, started).setup().get().getWindow().getDecorView().isShown());
    }

    @Test
    public void setUpCallShowPostReachesMainActivityWhichShowsHome() {
        main.findViewById(R.id.tvConstact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.homeTabIndex, bottomBar.getCurrentItemPosition());
    }
}
