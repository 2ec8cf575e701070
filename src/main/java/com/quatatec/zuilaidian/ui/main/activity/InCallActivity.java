/*
 * Shows an incoming-call screen for a given phone number over the lock screen and wakes the
 * device. onCreate checks whether an overlay may be drawn. If it may, a CallInView is shown in a
 * system float window; otherwise the view is taken from the activity layout. Some device models
 * get their own theme and layout. The view's listener answers, hangs up or releases the call
 * through a CallController and dismisses the float window. Lifecycle hooks resume, mute, pause and
 * release the view's playback, and StatisticsUtils is told when the screen appears and when it is
 * destroyed.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quatatec.asmhelp.util.DeviceInfo;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.widget.CallInView;
import com.quatatec.zuilaidian.utils.AppProcessUtils;
import com.quatatec.zuilaidian.utils.FloatWindowPermission;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.callhelper.ActivityStack;
import com.quatatec.zuilaidian.utils.callhelper.CallController;
import com.quatatec.zuilaidian.widget.floatwindow.FloatWindow;
import com.quatatec.zuilaidian.widget.floatwindow.FloatWindowManager;
import com.quatatec.zuilaidian.widget.floatwindow.SystemFloatWindow;

public class InCallActivity extends AppCompatActivity {
    private static final String TAG = "in call activity";

    private CallController callController;
    private String phoneNumber;
    private boolean canDrawOverlay;
    private CallInView callInView;
    private FloatWindow floatWindow;
    private ImageView imgDiscovery;

    /**
     * onCreate sets this through setFlags with the value as both flag and mask, so only that bit
     * of the window flags changes.
     */
    public static final int FLAG_WINDOW_TOP_BIT = 0x80000000;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void launch(Context context, String phoneNumber) {
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = createIntent(context);
            intent.putExtra(Intent.EXTRA_PHONE_NUMBER, phoneNumber);
            context.startActivity(intent);
        }
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        // NEW_TASK allows starting from a non-activity context. NO_USER_ACTION keeps the launch
        // from counting as user interaction with the activity being replaced.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        intent.setClass(context, InCallActivity.class);

        return intent;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // show over the lock screen and wake the device
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES);
        getWindow().setFlags(FLAG_WINDOW_TOP_BIT, FLAG_WINDOW_TOP_BIT);
        // The listed models get a dedicated theme instead of the full-screen flag. setTheme runs
        // before any content view is set.
        if (DeviceInfo.getModel().equalsIgnoreCase("JMM-AL10")
                || DeviceInfo.getModel().equalsIgnoreCase("DLI-AL10")) {
            setTheme(R.style.InCallForSomeHuwWei);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        // The activity is pushed so other code can see through ActivityStack that a call screen is
        // already showing.
        ActivityStack.getInstance().push(this);
        canDrawOverlay = canShowOverlay();
        callController = new CallController(this);
        // The number is read from EXTRA_PHONE_NUMBER, where launch puts it, and stays null if the
        // extra is absent.
        if (getIntent() != null) phoneNumber = getIntent().getStringExtra(Intent.EXTRA_PHONE_NUMBER);

        // With overlay permission no layout is set here, because the call view goes into a float
        // window. The model checks below may still set a layout, replacing any set earlier.
        if (!canDrawOverlay) {
            setContentView(R.layout.activity_in_call);
        }

        if(DeviceInfo.getModel().equalsIgnoreCase("DUA-AL00")) {
            setContentView(R.layout.activity_in_call_for_some_huawei);
        }

        if(DeviceInfo.getModel().equalsIgnoreCase("JMM-AL10")
                ||DeviceInfo.getModel().equalsIgnoreCase("DLI-AL10")) {
            setContentView(R.layout.activity_in_call_for_some_huawei);
        }

        // This must run after setContentView, because the non-overlay path finds call_in_view in
        // the layout.
        setupCallView(canDrawOverlay);

        StatisticsUtils.reportCallingView(1);
    }

    private void setupCallView(boolean canDrawOverlay) {
        // Hides the navigation bar in sticky immersive mode, so a swipe reveals it only for a
        // moment.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        if (!canDrawOverlay) {
            callInView = findViewById(R.id.call_in_view);
        } else {
            callInView = new CallInView(this);
            // In overlay mode the view is created in code and hosted by the float window rather
            // than the activity.
            floatWindow = new SystemFloatWindow(this);

            // The discovery icon is hidden for the same models that get the special theme.
            imgDiscovery = callInView.findViewById(R.id.img_discovery);

            if (DeviceInfo.getModel().equalsIgnoreCase("JMM-AL10")
                    ||DeviceInfo.getModel().equalsIgnoreCase("DLI-AL10")) {
                imgDiscovery.setVisibility(View.GONE);
            }


            floatWindow.setView(callInView);
            floatWindow.show();
        }

        callInView.setCallData(phoneNumber, new CallInView.CallInViewListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onRefuse() {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (floatWindow != null) {
                        floatWindow.dismiss();
                    }

                    // finish runs before the hang-up, and the overridden finish also pauses
                    // playback.
                    InCallActivity.this.finish();
                    InCallActivity.this.callController.hangUp();
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onAccept() {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (floatWindow != null) {
                        floatWindow.dismiss();
                    }

                    InCallActivity.this.finish();

                    InCallActivity.this.callController.answer();
                    // After the call is answered, the whole app process is ended.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onRelease() {
                if (floatWindow != null) {
                    floatWindow.dismiss();
                }
                InCallActivity.this.callController.release();
            }
        });
        callInView.showCallInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // Keyguard dismissal is requested again when a new intent reaches this instance; setIntent
        // makes getIntent return the new one.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback is muted on pause and resumed here, so leaving and returning restores the
        // sound.
        callInView.resumePlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        callInView.mutePlayback();
        // Each time the activity pauses, the app is brought back to the front.
        AppProcessUtils.bringAppToFront(this);
    }

    /**
     * Left empty so the back key cannot close the call screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void finish() {
        super.finish();
        // Playback is paused whenever the screen closes, whether from a button or from finish
        // called elsewhere.
        callInView.pausePlayback();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports 2 here against 1 in onCreate, marking the end of the call screen.
        StatisticsUtils.reportCallingView(2);
        callInView.releasePlayback();
    }

    private boolean canShowOverlay() {
        // Below API 23 overlay permission is assumed. On ROM type 4 only FloatWindowPermission
        // decides, giving true when its mode is 0, and the system setting is ignored.
        boolean canDrawL = true;
        if (Build.VERSION.SDK_INT >= 23) {
            canDrawL = Settings.canDrawOverlays(this);
        }
        if (DeviceInfo.getRomType() == 4) {
            boolean canDraw = FloatWindowPermission.getInstance().getFloatWindowMode(this) == 0 ? true : false;
            return canDraw;
        }
        return canDrawL;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static void showDelayed(final Context context, final String phoneNumber) {
        Handler handler1 = new Handler();
        handler1.postDelayed(() -> showCallIn(context, phoneNumber), 1000);
    }

    private static void showCallIn(Context context, String phoneNumber) {
        try {
            if (ActivityStack.getInstance().peek() == null) {
                FloatWindowManager.getInstance().clear();

                CallController callController = new CallController(context);
                CallInView callInView = new CallInView(context);
                SystemFloatWindow floatWindow = new SystemFloatWindow(context);

                floatWindow.setView(callInView);
                floatWindow.show();

                callInView.setCallData(phoneNumber, new CallInView.CallInViewListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onRefuse() {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (floatWindow != null) {
                                floatWindow.dismiss();
                            }

                            callController.hangUp();
                        }
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onAccept() {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (floatWindow != null) {
                                floatWindow.dismiss();
                            }

                            if (callController != null) {
                                callController.answer();
                            }
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onRelease() {
                        if (floatWindow != null) {
                            floatWindow.dismiss();
                        }

                        callController.release();
                    }
                });
                callInView.showCallInfo();
            }
        } catch (Exception e) {

        }
    }
}
