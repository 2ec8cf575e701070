package com.quatatec.zuilaidian.fix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quatatec.asmhelp.bean.ASBase;
import com.quatatec.asmhelp.server.AccessibilityServiceMonitor;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.TestSupport;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.ASMGuideActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.AutoFixActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.AutoFixCompleteActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.HandFixActivity;
import com.quatatec.zuilaidian.ui.main.activity.fix.SystemTipsActivity;
import com.quatatec.zuilaidian.ui.main.presenter.AutoFixPresenter;
import com.quatatec.zuilaidian.ui.main.widget.BottomBar;
import com.quatatec.zuilaidian.ui.main.widget.GuideStore;
import com.quatatec.zuilaidian.ui.main.widget.SwitchButton;
import com.quatatec.zuilaidian.utils.permission.PermissionDialogHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The permission fix screens, from the Me tab (HandFix) and from a ringtone request while
 * PERMISSION_ALLOW is unset (AutoFix), with the device's permissions granted or denied through
 * Robolectric's shadows and the fix profile from the shipped asset or the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FixPermissionsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<AccessibilityServiceMonitor> service;
    private final String presenterModel = ReflectionHelpers.getStaticField(AutoFixPresenter.class, "deviceModel");


    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(AutoFixPresenter.class, "deviceModel", presenterModel);
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void handFixShowsTheAssetProfileAllowedAndStoresPermissionAllow() {
        ShadowBuild.setManufacturer("google");
        ShadowBuild.setModel("Pixel 3");
        setDeviceState(true, true, true);
        ActivityController<HandFixActivity> handFix = openHandFixFromMe();

        assertEquals(Arrays.asList(true, true, true), switches(handFix.get()));
        assertEquals("权限已全部开启", text(handFix.get(), R.id.tvHintWait));
        handFix.get().findViewById(R.id.ivClose).performClick();
        assertTrue(handFix.get().isFinishing());
        handFix.pause().stop().destroy();
        assertTrue(GuideStore.getFlag(app, "PERMISSION_ALLOW", false));
    }

    @Test
    public void handFixWithOneDeniedItemOpensItsSettingsAndKeepsPermissionAllowUnset() {
        setDeviceState(false, true, true);
        ActivityController<HandFixActivity> handFix = openHandFixFromMe();
        // The server's general profile: overlay, write settings, notifications.
        assertEquals(Arrays.asList(false, true, true), switches(handFix.get()));
        assertEquals("权限已部分开启", text(handFix.get(), R.id.tvHintWait));

        RecyclerView list = handFix.get().findViewById(R.id.listFixHint);
        // First tap: the accessibility settings, for the automatic fix, and the guide over them.
        list.getChildAt(0).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ASMGuideActivity guide = Robolectric.buildActivity(ASMGuideActivity.class,
                nextStarted(ASMGuideActivity.class)).setup().get();
        assertEquals("【已下载的服务】\n【3D动态壁纸】", text(guide, R.id.tvContent));
        guide.findViewById(R.id.clRoot).performClick();
        assertTrue(guide.isFinishing());
        // Next tap without the service: the item's own settings page, then the tip over it.
        list.getChildAt(0).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package", settings.getData().getScheme());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent tip = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemTipsActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals(1, ((ASBase) tip.getSerializableExtra("extra_as_base")).type_id);

        handFix.pause().stop().destroy();
        assertFalse(GuideStore.getFlag(app, "PERMISSION_ALLOW", true));
    }

    @Test
    public void emptyServerProfileShowsNoItems() {
        ShadowBuild.setModel("Nokia 1");
        // AutoFixPresenter reads the model once per process; this test's process runs on that model.
        ReflectionHelpers.setStaticField(AutoFixPresenter.class, "deviceModel", Build.MODEL);
        ActivityController<AutoFixActivity> autoFix = openAutoFixFromRingtoneRequest();
        TestSupport.waitFor("the profile's reply", () -> "权限已全部开启".equals(text(autoFix.get(), R.id.tvHintTitle)));
        assertEquals(0, list(autoFix.get()).getAdapter().getItemCount());
        autoFix.get().findViewById(R.id.tvFix).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(GuideStore.getFlag(app, "PERMISSION_ALLOW", false));

        // HandFix shows the empty list as nothing to open, and stores the empty list as allowed.
        ActivityController<HandFixActivity> handFix = openHandFixFromMe();
        assertEquals("0", text(handFix.get(), R.id.tvHintCount));
        assertEquals("项权限待开启", text(handFix.get(), R.id.tvHintWait));
        handFix.pause().stop().destroy();
        assertTrue(GuideStore.getFlag(app, "PERMISSION_ALLOW", false));
    }

    @Test
    public void autoFixWithAllAllowedStoresPermissionAllowAndSetsTheRingtone() {
        setDeviceState(true, true, true);
        ActivityController<AutoFixActivity> autoFix = openAutoFixFromRingtoneRequest();
        TestSupport.waitFor("the profile", () -> list(autoFix.get()).getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList(true, true, true), switches(autoFix.get()));
        assertEquals("100%", text(autoFix.get(), R.id.tv_pb_text));

        service = startAccessibilityService();
        autoFix.get().findViewById(R.id.tvFix).performClick();
        assertTrue(GuideStore.getFlag(app, "PERMISSION_ALLOW", false));
        Intent[] complete = new Intent[1];
        TestSupport.waitFor("the completion screen", () -> (complete[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(AutoFixCompleteActivity.class.getName(), complete[0].getComponent().getClassName());
        assertEquals("extra_what_ring", complete[0].getStringExtra("extra_what"));
        assertEquals("V1001", complete[0].getStringExtra("extra_video_number"));
        assertTrue(autoFix.get().isFinishing());
    }

    @Test
    public void autoFixWithADeniedItemLeavesPermissionAllowUnset() {
        setDeviceState(true, false, true);
        ActivityController<AutoFixActivity> autoFix = openAutoFixFromRingtoneRequest();
        TestSupport.waitFor("the profile", () -> list(autoFix.get()).getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList(true, false, true), switches(autoFix.get()));
        assertEquals("66%", text(autoFix.get(), R.id.tv_pb_text));

        // Without the accessibility service the tap asks for it first.
        autoFix.get().findViewById(R.id.tvFix).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // With it, the denied item's page opens; its switch is not found there, so the step times out.
        service = startAccessibilityService();
        autoFix.pause().resume();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("部分权限未能开启，请手动开启", text(autoFix.get(), R.id.tvHintWait));
        assertFalse(GuideStore.getFlag(app, "PERMISSION_ALLOW", false));

        // Switched on by hand in the settings: back on the screen the item shows allowed.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        autoFix.pause().resume();
        assertEquals(Arrays.asList(true, true, true), switches(autoFix.get()));
    }

    /** The device's answers for the items of the server's fix profile. */
    public static void setDeviceState(boolean overlay, boolean writeSettings, boolean notifications) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(overlay);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), writeSettings ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(notifications);
    }

    /** The service as the system runs it once the user has switched it on. */
    public static ServiceController<AccessibilityServiceMonitor> startAccessibilityService() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + AccessibilityServiceMonitor.class.getName());
        ServiceController<AccessibilityServiceMonitor> service = Robolectric.buildService(AccessibilityServiceMonitor.class).create();
        ReflectionHelpers.callInstanceMethod(service.get(), "onServiceConnected");
        return service;
    }

    /** Me tab → 修复工具. */
    private ActivityController<HandFixActivity> openHandFixFromMe() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomBar bar = main.findViewById(R.id.bottomBar);
        bar.getTab(bar.getTabLayout().getChildCount() - 1).performClick();
        TestSupport.waitFor("the Me tab", () -> main.findViewById(R.id.llFixTool) != null);
        drainStarted();
        main.findViewById(R.id.llFixTool).performClick();
        ActivityController<HandFixActivity> handFix = Robolectric.buildActivity(HandFixActivity.class,
                nextStarted(HandFixActivity.class)).setup();
        TestSupport.waitFor("the fix items", () -> ReflectionHelpers.getField(handFix.get(), "hintList") != null);
        return handFix;
    }

    /** A ringtone set with every runtime permission granted but PERMISSION_ALLOW unset. */
    private ActivityController<AutoFixActivity> openAutoFixFromRingtoneRequest() {
        shadowOf(app).grantPermissions(TestSupport.RINGTONE_PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drainStarted();
        PermissionDialogHelper.applyRingtone(false, main, null, "V1001", "星空来电",
                TestSupport.SERVER + "files/audio/V1001.wav", "test", setOther -> { });
        return Robolectric.buildActivity(AutoFixActivity.class, nextStarted(AutoFixActivity.class)).setup();
    }

    private Intent nextStarted(Class<? extends Activity> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void drainStarted() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what earlier screens started
        }
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.listFixHint);
    }

    /** Each row's switch, top to bottom. */
    private static List<Boolean> switches(Activity activity) {
        RecyclerView list = list(activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<Boolean> states = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            states.add(((SwitchButton) list.getChildAt(i).findViewById(R.id.allowIcon)).isChecked());
        }
        return states;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
