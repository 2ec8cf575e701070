/*
 * Callback that hands one BaseEntity result to onResult.
 */
package com.quatatec.zuilaidian.callback;

import com.quatatec.zuilaidian.base.BaseEntity;

/**
 * 结果的回调
 */
public interface ResultCallback {
    void onResult(BaseEntity entity);
}
