/*
 * Runs this app's process startup as a Tinker application-like delegate, so the real Application
 * forwards its lifecycle here. onBaseContextAttached runs first: it installs MultiDex, publishes
 * the context, sets up the patch manager and loads any patch, then starts crash reporting.
 * onCreate then applies the environment and brings up ads, dependency injection, routing, config,
 * images, the share and analytics SDKs and data probing, and finally sends at most one
 * service-process report per day. The static sInstance and mAppComponent are how other code
 * reaches this delegate; they stay null until onBaseContextAttached and onCreate have run.
 */
package com.quatatec.zuilaidian.hotfix;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.common.config.ConfigStore;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.quatatec.statistic.Configuration;
import com.quatatec.statistic.NiuDataAPI;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.app.component.AppComponentImpl;
import com.quatatec.zuilaidian.app.component.ApplicationComponent;
import com.quatatec.zuilaidian.app.inject.module.AppModule;
import com.quatatec.zuilaidian.app.inject.module.NetworkModule;
import com.quatatec.zuilaidian.common.AppContext;
import com.quatatec.zuilaidian.hotfix.log.TinkerLogImpl;
import com.quatatec.zuilaidian.hotfix.util.PatchManager;
import com.quatatec.zuilaidian.ui.main.widget.GuideStore;
import com.quatatec.zuilaidian.utils.AppInfo;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ApplicationDelegate extends DefaultApplicationLike {

    /**
     * Used only by the warning logged when a route root class cannot be loaded.
     */
    private static final String TAG = "Tinker.ApplicationDelegate";
    /**
     * Starts true and changes only through setVideoVolTag; it lives on the instance, not in
     * storage, so each process start resets it.
     */
    private boolean volTag = true;
    /**
     * Assigned by initInjector during onCreate, so getAppComponent returns null before that.
     */
    private static ApplicationComponent mAppComponent;
    private static ApplicationDelegate sInstance;

    /**
     * Passes every Tinker launch argument to DefaultApplicationLike unchanged.
     */
    public ApplicationDelegate(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @TargetApi(14)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Set first, so getInstance already works for anything the later startup steps call.
        sInstance = this;
        // Needs to run before any class in a secondary dex is loaded, which is why it comes ahead
        // of the SDK calls below.
        MultiDex.install(base);
        // onCreate later reads this context for its GuideStore lookups, so it must be set during
        // attach.
        AppContext.getInstance().setContext(getApplication());
        PatchManager.install(ApplicationDelegate.this);

        // 初始化patch管理器
        PatchManager.initialize();
        PatchManager.setDebugEnabled(true);
        // 设置tinker日志输出接口
        TinkerInstaller.setLogIml(new TinkerLogImpl());
        // The patch loads only after TinkerLogImpl is installed, so Tinker's loading messages go
        // through that logger.
        PatchManager.loadPatch(ApplicationDelegate.this);
        Tinker.with(getApplication());

        // Crash reporting starts at attach time, so a crash during onCreate is already captured.
        disposeBugly();
    }

    /**
     * The delegate is not itself an Application, so registration is forwarded to the wrapped one.
     */
    @TargetApi(14)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Captured so the background thread below can reach the wrapped Application.
        final ApplicationDelegate application=this;
        // Comes before the SDK setup because initNiuData reads AppConfig.dataProbeUrl.
        AppConfig.applyEnvironment(getApplication());
        initAD(); //穿山甲广告
        initInjector(); //注册 单例管理类
        registerRouteGroups("app", "arouterapi");
        ARouter.init(getApplication());
        ConfigStore.with(getApplication()).init();
        initFresco();
        // Share keys, Bugly, UMShareAPI and UMConfigure are set up on an unjoined thread, so they
        // may still be running after onCreate returns and after initNiuData.
        new Thread(()->{
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET","");
            Bugly.init(application.getApplication(), "YOUR_BUGLY_APP_ID", false);
            UMShareAPI.get(application.getApplication());
            UMConfigure.init(application.getApplication(), "YOUR_UMENG_APP_KEY", AppInfo.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
        }).start();
        //初始化数据埋点
        initNiuData();
        // Stored time in milliseconds of the last report; 0 means none has been stored.
        long stateTime = GuideStore.getLong(AppContext.getInstance().getContext(), "STATE_TIME", 0L);
        // First launch: store the current time and report at once.
        if (stateTime == 0) {
            GuideStore.putLong(AppContext.getInstance().getContext(), "STATE_TIME", System.currentTimeMillis());
            StatisticsUtils.reportServiceProcess();
        } else {
            long l = System.currentTimeMillis() - stateTime;
            // 24*60*60*1000 is 86,400,000 ms, which fits an int. If the stored time is 25 hours
            // old, the report is sent and the time is reset; if it is 23 hours old, nothing
            // happens. If the clock has moved backwards, the difference is negative and no report
            // is sent.
            if (l > 24 * 60 * 60 * 1000) {
                GuideStore.putLong(AppContext.getInstance().getContext(), "STATE_TIME", System.currentTimeMillis());
                StatisticsUtils.reportServiceProcess();
            }
        }
    }
    /**
     * ARouter finds the route tables that its annotation processor writes by scanning the APK's
     * dex files, which a plain JVM run does not have. Loading each module's route root before init
     * fills the same tables either way, so init also finds ARouter's own interceptor service. The
     * modules are this app's (AROUTER_MODULE_NAME in pom.xml) and arouter-api's.
     */
    private static void registerRouteGroups(String... modules) {
        // Each module is handled on its own, so a module whose root cannot be loaded is logged and
        // the rest still register.
        for (String module : modules) {
            String rootName = Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME
                    + Consts.SEPARATOR + Consts.SUFFIX_ROOT + Consts.SEPARATOR + module;
            try {
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                ((IRouteRoot) Class.forName(rootName).getConstructor().newInstance()).loadInto(groups);
                for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                    // Each group class is built with its no-arg constructor and added to ARouter's
                    // tables.
                    LogisticsCenter.addRouteGroupDynamic(group.getKey(),
                            group.getValue().getConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "No ARouter route root " + rootName, e);
            }
        }
    }
    private void initInjector(){
        // Both modules are built from the wrapped Application, and the resulting component is
        // injected into that same Application.
        mAppComponent = AppComponentImpl.builder().appModule(new AppModule(getApplication())).networkModule(new NetworkModule(getApplication())).build();
        mAppComponent.inject(getApplication());
    }
    private void disposeBugly(){
        // Attaches the channel, version name and device ID from AppInfo to every crash report.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplication());
        strategy.setAppChannel(AppInfo.getChannel());
        strategy.setAppVersion(AppInfo.getVersionName());
        strategy.setDeviceID(AppInfo.getDeviceId());
        // Bugly初始化SDK
        CrashReport.initCrashReport(getApplication(),"YOUR_BUGLY_CRASH_APP_ID", false,strategy);
    }
    public static ApplicationComponent getAppComponent(){
        return mAppComponent;
    }
    public static ApplicationDelegate getInstance() {
        return sInstance;
    }
    /**
     * Setter for volTag.
     */
    public void setVideoVolTag(boolean tag){
        this.volTag=tag;
    }
    public boolean getVideoVolTag(){
        return volTag;
    }
    /**
     * 初始化数据埋点
     */
    private void initNiuData() {
        // Reports are sent as they occur, to AppConfig.dataProbeUrl and tagged with the install
        // channel, with the SDK's logging turned off.
        NiuDataAPI.init(getApplication(), new Configuration()
                .setTimelyReport(true)
                .serverUrl(AppConfig.dataProbeUrl)
                .logClose().channel(AppInfo.getChannel()));
        // The IMEI is sent only when the phone-state permission check returns true, and an empty
        // or null value is sent as "".
        if (AppInfo.hasPhoneStatePermission()) {
            String imei = AppInfo.getImei();
            if (TextUtils.isEmpty(imei)) {
                NiuDataAPI.setIMEI("");
            } else {
                NiuDataAPI.setIMEI(imei);
            }
        }
    }

    /**
     * 穿山甲广告
     */
    private void initAD() {
        // Runs on the main thread before initInjector, with multi-process support turned on.
        TTAdSdk.init(getApplication(),
                new TTAdConfig.Builder()
                        .appId("YOUR_PANGLE_APP_ID")
                        .useTextureView(false)
                        .appName("3D动态壁纸")
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .allowShowPageWhenScreenLock(true)
                        .debug(false)
                        .directDownloadNetworkType(4, 3)
                        .supportMultiProcess(true)
                        .build());
    }

    /**
     * Public and guarded by hasBeenInitialized, so a second call does nothing. If building the
     * config throws, it falls back to Fresco's default setup.
     */
    public void initFresco(){
        try {
            if(!Fresco.hasBeenInitialized()) {
                // The cast applies to maxMemory before the division. For example, a
                // 268,435,456-byte heap gives 89,478,485 bytes.
                int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 3;

                // 内存缓存参数
                final MemoryCacheParams memoryCacheParams = new MemoryCacheParams(
                        memoryCacheSize,        // 内存缓存中总图片的最大大小,以字节为单位。
                        Integer.MAX_VALUE,                       // 内存缓存中图片的最大数量。
                        memoryCacheSize,        // 内存缓存中准备清除但尚未被删除的总图片的最大大小,以字节为单位。
                        Integer.MAX_VALUE,                       // 内存缓存中准备清除的总图片的最大数量。
                        Integer.MAX_VALUE);                      // 内存缓存中单个图片的最大大小。

                // 缓存图片基路径
                DiskCacheConfig defaultDiskCacheConfig = DiskCacheConfig.newBuilder(getApplication())
                        .setMaxCacheSize(800*1024*1024)
                        .setBaseDirectoryName("zldimgs")
                        .setBaseDirectoryPathSupplier(new Supplier<File>() {
                            @Override
                            public File get() {
                                return getDiskDir();
                            }

                            public File getDiskDir() {
                                return DeviceUtils.getDiskCacheDir(getApplication());
                            }
                        })
                        .build();

                ImagePipelineConfig config = ImagePipelineConfig.newBuilder(getApplication())
                        .setBitmapMemoryCacheParamsSupplier(new Supplier<MemoryCacheParams>(){

                            @Override
                            public MemoryCacheParams get() {
                                return getMemoryCacheParams();
                            }

                            public MemoryCacheParams getMemoryCacheParams() {
                                return memoryCacheParams;
                            }
                        })
                        .setMainDiskCacheConfig(defaultDiskCacheConfig)
                        .setDownsampleEnabled(true)
                        .setBitmapsConfig(Bitmap.Config.RGB_565)
                        // Encoded bytes in Java buffers: Fresco's native memory library is not needed.
                        .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                        .build();
                Fresco.initialize(getApplication(), config);
            }
        } catch (Exception e){
            e.printStackTrace();
            // Falls back to Fresco's default configuration, so image loading works even without
            // the custom caches.
            Fresco.initialize(getApplication());
        }
    }
}
