package com.quatatec.zuilaidian.utils.callhelper;

public interface BooleanCallback {
    /**
     * Single result callback; whether it runs on a particular thread depends on the caller.
     */
    void success(boolean result);
}
