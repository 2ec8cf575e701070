package com.quatatec.zuilaidian.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.FragmentActivity;
import android.telecom.Call;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppDictionaryData;
import com.quatatec.zuilaidian.hotfix.ApplicationDelegate;
import com.quatatec.zuilaidian.receiver.IncomingCallService;
import com.quatatec.zuilaidian.receiver.PhoneCallService;
import com.quatatec.zuilaidian.ui.main.activity.InCallActivity;
import com.quatatec.zuilaidian.ui.main.activity.ShowCallSetActivity;
import com.quatatec.zuilaidian.ui.main.bean.DictionaryBean;
import com.quatatec.zuilaidian.ui.main.widget.CallInView;
import com.quatatec.zuilaidian.ui.main.widget.IncomingCallDialog;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.widget.floatwindow.FloatWindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An incoming call shows the call show set for the caller: on the default-dialer path
 * (telecom binds PhoneCallService, which opens InCallActivity) and on the overlay path (the
 * phone-state broadcast starts IncomingCallService, which puts CallInView in a system window).
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    private Application app;
    /** What the app asked telecom to do with the call: method name and call id. */
    private final List<String> telecomRequests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage("com.android.dialer");
        CameraCharacteristics flashCamera = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flashCamera).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", flashCamera);
        app.getSystemService(CameraManager.class).setTorchMode("0", false);
        ShadowProcess.clearKilledProcesses();
        FloatWindowManager.getInstance().clear();
        CallShows.installDevice();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CallShows.setDefaultAndContactShows(host);
    }

    /** The server's dictionary with its ad switch set, applied as the splash applies it. */
    private static void applyServedDictionary(String adShow) {
        DictionaryBean dictionary = ApplicationDelegate.getAppComponent().appService().getDictionary().blockingFirst();
        dictionary.data.setAdShow(adShow);
        AppDictionaryData.applyDictionary(dictionary);
    }

    /** The user's switches on the call-show settings screen, tapped as the user does. */
    private void tapSetting(int row) {
        ShowCallSetActivity settings = Robolectric.buildActivity(ShowCallSetActivity.class).setup().get();
        settings.findViewById(row).performClick();
        settings.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Telecom binds the in-call service, hands it its adapter and a ringing call from the number.
     * The shadow makes a Phone of its own at construction, which would drop telecom's adapter, so
     * it is cleared first and the framework's own binder path builds the Phone.
     */
    private PhoneCallService ring(String number) throws Exception {
        PhoneCallService service = Robolectric.buildService(PhoneCallService.class).create().get();
        IInCallService binder = IInCallService.Stub.asInterface(
                service.onBind(new Intent(InCallService.SERVICE_INTERFACE)));
        ReflectionHelpers.setField(service, "mPhone", null);
        binder.setInCallAdapter((IInCallAdapter) Proxy.newProxyInstance(IInCallAdapter.class.getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    telecomRequests.add(method.getName() + " " + (args == null ? "" : args[0]));
                    return null;
                }));
        binder.addCall(new ParcelableCall.ParcelableCallBuilder()
                .setId("call-" + number)
                .setState(Call.STATE_RINGING)
                .setHandle(Uri.fromParts("tel", number, null))
                .setConferenceableCallIds(new ArrayList<>())
                .setChildCallIds(new ArrayList<>())
                .createParcelableCall());
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /** The in-call screen PhoneCallService started, created as the system would. */
    private InCallActivity startedInCallScreen(String number) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("InCallActivity started", started);
        assertEquals(InCallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(number, started.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        return Robolectric.buildActivity(InCallActivity.class, started).setup().get();
    }

    /** The views in system overlay windows. */
    private static List<View> windowViews(WindowManager windows) {
        List<View> overlays = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void contactsCallRingsWithTheirVideoAndIsAnsweredThroughTelecom() throws Exception {
        tapSetting(R.id.flash_layout);
        CameraManager camera = app.getSystemService(CameraManager.class);
        assertFalse(shadowOf(camera).getTorchMode("0"));
        ring(CallShows.CONTACT_NUMBER);

        assertTrue("flash blinks", shadowOf(camera).getTorchMode("0"));
        InCallActivity screen = startedInCallScreen(CallShows.CONTACT_NUMBER);
        VideoView video = screen.findViewById(R.id.ijk_video_view);
        String path = CallShows.localPath(CallShows.CONTACT_VIDEO);
        assertEquals(path, shadowOf(video).getVideoURIString());
        assertTrue("video downloaded", new File(path).length() > 0);
        assertEquals(CallShows.CONTACT_NAME, text(screen.getWindow().getDecorView(), R.id.phone_name_tv));
        assertEquals("138-0013-8000", text(screen.getWindow().getDecorView(), R.id.phone_name_number));

        // The platform prepares the video; the screen plays it looping and muted.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);

        screen.findViewById(R.id.accept_iv).performClick();
        assertEquals(Arrays.asList("answerCall call-" + CallShows.CONTACT_NUMBER), telecomRequests);
        assertTrue(app.getSystemService(AudioManager.class).isSpeakerphoneOn());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unknownCallerGetsTheDefaultVideoAndCanBeRefused() throws Exception {
        ring(CallShows.UNKNOWN_NUMBER);

        assertFalse("flash is off by default", shadowOf(app.getSystemService(CameraManager.class)).getTorchMode("0"));
        InCallActivity screen = startedInCallScreen(CallShows.UNKNOWN_NUMBER);
        VideoView video = screen.findViewById(R.id.ijk_video_view);
        assertEquals(CallShows.localPath(CallShows.DEFAULT_VIDEO), shadowOf(video).getVideoURIString());
        assertEquals("未知来电", text(screen.getWindow().getDecorView(), R.id.phone_name_tv));

        screen.findViewById(R.id.refuse_iv).performClick();
        assertEquals(Arrays.asList("disconnectCall call-" + CallShows.UNKNOWN_NUMBER), telecomRequests);
        assertTrue(screen.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void withCallShowSwitchedOffTheCallIsLeftToTheSystem() throws Exception {
        tapSetting(R.id.call_show_layout);
        ring(CallShows.CONTACT_NUMBER);

        assertNull("no call screen", shadowOf(app).getNextStartedActivity());
        assertTrue("in-call service gives up its process", ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aCallEndedBeforeTheDelayedOverlayAppearsLeavesNoOverlay() throws Exception {
        // On this model the overlay waits a second for the in-call service before it shows.
        ShadowBuild.setModel("OPPO R9s");
        ReflectionHelpers.setStaticField(DeviceUtils.class, "lastEventTime", 0L);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        shadowOf(Looper.getMainLooper()).idle();
        IncomingCallService service = Robolectric.buildService(IncomingCallService.class,
                shadowOf(app).getNextStartedService()).create().get();
        TelephonyManager telephony = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, CallShows.CONTACT_NUMBER);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(windowViews((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).isEmpty());
        service.onDestroy();
    }

    @Test
    public void overlayShowsWhileRingingAndIsRemovedWhenTheCallEnds() throws Exception {
        // A vivo ROM, where the app shows its overlay when it is not the default dialer.
        ShadowSystemProperties.override("ro.vivo.os.version", "3.2");
        applyServedDictionary("0");
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(IncomingCallService.class.getName(), start.getComponent().getClassName());
        IncomingCallService service = Robolectric.buildService(IncomingCallService.class, start).create().get();
        TelephonyManager telephony = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, CallShows.CONTACT_NUMBER);
        shadowOf(Looper.getMainLooper()).idle();
        List<View> shown = windowViews(windows);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof CallInView);
        VideoView video = shown.get(0).findViewById(R.id.ijk_video_view);
        assertEquals(CallShows.localPath(CallShows.CONTACT_VIDEO), shadowOf(video).getVideoURIString());
        assertEquals(CallShows.CONTACT_NAME, text(shown.get(0), R.id.phone_name_tv));

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("overlay removed, no post-call window", windowViews(windows).isEmpty());
        assertFalse(FloatWindowManager.getInstance().isShowing());

        // Where the server's dictionary switches adShow on, the post-call window follows: duration, call back.
        applyServedDictionary("1");
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, CallShows.CONTACT_NUMBER);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shown = windowViews(windows);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof IncomingCallDialog);
        assertEquals(CallShows.CONTACT_NUMBER, text(shown.get(0), R.id.phone_number_tv));
        assertEquals("通话: 01:05", text(shown.get(0), R.id.end_time_tv));
        shown.get(0).findViewById(R.id.call_iv).performClick();
        Intent callBack = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, callBack.getAction());
        assertEquals("tel:" + CallShows.CONTACT_NUMBER, callBack.getDataString());
        assertTrue(windowViews(windows).isEmpty());
        service.onDestroy();
    }
}
