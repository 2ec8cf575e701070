package com.quatatec.zuilaidian.call;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.activity.ShowCallSetActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.SystemTipsActivity;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;
import com.quatatec.zuilaidian.ui.main.widget.SwitchButton;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Me → 来电秀: the call-show, flash and replace-call-page switches. */
@RunWith(RobolectricTestRunner.class)
public class CallShowSettingsTest {

    private static final String SYSTEM_DIALER = "com.android.dialer";
    private Application app;
    private TelecomManager telecom;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        telecom = app.getSystemService(TelecomManager.class);
        shadowOf(telecom).setDefaultDialerPackage(SYSTEM_DIALER);
        shadowOf(telecom).setSystemDialerPackage(SYSTEM_DIALER);
    }

    /** Opens the settings screen the way the user does: the Me tab's 来电秀 row. */
    private ActivityController<ShowCallSetActivity> openFromMe() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        bar.getTab(bar.getTabLayout().getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已开启", ((TextView) main.findViewById(R.id.tvShowOpen)).getText().toString());
        main.findViewById(R.id.llCallShow).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowCallSetActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(ShowCallSetActivity.class, opened).setup();
    }

    private static boolean checked(ShowCallSetActivity screen, int id) {
        return ((SwitchButton) screen.findViewById(id)).isChecked();
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchesStoreTheSettingsAndAskToBecomeTheDefaultDialer() {
        ActivityController<ShowCallSetActivity> controller = openFromMe();
        ShowCallSetActivity screen = controller.get();
        UserPreferences prefs = new UserPreferences();
        assertTrue(checked(screen, R.id.switchShow));
        assertFalse(checked(screen, R.id.switchFlash));
        assertFalse(checked(screen, R.id.switchChangePage));

        screen.findViewById(R.id.call_show_layout).performClick();
        assertFalse(prefs.isShowCallSetting());
        assertFalse(checked(screen, R.id.switchShow));
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.flash_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.isShowFlash());
        assertTrue(checked(screen, R.id.switchFlash));

        // Not the default dialer: the dialog offers to change it, and the system is asked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.change_page_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("建议开启来电页面替换权限\n防止来电秀失效哦",
                ((TextView) dialog.findViewById(R.id.change_call_tools_tv)).getText().toString());
        tap(dialog, R.id.right_btn);
        Intent change = shadowOf(app).getNextStartedActivity();
        assertEquals(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER, change.getAction());
        assertEquals(app.getPackageName(),
                change.getStringExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME));
        assertFalse("not granted yet", checked(screen, R.id.switchChangePage));

        // The user accepts in the system prompt; back on the screen the switch follows.
        shadowOf(telecom).setDefaultDialerPackage(app.getPackageName());
        controller.pause().resume();
        assertTrue(checked(screen, R.id.switchChangePage));
        assertFalse("stored settings survive", checked(screen, R.id.switchShow));
    }

    @Test
    public void asDefaultDialerTurningTheSwitchOffHandsTheRoleBack() {
        shadowOf(telecom).setDefaultDialerPackage(app.getPackageName());
        ShowCallSetActivity screen = openFromMe().get();
        assertTrue(checked(screen, R.id.switchChangePage));

        screen.findViewById(R.id.change_page_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("仍然建议您开启权限\n关闭后来电秀可能无法展示",
                ((TextView) dialog.findViewById(R.id.change_call_tools_tv)).getText().toString());
        assertEquals("继续关闭", ((TextView) dialog.findViewById(R.id.left_btn)).getText().toString());
        tap(dialog, R.id.left_btn);
        ShadowActivity.IntentForResult giveBack = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER, giveBack.intent.getAction());
        assertEquals(SYSTEM_DIALER, giveBack.intent.getStringExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME));
    }

    @Test
    public void onHuaweiTheDefaultAppsSettingsOpenWithTheStepsToTap() {
        ShadowBuild.setModel("HUAWEI MLA-AL10");
        ShowCallSetActivity screen = openFromMe().get();

        screen.findViewById(R.id.change_page_layout).performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.right_btn);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, settings.getAction());
        assertEquals("com.android.settings.Settings$AdvancedAppsActivity", settings.getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent tips = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemTipsActivity.class.getName(), tips.getComponent().getClassName());
        assertArrayEquals(new String[]{"默认应用设置", "拨号", "3D动态壁纸"}, tips.getStringArrayExtra("extra_as_custom"));
        SystemTipsActivity help = Robolectric.buildActivity(SystemTipsActivity.class, tips).setup().get();
        assertEquals("【默认应用设置】\n【拨号】\n【3D动态壁纸】",
                ((TextView) help.findViewById(R.id.tvContent)).getText().toString());
    }
}
