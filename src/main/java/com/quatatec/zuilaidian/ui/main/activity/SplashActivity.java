/*
 * Launch screen that decides when and how to leave for MainActivity. On first install it shows an
 * agreement line with clickable service and privacy links, and it moves on only once the checkbox
 * is ticked. Later launches may show a splash ad guarded by a 2-second handler timeout, or go
 * straight on. Startup runs from initData through a permission request to presenter.loadIndex,
 * whose view callbacks loadData and showDictionary both call navigateWhenReady, which holds the
 * screen at least one second. Every exit goes through goToMain, which records the IMEI for
 * statistics, marks first install done and finishes.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.quatatec.asmhelp.compat.CompatHelper;
import com.quatatec.asmhelp.util.DeviceInfo;
import com.quatatec.statistic.NiuDataAPI;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.common.scheme.SchemeLauncher;
import com.quatatec.zuilaidian.ui.main.bean.DictionaryBean;
import com.quatatec.zuilaidian.ui.main.contract.DictionaryView;
import com.quatatec.zuilaidian.ui.main.presenter.SplashPresenter;
import com.quatatec.zuilaidian.utils.AppInfo;
import com.quatatec.zuilaidian.utils.CommonUtils;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.SplashHandler;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity<SplashPresenter>
        implements DictionaryView, SplashHandler.MessageListener {

    private static final String TAG = "SplashActivity";
    /**
     * The only message the handler carries; it is queued with an AD_TIMEOUT_MS delay whenever an
     * ad request starts.
     */
    private static final int MSG_AD_TIMEOUT = 1;

    /**
     * Used both for the handler fallback and as the timeout passed to loadSplashAd, so both limits
     * are about 2 seconds.
     */
    private static final int AD_TIMEOUT_MS = 2000;
    /**
     * Minimum time, counted from startTime, before navigateWhenReady may leave the screen.
     */
    private static final int MIN_SPLASH_DURATION_MS = 1000;

    /**
     * These views are looked up by hand in initData and stay null until it runs; onResume and
     * onStop read statusCheckBox.
     */
    TextView argumentTv;
    CheckBox statusCheckBox;
    LinearLayout checkLayout;
    FrameLayout splashContainer;

    @Inject
    UserPreferences userPreferences;

    /**
     * Delivers delayed messages back to onMessage through the MessageListener interface.
     */
    private final SplashHandler handler = new SplashHandler(this);
    private TTAdNative adNative;
    /**
     * Holds the pending minimum-duration timer so onDestroy can cancel it.
     */
    private Disposable timerDisposable;

    private long startTime;
    /**
     * Set by every ad SDK outcome; onMessage reads it to tell whether the ad already answered
     * before the timeout.
     */
    private boolean adRequestDone;
    /**
     * Set only when the activity stops while the checkbox is ticked, for example after opening an
     * agreement link with the box ticked. onResume then leaves for MainActivity.
     */
    private boolean wasStopped;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    // ==================== Lifecycle ====================

    @Override
    public void setActivityComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the start page with 1 here; onDestroy reports 2.
        StatisticsUtils.reportStartPageView(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both conditions are needed. Ticking the box alone is handled by navigateWhenReady, and
        // wasStopped limits this path to returning from another screen. Pending handler messages
        // are cleared first so the ad timeout cannot call goToMain again.
        if (statusCheckBox.isChecked() && wasStopped) {
            handler.removeCallbacksAndMessages(null);
            goToMain();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (statusCheckBox.isChecked()) {
            wasStopped = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onAgreedTimeout or proceedAfterAdCheck from running after the
        // activity is destroyed.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        handler.removeCallbacksAndMessages(null);
        StatisticsUtils.reportStartPageView(2);
        super.onDestroy();
    }

    // ==================== Init ====================

    @Override
    public void initData() {
        argumentTv = (TextView) findViewById(R.id.argument_tv);
        statusCheckBox = (CheckBox) findViewById(R.id.status_cb);
        checkLayout = (LinearLayout) findViewById(R.id.check_ly);
        splashContainer = (FrameLayout) findViewById(R.id.splash_container);
        try {
            // When this activity is not the root of its task it finishes at once and skips all
            // setup. An exception from isTaskRoot is swallowed and startup continues.
            if (!isTaskRoot()) {
                finish();
                return;
            }
        } catch (Exception ignored) {
        }

        StatusBarHelper.setStatusBar(this, true, false);
        setupAgreementUi();

        // Reference point for the one-second hold. It is taken after the UI setup, so the hold
        // counts from here rather than from onCreate.
        startTime = System.currentTimeMillis();

        // Device-specific workaround for these models
        if (DeviceInfo.getModel().equalsIgnoreCase("vivo x9i")
                || DeviceInfo.getModel().equalsIgnoreCase("vivo x9plus")
                || DeviceInfo.getModel().equalsIgnoreCase("vivo x9s")
                || DeviceInfo.getModel().equalsIgnoreCase("vivo Y67A")
                || DeviceInfo.getModel().equalsIgnoreCase("vivo Y66")
                || DeviceInfo.getModel().equalsIgnoreCase("vivo x7Plus")
                || DeviceInfo.getModel().equalsIgnoreCase("vivo X7")
                || DeviceInfo.getModel().equalsIgnoreCase("vivo X9")
                || DeviceInfo.getModel().equalsIgnoreCase("PLK-TL01H")
                || DeviceInfo.getModel().equalsIgnoreCase("OPPO A59S")) {
            // Applied only for the listed device models, compared ignoring case.
            CompatHelper.applyModelWorkaround(this);
        }

        // On API 23 and later, presenter.loadIndex waits for onRequestPermissionsResult. Older
        // versions grant permissions at install, so loading starts at once.
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, 0);
        } else {
            presenter.loadIndex();
        }
    }

    public void initListener() {
    }

    @Override
    public void loadData() {
        // loadData and showDictionary both lead here, so either presenter callback can move the
        // screen on.
        navigateWhenReady();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // requestCode and grantResults are not checked. Any result leads to a storage group
        // request, and both of its outcomes call presenter.loadIndex, so startup never stalls on a
        // refusal.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.permission(PermissionConstants.STORAGE)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> allPermissions) {
                        presenter.loadIndex();
                        if (allPermissions != null
                                && allPermissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                            StatisticsUtils.reportStartPageOption(
                                    "start_file_authority_click",
                                    "访问设备上的照片、媒体内容以及文件设置点击", "allow");
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        presenter.loadIndex();
                        // Permanently denied permissions are reported with reject_chexbox and
                        // ordinary denials below with reject. A CALL_PHONE denial also reports the
                        // device status and identity event.
                        if (deniedForever != null) {
                            if (deniedForever.contains("android.permission.CALL_PHONE")) {
                                StatisticsUtils.reportStartPageOption(
                                        "start_call_authority_click", "使用电话权限设置点击", "reject_chexbox");
                                StatisticsUtils.reportStartPageOption(
                                        "start_device_authority__click", "读取设备通话状态及识别码设置点击", "reject_chexbox");
                            }
                            if (deniedForever.contains("android.permission.READ_CONTACTS")) {
                                StatisticsUtils.reportStartPageOption(
                                        "start_address_authority_click", "访问通讯录设置点击", "reject_chexbox");
                            }
                            if (deniedForever.contains("android.permission.READ_CALL_LOG")) {
                                StatisticsUtils.reportStartPageOption(
                                        "start_call_log_click", "访问手机通话记录设置点击", "reject_chexbox");
                            }
                            if (deniedForever.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                                StatisticsUtils.reportStartPageOption(
                                        "start_file_authority_click",
                                        "访问设备上的照片、媒体内容以及文件设置点击", "reject_chexbox");
                            }
                        }
                        if (denied != null) {
                            if (denied.contains("android.permission.CALL_PHONE")) {
                                StatisticsUtils.reportStartPageOption(
                                        "start_call_authority_click", "使用电话权限设置点击", "reject");
                                StatisticsUtils.reportStartPageOption(
                                        "start_device_authority__click", "读取设备通话状态及识别码设置点击", "reject");
                            }
                            if (denied.contains("android.permission.READ_CONTACTS")) {
                                StatisticsUtils.reportStartPageOption(
                                        "start_address_authority_click", "访问通讯录设置点击", "reject");
                            }
                            if (denied.contains("android.permission.READ_CALL_LOG")) {
                                StatisticsUtils.reportStartPageOption(
                                        "start_call_log_click", "访问手机通话记录设置点击", "reject");
                            }
                            if (denied.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                                StatisticsUtils.reportStartPageOption(
                                        "start_file_authority_click",
                                        "访问设备上的照片、媒体内容以及文件设置点击", "reject");
                            }
                        }
                    }
                })
                .request();
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case MSG_AD_TIMEOUT:
                // Leaves only when no ad callback has answered within AD_TIMEOUT_MS;
                // onSplashAdLoad also removes this message when an ad arrives.
                if (!adRequestDone) {
                    goToMain();
                }
                break;
        }
    }

    // ==================== UI Setup ====================

    private void openPrivacyPolicy(View view) {
        // With the box ticked the privacy page opens after a 1000 ms delay, otherwise at once. The
        // service agreement link follows the same rule.
        if (statusCheckBox.isChecked()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SchemeLauncher.dispatchUrl(view.getContext(),
                            AppConfig.h5BaseUrl + "/contract/privacy_xieyi");
                }
            }, 1000);
        } else {
            SchemeLauncher.dispatchUrl(view.getContext(),
                    AppConfig.h5BaseUrl + "/contract/privacy_xieyi");
        }
    }

    private void setupAgreementUi() {
        // The checkbox and agreement text appear only on first install; setNotFirstInstall in
        // goToMain hides them on later launches.
        if (userPreferences.isFirstInstall()) {
            statusCheckBox.setVisibility(View.VISIBLE);
            argumentTv.setVisibility(View.VISIBLE);

            // The line is built by appending spans in order: the agree text, the service agreement
            // link, a joining word, the privacy link, then the closing text. Plain parts use one
            // color and links another.
            SpannableString agreeText = new SpannableString("我同意");
            agreeText.setSpan(new ForegroundColorSpan(Color.parseColor("#80FFFFFF")),
                    0, agreeText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            argumentTv.append(agreeText);

            CommonUtils.appendClickableSpan(argumentTv, "服务协议",
                    Color.parseColor("#E6FFFFFF"), new CommonUtils.OnSpanClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (statusCheckBox.isChecked()) {
                                new Handler().postDelayed(
                                        () -> openServiceAgreement(view), 1000);
                            } else {
                                SchemeLauncher.dispatchUrl(view.getContext(),
                                        AppConfig.h5BaseUrl + "/contract/sever_xieyi");
                            }
                        }

                        private void openServiceAgreement(View view) {
                            SchemeLauncher.dispatchUrl(view.getContext(),
                                    AppConfig.h5BaseUrl + "/contract/sever_xieyi");
                        }
                    });

            SpannableString andText = new SpannableString("和");
            andText.setSpan(new ForegroundColorSpan(Color.parseColor("#80FFFFFF")),
                    0, andText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            argumentTv.append(andText);

            CommonUtils.appendClickableSpan(argumentTv, "隐私协议",
                    Color.parseColor("#E6FFFFFF"), view -> openPrivacyPolicy(view));

            SpannableString tailText = new SpannableString("并进入3D动态壁纸");
            tailText.setSpan(new ForegroundColorSpan(Color.parseColor("#80FFFFFF")),
                    0, tailText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            argumentTv.append(tailText);
            // LinkMovementMethod lets the clickable spans receive taps inside the TextView.
            argumentTv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            statusCheckBox.setVisibility(View.GONE);
            argumentTv.setVisibility(View.GONE);
        }

        // The row listener is installed whether or not the agreement is shown.
        checkLayout.setOnClickListener(view -> toggleAgreement(view));
    }

    private void toggleAgreement(View view) {
        // Flips the checkbox and re-runs navigateWhenReady. On first install, ticking the box
        // leaves as soon as the hold has passed, and unticking it leads nowhere because that path
        // needs the box ticked.
        boolean checked = statusCheckBox.isChecked();
        statusCheckBox.setChecked(!checked);
        navigateWhenReady();
    }

    // ==================== Navigation ====================

    // Keeps the splash visible for at least MIN_SPLASH_DURATION_MS before moving on
    private void navigateWhenReady() {
        // First install: leave only with the box ticked. Example: a call 300 ms after startTime
        // starts a 700 ms timer, and onAgreedTimeout checks the box again when it fires. A call at
        // 1500 ms with the box ticked goes straight to goToMain.
        if (userPreferences.isFirstInstall()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed >= MIN_SPLASH_DURATION_MS) {
                if (statusCheckBox.isChecked()) {
                    goToMain();
                }
            } else {
                // Observed on the main thread because the callback touches views and starts an
                // activity.
                if (timerDisposable != null) {
                    timerDisposable.dispose();
                }
                timerDisposable = Observable.timer(
                                MIN_SPLASH_DURATION_MS - elapsed, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(time -> onAgreedTimeout(time));
            }
        } else {
            // Later launches use the same one-second hold, then either request an ad or navigate,
            // depending on the ConfigStore value of "isShowAD".
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed >= MIN_SPLASH_DURATION_MS) {
                adNative = TTAdSdk.getAdManager().createAdNative(this);
                if (com.common.config.ConfigStore.get("isShowAD", false).booleanValue()) {
                    // The timeout is queued before the ad request, so a silent SDK still leads to
                    // goToMain after AD_TIMEOUT_MS.
                    handler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT_MS);
                    loadSplashAd();
                } else {
                    goToMain();
                }
            } else {
                if (timerDisposable != null) {
                    timerDisposable.dispose();
                }
                timerDisposable = Observable.timer(
                                MIN_SPLASH_DURATION_MS - elapsed, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(time -> proceedAfterAdCheck(time));
            }
        }
    }

    /**
     * Checks the box again when the timer fires, because it may have been unticked during the
     * wait.
     */
    private void onAgreedTimeout(Long time) throws Exception {
        if (statusCheckBox.isChecked()) {
            goToMain();
        }
    }

    /**
     * Same decision as the direct branch in navigateWhenReady, taken once the rest of the hold has
     * passed.
     */
    private void proceedAfterAdCheck(Long time) throws Exception {
        if (com.common.config.ConfigStore.get("isShowAD", false).booleanValue()) {
            adNative = TTAdSdk.getAdManager().createAdNative(this);
            handler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT_MS);
            loadSplashAd();
        } else {
            goToMain();
        }
    }

    public void goToMain() {
        // The IMEI is handed to the statistics API only while not yet recorded. An empty value is
        // sent as an empty string with the saved flag set false; otherwise the value is sent with
        // the flag set true.
        if (!AppInfo.hasImei()) {
            String imei = AppInfo.getImei();
            if (TextUtils.isEmpty(imei)) {
                NiuDataAPI.setIMEI("");
                AppInfo.setImeiSaved(false);
            } else {
                NiuDataAPI.setIMEI(imei);
                AppInfo.setImeiSaved(true);
            }
        }
        // Hides the agreement views, navigates, and then marks first install done so later
        // launches take the ad path.
        statusCheckBox.setVisibility(View.GONE);
        argumentTv.setVisibility(View.GONE);
        navigate("/main/MainActivity", new boolean[0]);
        userPreferences.setNotFirstInstall();
        finish();
    }

    // ==================== Ad Loading ====================

    private void loadSplashAd() {
        // Asks for an image sized to the full screen width and height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight())
                .build();

        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, message);
                // Every SDK outcome sets adRequestDone so the handler timeout will not navigate a
                // second time.
                adRequestDone = true;
                goToMain();
            }

            @MainThread
            @Override
            public void onTimeout() {
                adRequestDone = true;
                goToMain();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(TAG, "开屏广告请求成功");
                adRequestDone = true;
                // Removes the pending timeout so a shown ad is not cut off after AD_TIMEOUT_MS.
                // Leaving then waits for skip or time-over.
                handler.removeCallbacksAndMessages(null);
                if (ad == null) {
                    return;
                }
                View adView = ad.getSplashView();
                splashContainer.removeAllViews();
                // The ad view replaces anything the container already held.
                splashContainer.addView(adView);
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "onAdClicked");
                        // Clicks and impressions are only reported; the screen moves on only after
                        // a skip or when the ad's time is over.
                        StatisticsUtils.reportAdClickOrShow("ad_click", "1", "无");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "onAdShow");
                        StatisticsUtils.reportAdClickOrShow("ad_show", "1", "无");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(TAG, "onAdSkip");
                        goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(TAG, "onAdTimeOver");
                        goToMain();
                    }
                });
            }
        }, AD_TIMEOUT_MS);
    }

    @Override
    public void showDictionary(DictionaryBean dictionaryBean) {
        // The dictionary is applied before navigating, so it is in place by the time MainActivity
        // starts.
        AppDictionaryData.applyDictionary(dictionaryBean);
        navigateWhenReady();
    }
}
