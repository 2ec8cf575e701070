package com.quatatec.zuilaidian.utils.callhelper;

import android.content.Context;

public interface CallAnswerFallback {
    /**
     * Same contract as CallAnswerer, used as an alternative answering path.
     */
    void answerCall(Context context) throws Exception;
}
