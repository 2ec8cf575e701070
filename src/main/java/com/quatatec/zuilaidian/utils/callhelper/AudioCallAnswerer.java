package com.quatatec.zuilaidian.utils.callhelper;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;

/**
 * Sends a headset-hook press through AudioManager as a DOWN event followed by an UP event.
 */
public class AudioCallAnswerer implements CallAnswerer {

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void answerCall(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // This value is computed but not used; the key events carry no explicit time.
        long eventtime = SystemClock.uptimeMillis();
        KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);

        audioManager.dispatchMediaKeyEvent(keyDown);
        audioManager.dispatchMediaKeyEvent(keyUp);
    }

}
