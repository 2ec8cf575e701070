/*
 * Shows a list of permission items for the user to turn on, marks each item as allowed or not, and
 * leads the user to the matching system settings screen for each one. The item list comes from a
 * device-specific entry in a bundled JSON asset, or from the presenter when no entry matches. Both
 * paths end in setHintList and refreshHintList, which copy the current permission states into the
 * items and redraw the list and header. Tapping an item either runs an automated fix through
 * FixManager, when the accessibility service is enabled and running, or opens the item's settings
 * intent and schedules a guide overlay or tip screen through guideHandler. Each return to the
 * screen re-reads the permission states and refreshes the list after a short delay, and FixManager
 * reports automated results back through the FixCallback methods.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatec.asmhelp.compat.CompatHelper;
import com.quatatec.asmhelp.core.AccessibilityUtils;
import com.quatatec.asmhelp.util.DeviceInfo;
import com.quatatec.asmhelp.core.FixCallback;
import com.quatatec.asmhelp.core.FixManager;
import com.quatatec.asmhelp.core.RomPermissionChecker;
import com.quatatec.asmhelp.bean.ASBase;
import com.quatatec.asmhelp.bean.ASIntentBean;
import com.quatatec.asmhelp.bean.ASStepBean;
import com.quatatec.asmhelp.bean.PhoneConfig;
import com.quatatec.asmhelp.server.AccessibilityServiceMonitor;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.callback.ResultCallback;
import com.quatatec.zuilaidian.ui.main.bean.AsListBean;
import com.quatatec.zuilaidian.ui.main.presenter.AutoFixPresenter;
import com.quatatec.zuilaidian.ui.main.widget.GuideStore;
import com.quatatec.zuilaidian.ui.main.widget.PermissionGuideView;
import com.quatatec.zuilaidian.ui.main.widget.SwitchButton;
import com.quatatec.zuilaidian.utils.AssetReader;
import com.quatatec.zuilaidian.utils.FeatureResources;
import com.quatatec.zuilaidian.utils.FloatWindowPermission;
import com.quatatec.zuilaidian.utils.CustomerServiceUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.widget.floatwindow.SystemFloatWindow;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：权限修复界面
 */
@Route(path = "/main/HandFixActivity")
public class HandFixActivity extends BaseActivity<AutoFixPresenter> implements FixCallback, ResultCallback {

    @BindView(R.id.ivClose) ImageView ivClose;
    @BindView(R.id.listFixHint) RecyclerView listFixHint;
    @BindView(R.id.ivHintIcon) ImageView ivHintIcon;
    @BindView(R.id.tvHintWait) TextView tvHintWait;
    @BindView(R.id.tvHintDesc) TextView tvHintDesc;
    @BindView(R.id.tvHintCount) TextView tvHintCount;
    @BindView(R.id.tvLink) TextView tvLink;

    /**
     * Tracks pauses: -1 before the first resume, set to 1 by onPause and by that first resume, and
     * to 0 by later resumes while the accessibility service is off. guideHandler shows its guide
     * only while this is 1.
     */
    int pauseState = -1;
    /**
     * Items shown in the list; null until the asset config or the presenter supplies them. Its
     * isAllow flags are rewritten from permissionStates on each refresh.
     */
    private List<ASBase> hintList;
    BaseQuickAdapter adapter;
    /**
     * Keyed by the item type id as a string, "1" to "6", and filled in refreshPermissionStates. A
     * key that is missing reads as null, which the click handler treats as not enabled.
     */
    HashMap<String, Boolean> permissionStates = new HashMap<>();
    /**
     * Type id of the last tapped item; 0 until the first tap, and no type-specific flag or
     * statistic matches 0.
     */
    int currentFixType;
    boolean firstLaunch = true;
    /**
     * False until the first item tap. Only the first tap can open the accessibility settings and
     * the guide page; later taps go straight to the item's own settings screen.
     */
    boolean guideRequested;
    /**
     * Last tapped item; refreshHandler's case 3 runs the fix on this item.
     */
    private ASBase selectedItem;

