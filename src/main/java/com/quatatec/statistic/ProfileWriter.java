package com.quatatec.statistic;

import android.app.Activity;
import android.app.Application;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/**
 * Follows the app between foreground and background. The activity callbacks only write the app
 * state through QuataTecStatContentProvider; the provider's change notices come back to
 * onChange on the main thread, which records the start and end of the session.
 */
class ProfileWriter extends ContentObserver implements Application.ActivityLifecycleCallbacks {
    /** Timer key and event name of the app session; StatAgent.onEnterBackground skips this key. */
    private static final String APP_END_KEY = "App退出";
    private static final String APP_START_NAME = "App启动";
    private final StatAgent agent;
    private final ChannelStore channelStore;
    private final StatConstants database;
    private int startedActivities;
    private boolean coldStartDone;

    ProfileWriter(StatAgent agent, ChannelStore channelStore, StatConstants database) {
        super(new Handler(Looper.getMainLooper()));
        this.agent = agent;
        this.channelStore = channelStore;
        this.database = database;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        DataRouter.getInstance().onPageVisible(activity.getClass().getName(), true);
        if (startedActivities++ == 0) {
            database.writeState(StatConstants.TableName.APPSTARTTIME, "$app_start_time", System.currentTimeMillis());
            database.writeState(StatConstants.TableName.APPSTARTED, "$app_started", true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        DataRouter.getInstance().onPageVisible(activity.getClass().getName(), false);
        if (startedActivities > 0 && --startedActivities == 0) {
            database.writeState(StatConstants.TableName.APPENDDATA, "$app_end_data", DataRouter.getInstance().getCurrentPage());
            database.writeState(StatConstants.TableName.APPENDSTATE, "$app_end_state", true);
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        String table = uri == null ? null : uri.getLastPathSegment();
        if (StatConstants.TableName.APPSTARTED.getName().equals(table)) {
            onAppStart();
        } else if (StatConstants.TableName.APPENDSTATE.getName().equals(table)) {
            onAppEnd();
        }
    }

    private void onAppStart() {
        boolean coldStart = !coldStartDone;
        coldStartDone = true;
        JSONObject props = new JSONObject();
        try {
            if (coldStart) {
                // The first channel is kept from the very first start on.
                boolean firstStart = TextUtils.isEmpty(channelStore.get());
                if (firstStart) {
                    channelStore.set(agent.getChannel());
                }
                props.put("is_first_start", firstStart);
                props.put("first_channel", channelStore.get());
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        agent.onBecomeActive();
        agent.markSessionStart();
        agent.putPageTimer(APP_END_KEY, new PageTimer(TimeUnit.MILLISECONDS, System.currentTimeMillis()));
        EventName event = coldStart ? EventName.APP_COLD_START : EventName.APP_HOT_START;
        agent.track(event, APP_START_NAME, event.getValue(), props, "android");
        agent.startTimer();
    }

    private void onAppEnd() {
        agent.trackEndEvent(EventName.APP_END, APP_END_KEY, EventName.APP_END.getValue());
        agent.onEnterBackground();
        agent.flush();
        agent.sync();
        agent.cancelTimer();
        database.writeState(StatConstants.TableName.APPSTARTED, "$app_started", false);
        database.writeState(StatConstants.TableName.APPENDSTATE, "$app_end_state", false);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
