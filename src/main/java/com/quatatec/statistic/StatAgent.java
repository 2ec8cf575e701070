/*
 * Central analytics agent for Android: init creates and caches one instance per application
 * context, and its constructor gathers device, app and channel details and builds the ID, phone,
 * profile and session stores before any event is tracked. The tracking methods return early while
 * the static session state says the SDK is disabled. They then post work to a shared background
 * executor, where trackInternal assembles one JSON event and queues it on the uploader. Page and
 * exit durations live in a synchronized timer map that start calls fill, end calls drain, and
 * background and foreground callbacks adjust. A countdown timer sends status messages to the
 * alternate URL, and each reply is persisted and becomes the disabled flag that isSdkDisabled
 * reads.
 */
package com.quatatec.statistic;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Display;

import com.quatatec.statistic.exception.StatisticException;
import com.quatatec.statistic.util.CommonUtils;
import com.quatatec.statistic.util.CryptoUtils;
import com.quatatec.statistic.util.NetworkUtils;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state is per instance, but the session state, log flag, main-process flag and database are
 * static, so the last constructed or last reported value wins for every instance.
 */
class StatAgent {
    /**
     * Keyed by application context, never by an activity context. Every access synchronizes on
     * this map itself.
     */
    private static final Map<Context, StatAgent> instances = new HashMap();
    /**
     * Shared by all instances. It returns the preferences file as a Future, so the stores can be
     * built before loading finishes.
     */
    private static final SharedPreferencesLoader prefsLoader = new SharedPreferencesLoader();
    /**
     * Static, yet the constructor assigns it, so each new agent replaces the database seen by
     * every other instance.
     */
    private static StatConstants database;
    /**
     * Overwritten from the configuration each time an agent is constructed.
     */
    static Boolean logEnable = false;
    static boolean isMainProcess = false;
    /**
     * Timers keyed by page code concatenated directly with page name, for example "home" + "Home"
     * gives "homeHome". Every read and write locks on this map.
     */
    private final Map<String, PageTimer> pageTimers;
    private final String mainProcessName;
    private final DistinctIdStore distinctIdStore;
    private final UserIdStore userIdStore;
    private final PhoneStore phoneStore;
    private final ChannelStore channelStore;
    private final SessionStore sessionStore;
    private final ProfileStore profileStore;
    private final EventUploader dispatcher;
    private final Context context;
    /**
     * Filled once at the end of the constructor and wrapped as unmodifiable, so it never changes
     * after construction.
     */
    private final Map<String, Object> commonProps;
    private boolean enabled = true;
    private boolean timelyReport = false;
    /**
     * All three URLs always get the same value, either from the configuration or from
     * initServerUrl. serverUrlAlt is the one reportStatus posts to.
     */
    private String serverUrl;
    private String serverUrlBackup;
    private String serverUrlAlt;
    private String channel = "";
    private String productId = "";
    /**
     * Set to 15 * 1000 = 15000 ms in the constructor.
     */
    private int connectTimeout;
    private int maxEvents;
    /**
     * 33554432 bytes is 32 * 1024 * 1024, that is 32 MiB.
     */
    private long maxDataSize = 33554432L;
    private Configuration configuration;
    private DebugMode debugMode;
    private String androidId;
    private String encryptedImei;
    private ExecutorHolder executor;
    private String appVersion = "unknown";
    private Location location;
    private HostnameVerifier hostnameVerifier;
    private CountDownTimer reportTimer;
    private SSLSocketFactory sslSocketFactory;
    /**
     * Starts as a default state, then loadSessionState replaces it from preferences, and each
     * successful status reply replaces it again. A null value counts as enabled.
     */
    private static SessionState sessionState = new SessionState();
    /**
     * Each alternative is anchored at both ends, so only exact key names match: "ts" is reserved,
     * but "ts2" or "my_ts" is not. Keys missing from this list, such as event_name, event_code,
     * age or gender, can be overwritten by custom props.
     */
    private static Pattern reservedKeyPattern = Pattern.compile("(^message_id$|^product_name$|^screen_height$|^screen_width$|^uuid$|^upload_time$|^os_system$|^os_version$|^model$|^events$|^event_type$|^browse_time$|^page_type$|^ts$|^user_id$|^phone_num$|^network_type$|^ip$|^latitude$|^longitude$|^app_version$|^cv$|^market_name$)");
    private PageTracker pageTracker;
    private EventBuffer eventBuffer;
    private DataRouter dataRouter;

    /**
     * Leaves the context, stores, timer map, uploader and common props null. This is the state the
     * fallback EmptyStatAgent starts from.
     */
    StatAgent() {
        this.configuration = null;
        this.debugMode = null;
        this.context = null;
        this.dispatcher = null;
        this.pageTimers = null;
        this.userIdStore = null;
        this.phoneStore = null;
        this.distinctIdStore = null;
        this.commonProps = null;
        this.mainProcessName = null;
        this.dataRouter = null;
        this.channelStore = null;
        this.sessionStore = null;
        this.profileStore = null;
    }