    @Override protected int getLayoutId() {
        return R.layout.activity_hand_fix;
    }


    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records that the repair tool screen was opened; onDestroy reports value 2 for the same
        // event.
        StatisticsUtils.reportRepairToolView(1);

    }

    /**
     * The listener registered here is removed in onDestroy, and the presenter's results arrive in
     * onResult. Permission states are read before the loader starts, so the first list built
     * already has its allow flags.
     */
    @Override protected void initData() {
        StatusBarHelper.setStatusBar(this, true, false);
        FloatWindowPermission.getInstance().setContext(this);
        FixManager.getInstance().init(AppApplication.getInstance());
        FixManager.getInstance().addListener(this);
        presenter.setListener(this);
        refreshPermissionStates();
        // The loader posts its result with runOnUiThread, so it runs after initData has assigned
        // adapter.
        new PhoneConfigLoader().start();

        listFixHint.setLayoutManager(new LinearLayoutManager(this));
        // The rows show the text and icon for each item's type_id and a switch that reflects
        // isAllow. Taps are handled by the item click listener below, not by the switch.
        listFixHint.setAdapter(adapter = new BaseQuickAdapter<ASBase, BaseViewHolder>(R.layout.item_hand_fix_hint) {
            @Override protected void convert(BaseViewHolder helper, ASBase item) {
                // Rows are not reused, so each holder is bound to a single item.
                helper.setIsRecyclable(false);

                if (item == null) {
                    return;
                }
                helper.setText(R.id.hintText, FeatureResources.textForType(item.type_id));

                ImageView ivHintIcon = helper.getView(R.id.hintIcon);
                ivHintIcon.setImageResource(FeatureResources.iconForType(item.type_id));

                SwitchButton allowIcon = helper.getView(R.id.allowIcon);
                // setChecked is called only when the value differs, so a redraw does not toggle a
                // switch that is already in the right state.
                if (allowIcon.isChecked() != item.isAllow) {
                    allowIcon.setChecked(item.isAllow);
                }
            }
        });

        // Taps on an item are handled here. An item already enabled is ignored once the auto-allow
        // guide flag is set. Otherwise the first tap may send the user to the accessibility
        // settings. Any other tap runs the automated fix if the service is enabled and running, or
        // else opens the item's settings intent with a tip 500 ms later.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedItem = hintList.get(position);
                currentFixType = selectedItem.type_id;
                boolean readGuide = GuideStore.getFlag(context, "PERMISSION_AUTO_ALLOW", false);
                // Both conditions are needed to skip the tap: the item's state must be true and
                // the guide flag set. A null state, as for a type id outside 1 to 6, never skips.
                if (permissionStates.get("" + currentFixType) != null && permissionStates.get("" + currentFixType) && readGuide) {
                    return;
                }
                if (!guideRequested) { // 跳转无障碍服务
                    guideRequested = true;
                    if (!AccessibilityUtils.checkServiceEnabled(context, AccessibilityServiceMonitor.class.getCanonicalName())) { // 引导开启服务监控
                        AccessibilityUtils.openAccessibilitySettings(context);
                        // Message 2 opens the accessibility guide page 500 ms after the settings
                        // screen is launched, so the guide shows on top of it.
                        guideHandler.sendEmptyMessageDelayed(2, 500);
                    } else {
                        if (AccessibilityUtils.checkServiceEnabled(context, AccessibilityServiceMonitor.class.getCanonicalName()) && AccessibilityServiceMonitor.getInstance() != null) {
                            // The service is both enabled in settings and running, so FixManager
                            // drives the settings screens itself and reports back through
                            // onFixAllowed and launchIntent.
                            FixManager.getInstance().performFix(selectedItem);
                        } else {
                            launchIntent(selectedItem.intent);
                            // Drops any tip still waiting from an earlier tap, so only the latest
                            // item's tip is shown. The message carries the item in obj and its
                            // type in arg1.
                            guideHandler.removeMessages(1);
                            Message delayMsg1 = Message.obtain();
                            delayMsg1.obj = selectedItem;
                            delayMsg1.what = 1;
                            delayMsg1.arg1 = currentFixType;
                            guideHandler.sendMessageDelayed(delayMsg1, 500);
                        }
                    }

                } else {
                    if (!AccessibilityUtils.checkServiceEnabled(context, AccessibilityServiceMonitor.class.getCanonicalName())) {
                        launchIntent(selectedItem.intent);
                        guideHandler.removeMessages(1);
                        Message delayMsg1 = Message.obtain();
                        delayMsg1.obj = selectedItem;
                        delayMsg1.what = 1;
                        delayMsg1.arg1 = currentFixType;
                        guideHandler.sendMessageDelayed(delayMsg1, 500);
                        // Returning here skips the statistics below, so they are recorded only for
                        // later taps made while the service is enabled.
                        return;

                    } else {
                        if (AccessibilityUtils.checkServiceEnabled(context, AccessibilityServiceMonitor.class.getCanonicalName()) && AccessibilityServiceMonitor.getInstance() != null) {
                            FixManager.getInstance().performFix(selectedItem);
                        } else {
                            launchIntent(selectedItem.intent);
                            guideHandler.removeMessages(1);
                            Message delayMsg1 = Message.obtain();
                            delayMsg1.obj = selectedItem;
                            delayMsg1.what = 1;
                            delayMsg1.arg1 = currentFixType;
                            guideHandler.sendMessageDelayed(delayMsg1, 500);
                        }
                    }

                   // Reports whether the tapped permission was already on ("open") or not
                   // ("close") before this tap, using the state from the last refresh. Types 1 to
                   // 6 each have their own report.
                   Boolean enabled  =   permissionStates.get("" + currentFixType);
                    if (currentFixType == 1){
                        StatisticsUtils.reportCallerPageReplace(enabled != null && enabled?"open":"close");
                    }else if (currentFixType == 2){
                        StatisticsUtils.reportShowCallVideo(enabled != null && enabled?"open":"close");
                    }else if (currentFixType == 3){
                        StatisticsUtils.reportModifyRing(enabled != null && enabled?"open":"close");
                    }else if (currentFixType == 4){
                        StatisticsUtils.reportKeepCallShowStartup(enabled != null && enabled?"open":"close");

                    }else if (currentFixType == 5) {
                        StatisticsUtils.reportReadCallerNotification(enabled != null && enabled?"open":"close");
                    }else if (currentFixType == 6){
                        StatisticsUtils.reportBgStartActivity(enabled != null && enabled?"open":"close");
                    }

                }


            }
        });
        tvLink.setOnClickListener(this::onLinkClick);
    }

    /**
     * Opens the customer service page; tvLink shows its text only when some or all permissions are
     * enabled (see updateHintView).
     */
    private void onLinkClick(View view) {
        CustomerServiceUtils.openCustomerService(context);
    }

    /**
     * Builds an Intent from the bean's optional parts and starts it; this is also the FixCallback
     * entry point used to open a screen. Example: uriData "package&x" gives data
     * Uri.fromParts("package", "x", null).
     */
    @Override public void launchIntent(ASIntentBean intentBean) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(intentBean.getUriData())) {
            // uriData must hold two parts separated by "&", scheme then scheme-specific part, or
            // indexing [1] throws.
            String[] package_name = intentBean.getUriData().split("&");
            intent.setData(Uri.fromParts(package_name[0], package_name[1], null));
        }
        // A full URI is applied after uriData, so when both are set this one replaces it.
        if (!TextUtils.isEmpty(intentBean.getUriDataFull())) {
            intent.setData(Uri.parse(intentBean.getUriDataFull()));
        }
        if (!TextUtils.isEmpty(intentBean.getExtra())) {
            // The extra is a single "key&value" string put as a String extra; it too must contain
            // "&".
            String[] extraStrings = intentBean.getExtra().split("&");
            intent.putExtra(extraStrings[0], extraStrings[1]);
        }

        if (!TextUtils.isEmpty(intentBean.getActionName())) {
            intent.setAction(intentBean.getActionName());
        }
        // A component is set only when both the package and the class name are present.
        if (!TextUtils.isEmpty(intentBean.getComponenPkg()) && !TextUtils.isEmpty(intentBean.getComponenCls())) {
            intent.setComponent(new ComponentName(intentBean.getComponenPkg(), intentBean.getComponenCls()));
        }
        if (!TextUtils.isEmpty(intentBean.getCategory())) {
            intent.addCategory(intentBean.getCategory());
        }

        try {
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            // When the screen cannot be started, the device is reported through the presenter and
            // the app's own details settings page is opened instead.
            presenter.reportDevice();
            initInjector();
        }
    }

    /**
     * Fallback screen: the system's application details page for this package. A failure here is
     * only logged.
     */
    private void initInjector() {
        // 当无法跳转到对应系统界面的时候，跳转到应用详情
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case 1, sent 600 ms after each resume while the service is off, re-reads the permission
     * states and redraws the list and header.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    refreshPermissionStates();
                    refreshHintList();
                    break;
                case 3: // 延时执行自动化操作
                    FixManager.getInstance().performFix(selectedItem);
                    break;
            }
        }
    };

    /**
     * Marks every item with the same type_id as allowed, then sets the FIX_n flag for
     * currentFixType. That is the last tapped type, not asBase's type. The header counts are not
     * recomputed here; they change on the next refreshHintList.
     */
    @Override public void onFixAllowed(ASBase asBase) {
        if (asBase != null) {
            for (ASBase base : hintList) {
                if (base.type_id == asBase.type_id) {
                    base.isAllow = true;
                }
            }
        }
        // The flag and redraw are skipped if the adapter or list view is not yet set up.
        if (adapter != null && listFixHint != null) {
            if (currentFixType == 1) {
                GuideStore.setFlag(HandFixActivity.this.context, "FIX_1", true);
            } else if (currentFixType == 2) {
                GuideStore.setFlag(HandFixActivity.this.context, "FIX_2", true);
            } else if (currentFixType == 3) {
                GuideStore.setFlag(HandFixActivity.this.context, "FIX_3", true);
            } else if (currentFixType == 4) {
                GuideStore.setFlag(HandFixActivity.this.context, "FIX_4", true);
            } else if (currentFixType == 5) {
                GuideStore.setFlag(HandFixActivity.this.context, "FIX_5", true);
            }else if (currentFixType == 6) {
                GuideStore.setFlag(HandFixActivity.this.context, "FIX_6", true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the step's click-fail text as a short toast only when it is not empty.
     */
    @Override public void showStepToast(ASStepBean stepBean) {
        if (!TextUtils.isEmpty(stepBean.getClickFailToast())) {
            com.blankj.utilcode.util.ToastUtils.showShort(stepBean.getClickFailToast());
        }
    }

    /**
     * Runs off the main thread to read and parse the bundled asset. Exactly one of
     * applyPhoneConfig or fallbackLoad is posted back to the UI thread.
     */
    class PhoneConfigLoader extends Thread {

        @Override public void run() {
            super.run();

            // A null or empty parse result falls through to fallbackLoad.
            List<PhoneConfig> phoneConfigs = JSONArray.parseArray(AssetReader.read("ams_data.json", context), PhoneConfig.class);
            if (phoneConfigs != null && phoneConfigs.size() > 0) {
                for (int i = 0; i < phoneConfigs.size(); i++) {
                    PhoneConfig config = phoneConfigs.get(i);
                    // The config's manufacturer is compared case-sensitively with the lowercased
                    // build manufacturer, so it must be stored in lowercase. The model is compared
                    // ignoring case, and one manufacturer named here is always excluded. The first
                    // match wins.
                    if (TextUtils.equals(config.manufacturer, Build.MANUFACTURER.toLowerCase()) && !TextUtils.equals("xiaomi", Build.MANUFACTURER.toLowerCase()) && TextUtils.equals(Build.MODEL.toLowerCase(), config.model.toLowerCase())) {
                        runOnUiThread(()-> applyPhoneConfig(config));
                        return;
                    }
                }
            }
            // Reached when no config matches. The presenter loads the data instead and delivers it
            // through onResult.
            runOnUiThread(()-> fallbackLoad());

        }

        void applyPhoneConfig(PhoneConfig config) {
            HandFixActivity.this.setHintList(config.data);
        }

        void fallbackLoad() {

            presenter.loadAsmData();
        }
    }

    /**
     * Case 1 carries a tapped item, 500 ms after its settings screen was launched. It shows a
     * guide only if pauseState is 1. On ROM type 4 with float window mode 0 the guide is an
     * overlay window; otherwise it is SystemTipsActivity with the item as extra "extra_as_base".
     * Case 2 opens the accessibility guide page.
     */
    Handler guideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (pauseState == 1) {
                        if (DeviceInfo.getRomType() == 4) {
                            int obtainedMode = FloatWindowPermission.getInstance().getFloatWindowMode(context);
                            if (obtainedMode == 0) {
                                SystemFloatWindow overlayMFloatWindow = new SystemFloatWindow(context);

                                PermissionGuideView pgView = new PermissionGuideView(context);
                                // The guide view closes its own overlay window through this
                                // listener.
                                pgView.setWindowDismissListener(()-> dismissWindow(overlayMFloatWindow));
                                overlayMFloatWindow.setView(pgView);
                                overlayMFloatWindow.show();

                                ((PermissionGuideView) overlayMFloatWindow.getView()).setASData((ASBase) msg.obj);

                            } else {
                                Intent tipIntent = new Intent(HandFixActivity.this.context, SystemTipsActivity.class);
                                startActivity(tipIntent.putExtra("extra_as_base", (ASBase) msg.obj));
                            }

                        } else {
                            Intent tipIntent = new Intent(HandFixActivity.this.context, SystemTipsActivity.class);
                            startActivity(tipIntent.putExtra("extra_as_base", (ASBase) msg.obj));
                        }
                    }

                    break;
                case 2:
                    navigate("/main/ASMGuideActivity");

                    break;
            }
        }

        private void dismissWindow(SystemFloatWindow overlayMFloatWindow) {

            overlayMFloatWindow.dismiss();
        }
    };

    /**
     * Unregisters from FixManager, drops pending guide messages and stores PERMISSION_ALLOW. The
     * flag is true only if every non-null item is allowed, and also true for an empty list. It is
     * not written if no list was ever loaded.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        StatisticsUtils.reportRepairToolBack();
        StatisticsUtils.reportRepairToolView(2);
        FixManager.getInstance().removeListener(this);
        guideHandler.removeCallbacksAndMessages(null);

        if (hintList != null) {
            boolean allAllowed = true;
            for (ASBase allowedItem : hintList) {
                if (allowedItem != null && !allowedItem.isAllow) {
                    allAllowed = false;
                }
            }
            GuideStore.setFlag(context, "PERMISSION_ALLOW", allAllowed);
        }


    }

    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Nothing is done while the accessibility service is enabled. Otherwise pauseState is updated
     * and the FIX_n flag for the last tapped type is set. The state refresh is then scheduled 600
     * ms later.
     */
    @Override protected void onResume() {
        super.onResume();

        if (AccessibilityUtils.checkServiceEnabled(context, AccessibilityServiceMonitor.class.getCanonicalName())) {

        } else {
            if (pauseState == -1) { //首次启动
                pauseState = 1;
            } else {
                pauseState = 0;
            }
            // Returns before setting any flag or scheduling a refresh if no list has been loaded
            // yet.
            if (hintList == null) {
                return;
            }
            // For types 2, 4 and 6 on ROMs other than type 4, refreshPermissionStates reads these
            // flags. So returning from that item's settings screen makes the item show as enabled.
            if (currentFixType == 1) {
                GuideStore.setFlag(HandFixActivity.this.context, "FIX_1", true);
            } else if (currentFixType == 2) {
                GuideStore.setFlag(HandFixActivity.this.context, "FIX_2", true);
            } else if (currentFixType == 3) {
                GuideStore.setFlag(HandFixActivity.this.context, "FIX_3", true);
            } else if (currentFixType == 4) {
                GuideStore.setFlag(HandFixActivity.this.context, "FIX_4", true);
            } else if (currentFixType == 5) {
                GuideStore.setFlag(HandFixActivity.this.context, "FIX_5", true);
            } else if (currentFixType == 6) {
                GuideStore.setFlag(HandFixActivity.this.context, "FIX_6", true);
            }
            refreshHandler.sendEmptyMessageDelayed(1, 600);
        }
    }

    /**
     * Starts a fixed launcher activity of another package in a new task. If that fails, a toast
     * asks the user to install that app.
     */
    private void openWeChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Set on every pause, including when launchIntent opens a settings screen. The pending
        // guide message checks this value.
        pauseState = 1;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }
    /**
     * 刷新权限状态
     */
    private void refreshPermissionStates() {
        // Both default to true below API 23 (M), where no runtime check is made.
        boolean isDrawOverlaysEnable = true;
        boolean isWriteSettingEnable = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            isDrawOverlaysEnable = Settings.canDrawOverlays(HandFixActivity.this);
            boolean b = android.provider.Settings.System.canWrite(getApplicationContext());
            isWriteSettingEnable = b;

        }
        int romType = DeviceInfo.getRomType();
        // On ROM type 4, mode 0 from FloatWindowPermission means allowed. This overrides the value from
        // canDrawOverlays.
        if (romType == 4) {
            // On ROM type 4 the result from canDrawOverlays is replaced by float window mode 0.
            isDrawOverlaysEnable = FloatWindowPermission.getInstance().getFloatWindowMode(context) == 0;
        }

        // For the models listed, the overlay state comes from RomPermissionChecker instead of the
        // checks above.
        if (DeviceInfo.getModel().equalsIgnoreCase("Oppo A59m") || DeviceInfo.getModel().equalsIgnoreCase("CUN-AL00") ||
                DeviceInfo.getModel().equalsIgnoreCase("V1809T") ||
                DeviceInfo.getModel().equalsIgnoreCase("V1831A") ||
                DeviceInfo.getModel().equalsIgnoreCase("vivo x20a") ||
                DeviceInfo.getModel().equalsIgnoreCase("Oppo A59S")) {
            isDrawOverlaysEnable = RomPermissionChecker.check(this);
        }

        boolean isReadNotificationEnable = false;

        // ROM types 4, 2 and 14 and one listed model use the notification listener check. All
        // other devices fall back to whether this app's notifications are enabled.
        if (DeviceInfo.getRomType() == 4  ||  DeviceInfo.getRomType() == 2 ) {
            isReadNotificationEnable = FloatWindowPermission.getInstance().isNotificationListenerEnabled();
        } else if (DeviceInfo.getRomType() == 14) {
            isReadNotificationEnable = FloatWindowPermission.getInstance().isNotificationListenerEnabled();
        } else if (DeviceInfo.getModel().equalsIgnoreCase("HUAWEI MLA-AL10")) {
            isReadNotificationEnable = FloatWindowPermission.getInstance().isNotificationListenerEnabled();
        } else {
            isReadNotificationEnable = NotificationManagerCompat.from(this).areNotificationsEnabled();
        }

        // Types 2, 4 and 6 use the CompatHelper modes on ROM type 4, where mode 0 means enabled.
        // Elsewhere they use the FIX_2, FIX_4 and FIX_6 flags set in onResume and onFixAllowed.
        boolean isShowCallerVideoEnable = false;
        if (DeviceInfo.getRomType() == 4) {
            int obtainMode = CompatHelper.getCallShowMode(context);
            isShowCallerVideoEnable = obtainMode == 0;
        } else {
            isShowCallerVideoEnable = GuideStore.getFlag(this.context, "FIX_2", false);
        }

        boolean isBackgroundStartEnable = false;
        if (DeviceInfo.getRomType() == 4) {
            int obtainMode = CompatHelper.getBackgroundMode(context);
            isBackgroundStartEnable = obtainMode == 0;
        } else {
            isBackgroundStartEnable = GuideStore.getFlag(this.context, "FIX_4", false);
        }
        boolean isLockScreenEnable = false;
        if (DeviceInfo.getRomType() == 4) {
            int obtainMode = CompatHelper.getLockScreenMode(context);
            isLockScreenEnable = obtainMode == 0;
        } else {
            isLockScreenEnable = GuideStore.getFlag(this.context, "FIX_6", false);
        }
        // Keys "1" to "6" match item type_id values. refreshHintList copies these into the items,
        // and the click handler reads them.
        permissionStates.put(String.valueOf(1), isDrawOverlaysEnable);
        permissionStates.put(String.valueOf(2), isShowCallerVideoEnable);
        permissionStates.put(String.valueOf(3), isWriteSettingEnable);
        permissionStates.put(String.valueOf(4), isBackgroundStartEnable);
        permissionStates.put(String.valueOf(5), isReadNotificationEnable);
        permissionStates.put(String.valueOf(6), isLockScreenEnable);
    }


    /**
     * Fills this activity's injected fields, including the presenter used in initData.
     */
    @Override public void setActivityComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Only the close icon is bound, and it finishes the activity.
     */
    @OnClick({R.id.ivClose}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;

        }
    }

    @Override public void onIdle() {

    }

    /**
     * allowNum counts items whose isAllow is false, and forbiddenNum counts all items. Example: 6
     * items with 2 allowed gives 4 and 6, the partial branch. None allowed gives 6 and 6, showing
     * the count "6". All allowed gives 0, the last branch. An empty list gives 0 and 0 and takes
     * the first branch.
     */
    private void updateHintView() {
        if (hintList == null ) {
            return;
        }
        int allowNum = 0;
        int forbiddenNum = 0;
        for (ASBase as : hintList ) {
            forbiddenNum++;
            if (!as.isAllow) {
                allowNum++;
            }
        }
        // A null view means the layout is not bound, so no text is set.
        if (tvHintCount == null) {
            return;
        }

        if (allowNum == forbiddenNum) {
            tvHintCount.setText(allowNum + "");
            tvHintWait.setText("项权限待开启");
            tvHintDesc.setText("开启全部权限才能体验来电秀哦~");
            tvLink.setText("");
            ivHintIcon.setImageResource(R.mipmap.img_hand_un_fix);

        } else if (allowNum > 0 && allowNum < forbiddenNum) {
            tvHintCount.setText("");
            tvHintWait.setText("权限已部分开启");
            tvHintDesc.setText("若权限无法开启，请");
            tvLink.setText("联系客服");
            ivHintIcon.setImageResource(R.mipmap.img_hand_fix);
        } else {
            tvHintCount.setText("");
            tvHintWait.setText("权限已全部开启");
            tvHintDesc.setText("若无法正常使用，请");
            tvLink.setText("联系客服");
            ivHintIcon.setImageResource(R.mipmap.img_hand_fix);
        }

    }


    /**
     * The presenter's result arrives here after fallbackLoad. Only an AsListBean replaces the
     * list.
     */
    @Override public void onResult(BaseEntity entity) {
        if (entity instanceof AsListBean) {
            setHintList(((AsListBean) entity).data);
        }
    }

    /**
     * Shared end point for the asset config and the presenter result.
     */
    private void setHintList(List<ASBase> data) {
        hintList = data;
        refreshHintList();

    }

    private void refreshHintList() {
        if (hintList != null) {
            for (int i = 0; i < hintList.size(); i++) {
                // Each item's isAllow is overwritten with the state for its type_id. The value is
                // unboxed, so every type_id must have an entry in permissionStates.
                hintList.get(i).isAllow = permissionStates.get(String.valueOf(hintList.get(i).type_id));
            }
        }
        // The first non-empty list is handed to the adapter. Later refreshes change the same list
        // objects in place and only redraw.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            adapter.setNewData(hintList);
        } else {
            adapter.notifyDataSetChanged();
        }
        updateHintView();
    }

}
