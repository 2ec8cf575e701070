package com.quatatec.zuilaidian.utils.callhelper;

import android.content.Context;
import android.view.KeyEvent;

public class ShellCallAnswerer implements CallAnswerer {

    @Override
    public void answerCall(Context context) throws Exception {
        // Runs the input command as the app's own process; the result and exit code are not
        // checked.
        Runtime.getRuntime().exec("input keyevent " + Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK));
    }

}
