package com.quatatec.zuilaidian.utils.callhelper;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.telecom.Call;

@RequiresApi(api = Build.VERSION_CODES.M)

public class CallController {

    /**
     * Static and shared by every instance; release() clears it for all of them.
     */
    public static Call currentCall;

    private Context context;
    private AudioManager audioManager;

    public CallController(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    }

    public void answer() {
        if (currentCall != null) {
            // 0 is VideoProfile.STATE_AUDIO_ONLY, so the call is answered as audio only.
            currentCall.answer(0);
            enableSpeakerphone();//接听时候默认使用免提
        }
    }

    public void hangUp() {
        if (currentCall != null) {
            currentCall.disconnect();
        }
    }

    public void enableSpeakerphone() {
        if (audioManager != null) {
            // The mode is set before the speaker is turned on, so routing applies to the in-call
            // audio stream.
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setSpeakerphoneOn(true);//开启免提
        }
    }

    /**
     * Any later call on this instance becomes a no-op, because every method checks for null.
     */
    public void release() {
        currentCall = null;
        context = null;
        audioManager = null;
    }


}
