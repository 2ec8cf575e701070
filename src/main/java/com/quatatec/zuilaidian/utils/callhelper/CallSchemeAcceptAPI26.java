package com.quatatec.zuilaidian.utils.callhelper;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;

import java.util.List;

/**
 * Answers a ringing call by sending a headset-hook press to the telecom media session.
 */
public class CallSchemeAcceptAPI26 implements CallAnswerer {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void answerCall(Context context) {
        MediaSessionManager mediaSessionManager = (MediaSessionManager) context.getApplicationContext()
                .getSystemService(Context.MEDIA_SESSION_SERVICE);
        ComponentName componentName = new ComponentName(
                context.getApplicationContext(), CallNotiReceiverService.class);

        // getActiveSessions needs this listener service to be enabled as a notification listener;
        // otherwise the system throws SecurityException.
        List<MediaController> controllers = mediaSessionManager.getActiveSessions(componentName);
        for (MediaController controller : controllers) {
            // Only the telecom session gets the key; if none is active, the call is left ringing
            // and nothing is reported.
            if ("com.android.server.telecom".equals(controller.getPackageName())) {
                // A full press is a DOWN followed by an UP; sending only one of them may not
                // register as a press.
                controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                controller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                break;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @SuppressLint("OverrideAbstract")
    public static class CallNotiReceiverService extends NotificationListenerService {
    }
}