    /**
     * Steps run in a fixed order: URLs and TLS settings, location, manifest meta-data, the stores
     * that wait on the preferences Future, distinct-ID generation on the executor, then the
     * uploader, trackers, lifecycle hooks and finally the immutable common props.
     */
    StatAgent(Context context, Configuration configuration) {
        this.context = context;
        // A null configuration falls back to defaults instead of failing.
        if(configuration == null) {
            configuration = new Configuration();
        }

        this.configuration = configuration;
        this.debugMode = configuration.getDebugMode();
        // A configured URL takes priority over the debug-mode defaults and fills all three slots.
        if(!TextUtils.isEmpty(this.configuration.getServerUrl())) {
            String iterator = this.configuration.getServerUrl();
            this.serverUrl = iterator;
            this.serverUrlBackup = iterator;
            this.serverUrlAlt = iterator;
        } else {
            this.initServerUrl();
        }

        if(this.configuration.getSslSocketFactory() != null) {
            this.setSslSocketFactory(this.configuration.getSslSocketFactory());
        } else {
            this.setSslSocketFactory(NetworkUtils.createSslSocketFactory());
        }

        this.setHostnameVerifier(NetworkUtils.createHostnameVerifier());
        this.timelyReport = this.configuration.isTimelyReport();
        this.pageTimers = new HashMap();

        try {
            // Index 0 is read as latitude and index 1 as longitude. Any failure, including a short
            // array, is logged and leaves location null.
            Double[] e = CommonUtils.getLocation(context);
            if(e != null && e.length > 0) {
                this.setLocation(e[0].doubleValue(), e[1].doubleValue());
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }

        String pkg = context.getApplicationContext().getPackageName();
        // The error logger gets this agent before the rest of setup runs, so failures later in the
        // constructor can already reach it.
        ErrorLogger.setStatAgent(this);

        Bundle appInfoBundle = null;
        try {
            ApplicationInfo iterator = null;
            android.content.pm.PackageManager pm = context.getApplicationContext().getPackageManager();
            // 128 is PackageManager.GET_META_DATA, which is needed so metaData is filled.
            // versionName becomes the app_version on every event.
            iterator = pm.getApplicationInfo(pkg, 128);
            appInfoBundle = iterator.metaData;
            appVersion = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.log(e);
        }

        // An empty bundle keeps the meta-data lookups below from throwing and makes them return
        // their defaults.
        if(null == appInfoBundle) {
            appInfoBundle = new Bundle();
        }

        logEnable = this.configuration.isLogEnable();
        this.connectTimeout = 15 * 1000;
        this.maxEvents = 30;

        // Precedence for the channel: the configuration value, then the manifest meta-data, then
        // "unknown".
        this.channel = configuration.getChannel();
        if(TextUtils.isEmpty(this.channel)) {
            this.channel = appInfoBundle.getString("com.quatatec.statistic.Channel", "unknown");
        }

        // Read as a plain Object and converted with toString, because a numeric meta-data value
        // arrives as a number rather than a String.
        Object productIdObj = appInfoBundle.get("com.quatatec.statistic.ProductID");
        if(productIdObj != null) {
            this.productId = productIdObj.toString();
        }

        // An explicit meta-data name wins. Otherwise the app's default process name is used to
        // decide isMainProcess.
        String configuredProcessName = appInfoBundle.getString("com.quatatec.statistic.MainProcessName");
        if(TextUtils.isEmpty(configuredProcessName)) {
            mainProcessName = context.getApplicationInfo().processName;
        } else {
            mainProcessName = configuredProcessName;
        }

        isMainProcess = CommonUtils.isMainProcess(context, mainProcessName);
        // The callback is empty. All six stores below share this one Future and read the same
        // preferences file.
        Future<SharedPreferences> firstInstallTime = prefsLoader.load(context, "com.quatatec.statistic.QuataTecStatisticSDK", new SharedPreferencesLoader.PreferencesCallback() {
            @Override
            public void onLoaded(SharedPreferences prefs) {
            }
        });
        this.distinctIdStore = new DistinctIdStore(firstInstallTime);
        this.userIdStore = new UserIdStore(firstInstallTime);
        this.phoneStore = new PhoneStore(firstInstallTime);
        this.channelStore = new ChannelStore(firstInstallTime);
        this.sessionStore = new SessionStore(firstInstallTime);
        this.profileStore = new ProfileStore(firstInstallTime); //用户属性更新

        this.androidId = CommonUtils.getAndroidId(this.context);
        final String androidId = this.androidId;
        String imei = CommonUtils.getImei(context);
        // Only the encrypted form of the IMEI is kept on the agent.
        encryptedImei = CryptoUtils.encrypt(imei);

        //distinctId：android_id，有后缀时拼接为 android_id_后缀
        final String suffix = CommonUtils.getSuffix();
        executor = ExecutorHolder.get();
        // The distinct ID is written on the executor, not during construction. Example: android ID
        // "abc" with suffix "x1" stores "abc_x1". An empty suffix, or "unknown" in any letter
        // case, stores just "abc".
        this.executor.post(new Runnable() {
            public void run() {
                try {
                    String e = androidId;
                    if (TextUtils.isEmpty(suffix) || "unknown".equalsIgnoreCase(suffix)) {
                        StatAgent.this.distinctIdStore.set(e);

                    } else {
                        e = e + "_" + suffix;
                        StatAgent.this.distinctIdStore.set(e);

                    }

                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });

        this.database = new StatConstants(context, pkg);
        // The uploader is a shared instance built on the database assigned just above.
        this.dispatcher = EventUploader.getInstance(context, this.database, 5);
        this.eventBuffer = new EventBuffer();
        this.pageTracker = new PageTracker();
        this.dataRouter = DataRouter.getInstance();
        // Both trackers are registered with the shared router. markSessionStart activates them
        // later.
        this.dataRouter.register(this.eventBuffer);
        this.dataRouter.register(this.pageTracker);

        // Runs before any tracking, so a disabled flag saved during an earlier run takes effect
        // right away.
        this.loadSessionState();
        if (Build.VERSION.SDK_INT >= 14) {
            Application application = (Application) context.getApplicationContext();
            ProfileWriter callbacks = new ProfileWriter(this, this.channelStore, database);
            application.registerActivityLifecycleCallbacks(callbacks);

            //注册观察器，监听数据库变化
            context.getContentResolver().registerContentObserver(Uri.parse("content://" + pkg + ".QuataTecStatContentProvider/" + StatConstants.TableName.APPSTARTED.getName()), false, callbacks);
            context.getContentResolver().registerContentObserver(Uri.parse("content://" + pkg + ".QuataTecStatContentProvider/" + StatConstants.TableName.SESSIONINTERVALTIME.getName()), false, callbacks);
            context.getContentResolver().registerContentObserver(Uri.parse("content://" + pkg + ".QuataTecStatContentProvider/" + StatConstants.TableName.APPENDSTATE.getName()), false, callbacks);
        }

        // Each entry here is fixed for the life of the agent. trackInternal copies only
        // sdk_version into events, as "cv".
        HashMap props = new HashMap();
        props.put("sdk_version", "1.2.0");
        props.put("os_system", "1");
        props.put("os_version", android.os.Build.VERSION.RELEASE == null ? "UnKnown" : android.os.Build.VERSION.RELEASE);
        if (TextUtils.isEmpty(android.os.Build.MODEL)) {
            props.put("model", "UNKNOWN");
        } else {
            props.put("model", android.os.Build.MODEL.trim());
        }
        props.put("product", android.os.Build.PRODUCT);
        props.put("android_id", androidId);
        props.put("mpc", CommonUtils.getMpc(context));
        // Starts from the display metrics. On API 17+ getRealSize replaces them with the full
        // physical size. Rotation is passed so the helpers can pick the width and height for the
        // current orientation.
        android.util.DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        try {
            final android.view.WindowManager windowManager = (android.view.WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            final Display display = windowManager.getDefaultDisplay();
            final int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                final android.graphics.Point screenSize = new android.graphics.Point();
                display.getRealSize(screenSize);
                screenWidth = screenSize.x;
                screenHeight = screenSize.y;
            }
            props.put("screen_width", CommonUtils.getScreenWidth(rotation, screenWidth, screenHeight));
            props.put("screen_height", CommonUtils.getScreenHeight(rotation, screenWidth, screenHeight));
        } catch (Exception e) {
            props.put("screen_width", screenWidth);
            props.put("screen_height", screenHeight);
        }
        this.commonProps = Collections.unmodifiableMap(props);
    }

    /**
     * DEBUG selects the test collector and RELEASE the production one. Any other mode, including a
     * null one, leaves all URLs null, which means nothing is sent to a server.
     */
    private void initServerUrl() {
        if(DebugMode.DEBUG == debugMode) { //测试
            serverUrl = "http://test-collector.example/apis/v1/dataprobe2";
            serverUrlBackup = "http://test-collector.example/apis/v1/dataprobe2";
            serverUrlAlt = "http://test-collector.example/apis/v1/dataprobe2";
        }else if(DebugMode.RELEASE == debugMode) {//正式
            serverUrl = "https://collector.example/apis/v1/dataprobe/";
            serverUrlBackup = "https://collector.example/apis/v1/dataprobe/";
            serverUrlAlt = "https://collector.example/apis/v1/dataprobe/";
        }else{ //不发送到服务器
            serverUrl = null;
            serverUrlBackup = null;
            serverUrlAlt = null;
        }
    }

    /**
     * Returns whichever cached instance HashMap iteration yields first. With none cached, it
     * builds a new EmptyStatAgent on every call.
     */
    public static StatAgent getInstance() {
        synchronized(instances) {
            if(instances.size() > 0) {
                Iterator it = instances.values().iterator();
                if(it.hasNext()) {
                    StatAgent instance = (StatAgent) it.next();
                    return instance;
                }
            }
            return new EmptyStatAgent();
        }
    }

    /**
     * Despite the name, this never returns null. A null context or an uncached app context both
     * yield a fresh EmptyStatAgent.
     */
    public static StatAgent getInstanceOrNull(Context context) {
        if(context == null) {
            return new EmptyStatAgent();
        } else {
            synchronized(instances) {
                Context appContext = context.getApplicationContext();
                StatAgent instance = (StatAgent) instances.get(appContext);
                if(instance == null) {
                    return new EmptyStatAgent();
                }
                return instance;
            }
        }
    }

    /**
     * Idempotent per application context: a second call returns the cached agent, and its
     * configuration argument is ignored.
     */
    public static StatAgent init(Context context, Configuration configuration) {
        if(context == null) {
            return new EmptyStatAgent();
        } else {
            synchronized(instances) {
                Context appContext = context.getApplicationContext();
                StatAgent instance = (StatAgent) instances.get(appContext);
                if(instance == null) {
                    instance = new StatAgent(appContext, configuration);
                    instances.put(appContext, instance);
                }
                return instance;
            }
        }
    }

    /**
     * Calls with an empty event code are dropped. The "" passed as duration has no effect, because
     * trackInternal reads duration only for VIEW_SCREEN events.
     */
    public void trackClick(final String eventName, final String event_code) {
        //点击事件目标
        if (TextUtils.isEmpty(event_code)) {
            return;
        }
        if (isSdkDisabled()) {
            return;
        }
        this.executor.post(new Runnable() {
            public void run() {
                try {
                    // The timestamp is taken when the executor runs the task, not when the caller
                    // made the call.
                    trackInternal(EventName.CLICK, eventName, event_code, null, "android", System.currentTimeMillis(), "");
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    /**
     * Only page_type "h5" or "android" from props is kept. Anything else, such as "web" or a
     * missing key, becomes "android".
     */
    public void trackClickWithProps(final String eventName, final String event_code, final JSONObject props) {
        //自定义-点击事件
        if (TextUtils.isEmpty(event_code)) {
            return;
        }
        if (isSdkDisabled()) {
            return;
        }
        this.executor.post(new Runnable() {
            public void run() {
                try {
                    String pageType = "android";
                    if (props != null) {
                        pageType = props.optString("page_type", "");
                        if (!"h5".equals(pageType) && !"android".equals(pageType)) {
                            pageType = "android";
                        }
                    }
                    // props is passed as the caller's own object, so checkProperties may truncate
                    // long strings in it in place.
                    trackInternal(EventName.CLICK, eventName, event_code, props, pageType, System.currentTimeMillis(), "0");
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    public void trackCustom(final String eventName, final String event_code) {
        //自定义事件
        if (TextUtils.isEmpty(event_code)) {
            return;
        }
        if (isSdkDisabled()) {
            return;
        }
        this.executor.post(new Runnable() {
            public void run() {
                try {
                    trackInternal(EventName.CUSTOM, eventName, event_code, null, "android", System.currentTimeMillis(), "0");
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    public void trackCustomWithProps(final String eventName, final String event_code, final JSONObject props) {
        //自定义事件（带属性）
        if (TextUtils.isEmpty(event_code)) {
            return;
        }
        if (isSdkDisabled()) {
            return;
        }
        this.executor.post(new Runnable() {
            public void run() {
                try {
                    String pageType = "android";
                    if (props != null) {
                        pageType = props.optString("page_type", "");
                        if (!"h5".equals(pageType) && !"android".equals(pageType)) {
                            pageType = "android";
                        }
                    }
                    trackInternal(EventName.CUSTOM, eventName, event_code, props, pageType, System.currentTimeMillis(), "0");
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    /**
     * Unlike the named variants, this does no empty-code check and passes a null duration.
     */
    public void track(final EventName eventName, final String key, final String eventCode) {
        if (isSdkDisabled()) {
            return;
        }
        this.executor.post(new Runnable() {
            public void run() {
                try {
                    trackInternal(eventName, key, eventCode, null, "android", System.currentTimeMillis(), null);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    /**
     * pageType is passed through as given, with no normalization to "h5" or "android".
     */
    public void track(final EventName eventName, final String key, final String eventCode, final JSONObject props, final String pageType) {
        if (isSdkDisabled()) {
            return;
        }
        this.executor.post(new Runnable() {
            public void run() {
                try {
                    trackInternal(eventName, key, eventCode, props, pageType, System.currentTimeMillis(), null);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    /**
     * Starting the same page code and name again replaces the earlier timer, which restarts its
     * timing.
     */
    public void startViewScreen(final String pageCode, final String pageName) {
        //监听开始事件，进入页面
        if (TextUtils.isEmpty(pageCode)) {
            return;
        }
        if (isSdkDisabled()) {
            return;
        }
        executor.post(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (pageTimers) {
                        String pathKey = pageCode + pageName;
                        // The start time is wall-clock milliseconds at the moment the executor
                        // runs this task.
                        PageTimer timer = new PageTimer(TimeUnit.MILLISECONDS, System.currentTimeMillis());
                        pageTimers.put(pathKey, timer);
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    /**
     * The timer is removed under the lock. An end call with no matching start, or a second end
     * call, records nothing.
     */
    public void endViewScreen(final String pageCode, final String pageName) {
        //监听结束事件，统计停留时间
        if (TextUtils.isEmpty(pageCode)) {
            return;
        }
        if (isSdkDisabled()) {
            return;
        }
        executor.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String pathKey = pageCode + pageName;
                    PageTimer timer;
                    synchronized (pageTimers) {
                        timer = pageTimers.remove(pathKey);
                    }
                    if (timer == null)
                        return;
                    // The event timestamp comes from the timer, and its duration string becomes
                    // browse_time.
                    long timestamp = timer.getElapsedMillis();
                    String duration = timer.getDurationString();
                    trackInternal(EventName.VIEW_SCREEN, pageName, pageCode, null, "android", timestamp, duration);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    /**
     * Same as endViewScreen, except that props are attached and page_type is normalized from
     * props.
     */
    public void endViewScreenWithProps(final String pageCode, final String pageName, final JSONObject props) {
        //监听结束事件，统计停留时间
        if (TextUtils.isEmpty(pageCode)) {
            return;
        }
        if (isSdkDisabled()) {
            return;
        }
        executor.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String pathKey = pageCode + pageName;
                    PageTimer timer;
                    synchronized (pageTimers) {
                        timer = pageTimers.remove(pathKey);
                    }
                    if (timer == null)
                        return;
                    long timestamp = timer.getElapsedMillis();
                    String duration = timer.getDurationString();

                    String pageType = "android";
                    if (props != null) {
                        pageType = props.optString("page_type", "");
                        if (!"h5".equals(pageType) && !"android".equals(pageType)) {
                            pageType = "android";
                        }
                    }
                    trackInternal(EventName.VIEW_SCREEN, pageName, pageCode, props, pageType, timestamp, duration);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    /**
     * Example: {"event_code":"buy","event_name":"Buy","price":3} becomes a CUSTOM event with code
     * "buy" and name "Buy", page type "h5", and props {"price":3}. Both keys are removed so they
     * are not merged back in as props. Malformed JSON or a missing code is dropped silently.
     */
    public void trackH5(String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(json);
            String eventName = jsonObject.optString("event_name", "");
            String event_code = jsonObject.optString("event_code", "");
            if (jsonObject.has("event_code")) {
                jsonObject.remove("event_code");
            }

            if (jsonObject.has("event_name")) {
                jsonObject.remove("event_name");
            }

            if (TextUtils.isEmpty(event_code)) {
                return;
            }

            track(EventName.CUSTOM, eventName, event_code, jsonObject, "h5");
        } catch (Exception e) {
        }
        return;
    }

    /**
     * Runs on the executor. Invalid props make checkProperties throw, and the catch at the bottom
     * then drops the whole event. Custom props are merged last, after all SDK fields.
     */
    private void trackInternal(EventName eventName, String key, String eventCode, JSONObject props, String pageType, long timestamp, String duration) {
        String eventType = eventName.getValue();
        JSONObject stats = new JSONObject();
        try {
            checkProperties(props);
            try {
                // When no location is known, both coordinates are sent as empty strings rather
                // than being left out.
                if (this.location != null) {
                    stats.put("latitude", this.location.getLatitude());
                    stats.put("longitude", this.location.getLongitude());
                } else {
                    stats.put("latitude", "");
                    stats.put("longitude", "");
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            // A missing user ID, phone number or IP is sent as "". A missing age is sent as "未知"
            // and a missing gender as "0".
            String userId = this.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                //login_id存在，提交
                stats.put("user_id", userId);
            } else {
                //不存在，提交空
                stats.put("user_id", "");
            }

            //年龄
            if(!TextUtils.isEmpty(profileStore.getProfile().getAge())) {
                stats.put("age", profileStore.getProfile().getAge());
            }else {
                stats.put("age", "未知");
            }

            //性别
            if(!TextUtils.isEmpty(profileStore.getProfile().getGender())) {
                stats.put("gender", profileStore.getProfile().getGender());
            }else {
                stats.put("gender", "0");
            }

            //手机号
            String phoneNum = this.getPhoneNum();
            if (!TextUtils.isEmpty(phoneNum)) {
                //手机号存在，提交
                stats.put("phone_num", phoneNum);
            } else {
                //不存在，提交空
                stats.put("phone_num", "");
            }

            // The IP is only looked up when the network reports ready. Lookup errors are ignored
            // and leave ip empty.
            String ip = null;
            String network = CommonUtils.getNetworkType(context);
            stats.put("network_type", network);
            try {
                Context ctx = context.getApplicationContext();
                boolean isReady = NetworkUtils.isNetworkReady(ctx);
                if (isReady) {
                    ip = NetworkUtils.getIpAddress(ctx);
                }
            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(ip)) {
                stats.put("ip", ip);
            } else {
                stats.put("ip", "");
            }

            stats.put("ts", CommonUtils.formatTimestamp(timestamp));
            stats.put("event_type", eventType);    //当前事件类型
            stats.put("event_name", key);    //当前埋点以中文命名
            stats.put("event_code", eventCode);    //当前埋点以英文命名
            stats.put("app_version", this.appVersion);    //内部版本号
            stats.put("market_name", this.channel);    //渠道

            //页面类型
            stats.put("page_type", pageType);    //页面类型：android、h5

            // browse_time is only added to VIEW_SCREEN events. A null duration, as from track(),
            // becomes the string "null" through String.valueOf.
            if (eventName == EventName.VIEW_SCREEN) {
                stats.put("browse_time", String.valueOf(duration));
            }

            // cv carries the SDK version, "1.2.0" from commonProps.
            if(this.commonProps.containsKey("sdk_version")) {
                stats.put("cv", this.commonProps.get("sdk_version"));
            }

            if (props != null) {
                mergeProperties(props, stats);
            }
            // Queuing is the last step, so an exception anywhere above means nothing is enqueued.
            this.dispatcher.enqueueEvent(eventName.getValue(), stats);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Map<String, Object> getCommonProps() {
        return this.commonProps;
    }

    public String getProductId() {
        return this.productId;
    }

    /**
     * Dereferences debugMode, which the no-argument constructor leaves null.
     */
    public boolean isDebugMode() {
        return this.debugMode.isDebug();
    }

    public boolean isTimelyReport() {
        return this.timelyReport;
    }

    public int getMaxEvents() {
        return this.maxEvents;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public long getMaxDataSize() {
        return this.maxDataSize;
    }

    /**
     * 属性更新
     */
    public void updateProfile(String gender, String age) {
        ProfileUpdate update = new ProfileUpdate();
        if (!TextUtils.isEmpty(age)) {
            update.setAge(age);
        } else {
            update.setAge("");
        }

        if(!TextUtils.isEmpty(gender)) {
            update.setGender(gender);
        } else {
            update.setGender("");
        }

        this.profileStore.update(update);
    }

    /**
     * 真实手机号
     */
    public void setPhoneNum(final String phoneNum) {
        //检查手机号
        try {
            this.checkPhoneNum(phoneNum);
        } catch (Exception e) {
            ErrorLogger.log(e);
            return;
        }
        this.executor.post(new Runnable() {
            public void run() {
                try {
                    synchronized(StatAgent.this.phoneStore) {
                        if(!phoneNum.equals(phoneStore.get())) {
                            StatAgent.this.phoneStore.set(phoneNum);
                        }
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    public void login(final String loginId) {
        this.login(loginId, (JSONObject)null);
    }

    /**
     * An empty login ID is logged and ignored. The write is skipped when the same ID is already
     * stored.
     */
    public void login(final String loginId, final JSONObject props) {
        //检查loginId
        try {
            this.checkLoginId(loginId);
        } catch (Exception e) {
            ErrorLogger.log(e);
            return;
        }
        this.executor.post(new Runnable() {
            public void run() {
                try {
                    synchronized(StatAgent.this.userIdStore) {
                        if(!loginId.equals(StatAgent.this.userIdStore.get())) {
                            StatAgent.this.userIdStore.set(loginId);
                        }
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    //注销用户Id
    public void logout() {
        executor.post(new Runnable() {
            public void run() {
                try {
                    synchronized(userIdStore) {
                        StatAgent.this.userIdStore.set(null);
                        StatAgent.this.phoneStore.set(null);

                        //属性清空
                        profileStore.update(null);
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    /**
     * Reuses one Location object, so later events see the new coordinates.
     */
    public void setLocation(double latitude, double longitude) {
        try {
            if(null == location) {
                this.location = new Location();
            }
            this.location.setLatitude(latitude);
            this.location.setLongitude(longitude);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    public String getServerUrl() {
        return this.serverUrl;
    }

    public String getServerUrlBackup() {
        return this.serverUrlBackup;
    }

    public String getServerUrlAlt() { return this.serverUrlAlt; }

    /**
     * The insert runs on the executor, after any tasks already queued there.
     */
    void putPageTimer(final String key, final PageTimer timer) {
        this.executor.post(new Runnable() {
            public void run() {
                try {
                    synchronized(StatAgent.this.pageTimers) {
                        StatAgent.this.pageTimers.put(key, timer);
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    /**
     * key is both the timer key and the event name. APP_END events carry the timer's duration as
     * event_duration, while other types send no props. Without a timer, nothing is tracked.
     */
    void trackEndEvent(final EventName eventName, final String key, final String event_code) {
        if (isSdkDisabled()) {
            return;
        }
        this.executor.post(new Runnable() {
            public void run() {
                try {
                    String pathKey = key;
                    PageTimer timer;
                    synchronized (pageTimers) {
                        timer = pageTimers.remove(pathKey);
                    }
                    if (timer == null) {
                        return;
                    }
                    JSONObject attr = null;
                    if (eventName == EventName.APP_END) {
                        String duration = timer.getDurationString();
                        attr = new JSONObject();
                        attr.put("event_duration", duration);
                    }
                    trackInternal(eventName, key, event_code, attr, "android", System.currentTimeMillis(), null);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        });
    }

    private void checkKey(String k) throws StatisticException {
        if(k == null || k.length() < 1) {
            throw new StatisticException("The key is empty.");
        }
    }

    /**
     * True only when the whole key matches one reserved name. mergeProperties skips such keys so
     * custom props cannot replace SDK fields.
     */
    static boolean isReservedKey(String k) {
        //SDK自身填写的字段，不允许被自定义属性覆盖
        if(reservedKeyPattern.matcher(k).matches()) {
            return true;
        }
        return false;
    }

    /**
     * Allowed value types are String, Number, Boolean, JSONObject, JSONArray and Date. A JSON null
     * value is none of these, so it throws and drops the event.
     */
    private void checkProperties(JSONObject properties) throws StatisticException {
        if(properties == null) {
            return;
        }
        Iterator keys = properties.keys();
        while(keys.hasNext()) {
            String key = (String)keys.next();
            this.checkKey(key);

            try {
                Object e = properties.get(key);
                if(!(e instanceof String) && !(e instanceof Number) && !(e instanceof JSONObject) && !(e instanceof JSONArray) && !(e instanceof Boolean) && !(e instanceof Date)) {
                    throw new StatisticException("The property value must be an instance of String/Number/Boolean/JSONObject/JSONArray. [key=\'" + key + "\', value=\'" + e.toString() + "\']");
                }

                // Strings longer than 8191 chars are cut in place to 8191 chars plus "$". For
                // example, a 10000-char value becomes 8192 chars. The warning logs the original
                // value.
                if(e instanceof String && ((String)e).length() > 8191) {
                    properties.put(key, ((String)e).substring(0, 8191) + "$");
                    ErrorLogger.warn("Beacon.Statistic", "The property value is too long. [key=\'" + key + "\', value=\'" + e.toString() + "\']");
                }
            } catch (JSONException ex) {
                throw new StatisticException("Unexpected key. [key=\'" + key + "\']");
            }
        }
    }

    /**
     * Copies props into dest, overwriting non-reserved keys that are already there. An exception
     * stops the copy partway, leaving whatever was already merged.
     */
    private static void mergeProperties(JSONObject source, JSONObject dest) {
        try {
            Iterator keys = source.keys();
            while(keys.hasNext()) {
                String e = (String)keys.next();
                if(isReservedKey(e)) {
                    continue;
                }
                dest.put(e, source.get(e));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Locks the store object, the same lock that login and logout hold while writing.
     */
    public String getUserId() {
        synchronized(this.userIdStore) {
            return this.userIdStore.get();
        }
    }

    public String getPhoneNum() {
        synchronized(this.phoneStore) {
            return this.phoneStore.get();
        }
    }

    /**
     * 取得distinctId
     */
    public String getDistinctId() {
        synchronized(this.distinctIdStore) {
            return this.distinctIdStore.get();
        }
    }

    private void checkLoginId(String k) throws StatisticException {
        if(k == null || k.length() < 1) {
            throw new StatisticException("The distinct_id or original_id or login_id is empty.");
        }
    }

    private void checkPhoneNum(String k) throws StatisticException {
        if(k == null || k.length() < 1) {
            throw new StatisticException("phone num is invalid");
        }
    }

    /**
     * Both trackers are activated on the executor, after any work queued before this call.
     */
    public void markSessionStart() {
        this.executor.post(new Runnable() {
            public void run() {
                StatAgent.this.eventBuffer.setActive(true);
                StatAgent.this.pageTracker.setActive(true);

            }
        });
    }

    /**
     * 重新创建并注册追踪器
     */
    void resetTrackers() {
        this.eventBuffer = new EventBuffer();
        this.pageTracker = new PageTracker();
        this.dataRouter = DataRouter.getInstance();
        this.dataRouter.register(eventBuffer);
        this.dataRouter.register(pageTracker);
    }

    /**
     * Runs on the caller's thread. For each timer except the "App退出" one, the elapsed span is
     * added to duration and start is reset. Example: duration 2000, start 10000, now 15000 gives
     * duration 7000 and start 15000.
     */
    void onEnterBackground() {
        synchronized (pageTimers) {
            try {
                Iterator iter = pageTimers.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    if (entry != null && !"App退出".equals(entry.getKey().toString())) {
                        PageTimer timer = (PageTimer) entry.getValue();
                        if (timer != null) {
                            long duration = timer.getDuration() + SystemClock.elapsedRealtime() - timer.getStartTime();
                            timer.setDuration(duration);
                            timer.setStartTime(SystemClock.elapsedRealtime());
                        }
                    }
                }
            } catch (Exception e) {
                ErrorLogger.warn("Beacon.Statistic",
                        "appEnterBackground error:" + e.getMessage());
            }
        }
    }

    //激活程序
    protected void onBecomeActive() {
        synchronized (pageTimers) {
            try {
                Iterator iter = pageTimers.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    if (entry != null) {
                        PageTimer timer = (PageTimer) entry.getValue();
                        if (timer != null) {
                            timer.setStartTime(SystemClock.elapsedRealtime());//程序切换到前台后，更新startTime
                        }
                    }
                }
            } catch (Exception e) {
                ErrorLogger.warn("Beacon.Statistic",
                        "appBecomeActive error:" + e.getMessage());
            }
        }
    }

    void setFlushInterval(long milliseconds) {
        this.dispatcher.scheduleFlushDelayed(milliseconds);
    }

    void flush() {
        if (isSdkDisabled()) {
            return;
        }
        this.executor.post(new Runnable() {
            public void run() {
                StatAgent.this.dispatcher.flushPending();
            }
        });
    }

    void sync() {
        if (isSdkDisabled()) {
            return;
        }
        this.executor.post(new Runnable() {
            public void run() {
                StatAgent.this.dispatcher.scheduleErrorFlush();
            }
        });
    }

    public String getEncryptedImei() {
        return this.encryptedImei;
    }

    /**
     * An empty IMEI clears the stored value. Either way, a custom event with code "imei" is then
     * tracked.
     */
    public void setImei(String imei) {
        if(TextUtils.isEmpty(imei)) {
            this.encryptedImei = "";
        } else {
            this.encryptedImei = CryptoUtils.encrypt(imei);
        }
        trackCustom("加密的imei号", "imei");
    }

    /**
     * Empty values are ignored, so the channel can never be cleared through this setter.
     */
    public void setChannel(String channel) {
        if(!TextUtils.isEmpty(channel)) {
            this.channel = channel;
        }
    }

    String getChannel() {
        return this.channel;
    }

    /**
     * The finally block always clears the field, even if cancel throws.
     */
    protected void cancelTimer() {
        try {
            if(this.reportTimer != null) {
                this.reportTimer.cancel();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            this.reportTimer = null;
        }
    }

    /**
     * Ticks come roughly every 30 s across a 90 s span. Each tick starts a new thread because
     * reportStatus does network I/O. CountDownTimer needs a Looper thread, such as the main
     * thread.
     */
    void startTimer() {
        //后台定时发送状态到服务端，90s，每隔30s上报服务器
        this.reportTimer = new CountDownTimer(90000L, 30000L) {
            public void onTick(long millisUntilFinished) {
                (new Thread(new Runnable() {
                    public void run() {
                        StatAgent.this.reportStatus();
                    }
                })).start();
            }

            public void onFinish() {
            }
        };
        this.reportTimer.start();
    }

    /**
     * Product ID and URL come from getInstance(), not from this agent. On success only is_have is
     * kept (-1 when absent) and it becomes the new session state. A failure stops the timer.
     */
    public void reportStatus() {
        String productName = StatAgent.getInstance().getProductId();
        JSONObject json = new JSONObject();
        try {
            json.put("message_id", "4");

            if (!TextUtils.isEmpty(productName)) {
                json.put("product_name", productName);
            }

            json.put("cv", "1.2.0");

            json.put("app_version", this.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String message = json.toString();
        ReportClient.report(StatAgent.getInstance().getServerUrlAlt(), message, new ReportClient.ReportCallback() {
            @Override
            void onSuccess(JSONObject props) {
                JSONObject json = new JSONObject();
                try {
                    JSONObject resultObj = new JSONObject(props.toString());
                    int isDisabled = resultObj.optInt("is_have", -1);
                    json.put("is_have", isDisabled);
                } catch (Exception e) {
                }

                // The reduced {"is_have": n} JSON is both parsed into the session state and
                // persisted, so the next loadSessionState sees the same value.
                SessionState sessionState = CommonUtils.parseSessionState(json.toString());
                StatAgent.this.saveSessionState(json, sessionState, true);
            }

            @Override
            void onFailure() {
                StatAgent.this.cancelTimer();
            }
        });
    }

    /**
     * Always persists. The static state is replaced only when the value came from the network.
     */
    private void saveSessionState(JSONObject stats, SessionState sessionState, boolean isFromNet) {
        this.sessionStore.set(stats.toString());
        if(isFromNet) {
            StatAgent.sessionState = sessionState;
        }
    }

    /**
     * If the stored value cannot be parsed, a default state is used instead. Any exception is
     * swallowed and leaves the previous state in place.
     */
    protected void loadSessionState() {
        try {
            SessionState e = CommonUtils.parseSessionState(this.sessionStore.get());
            if(e == null) {
                e = new SessionState();
            }

            StatAgent.sessionState = e;
        } catch (Exception e) {
        }
    }

    /**
     * Static, so one server reply disables tracking for every instance. A null state counts as
     * enabled.
     */
    public static boolean isSdkDisabled() {
        if (sessionState == null) {
            return false;
        }
        return sessionState.isDisabled();
    }

    SSLSocketFactory getSslSocketFactory() {
        return this.sslSocketFactory;
    }

    public void setSslSocketFactory(SSLSocketFactory factory) {
        this.sslSocketFactory = factory;
    }

    void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    HostnameVerifier getHostnameVerifier() {
        return this.hostnameVerifier;
    }
}
