package com.quatatec.zuilaidian.frame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.ViewGroup;

import com.quatatec.zuilaidian.common.RequestBodies;
import com.quatatec.zuilaidian.hotfix.ApplicationDelegate;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every activity of the manifest starts through the app's own Application, its layout inflated:
 * with the plain intent where the screen allows it, else with the extras its callers give.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesStartTest {

    private Application app;

    @Before
    public void phoneHasADialer() {
        app = RuntimeEnvironment.getApplication();
        shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).setDefaultDialerPackage("com.android.dialer");
    }

    @Test
    public void everyActivityOfTheManifestStarts() throws Exception {
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        assertTrue(activities.length > 20);
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                start(Class.forName(info.name).asSubclass(Activity.class));
            } catch (Throwable e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                failures.add(info.name + ": " + trace);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** Starts the activity, checks that it shows its layout or hands on at once, and closes it. */
    private void start(Class<? extends Activity> type) throws Exception {
        Intent intent = new Intent(app, type);
        Bundle extras = callersExtras(type.getSimpleName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (type == VideoDetailsActivity.class) {
            Activity caller = Robolectric.buildActivity(Activity.class).get();
            VideoDetailsActivity.start(caller, videos(), 0, 1, 1, false);
            intent = shadowOf(caller).getNextStartedActivity();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        boolean handsOn = activity.isFinishing() || shadowOf(activity).peekNextStartedActivity() != null;
        assertTrue(type.getName() + " shows no layout", handsOn || content.getChildCount() > 0);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The extras the screens that open these activities put in; null where none are needed. */
    private Bundle callersExtras(String activity) throws Exception {
        Bundle extras = new Bundle();
        switch (activity) {
            case "ContactsActivity":
                extras.putSerializable("extra_video_bean", videos().get(0));
                extras.putString("extra_contacts_from", "2");
                return extras;
            case "AutoFixCompleteActivity":
                extras.putBoolean("extra_set_wall", true);
                extras.putStringArray("extra_info", new String[]{"1-1", "V1001", "title", "1", "来电"});
                extras.putString("extra_what", "extra_what_wall");
                return extras;
            case "ConstactsDetailActivity":
            case "ConstactPlayActivity":
                VideoListBean.DataBean.RowsBean video = videos().get(0);
                extras.putString("extra_video_name", video.getTitle());
                extras.putString("extra_video_cover", video.getVideoCover());
                extras.putString("extra_video_url", video.getVideoAddress());
                extras.putString("extra_contacts_name", "张三");
                extras.putString("extra_contacts_number", "13800138000");
                return extras;
            default:
                return null;
        }
    }

    /** The first page of the home list, as the stand-in server gives it to the app's ApiService. */
    private static List<VideoListBean.DataBean.RowsBean> videos() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", "1");
        params.put("pageSize", "10");
        params.put("categoryNumber", 1);
        return ApplicationDelegate.getAppComponent().appService()
                .queryHomeLatest(RequestBodies.toJsonBody(params)).blockingFirst().data.getRows();
    }
}
