/*
 * Click listener that drops a click when CommonUtils.isClickTooFast returns true and otherwise
 * passes the click to onSafeClick.
 */
package com.quatatec.zuilaidian.common;

import android.view.View;

import com.quatatec.zuilaidian.utils.CommonUtils;

public abstract class ViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (CommonUtils.isClickTooFast()) {
            return;
        }
        onSafeClick(v);
    }

    protected abstract void onSafeClick(View v);
}
