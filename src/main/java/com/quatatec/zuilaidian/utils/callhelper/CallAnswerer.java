package com.quatatec.zuilaidian.utils.callhelper;

import android.content.Context;

public interface CallAnswerer {
    /**
     * One strategy for answering a ringing call; implementations may throw, so callers can try the
     * next strategy.
     */
    void answerCall(Context context) throws Exception;
}
