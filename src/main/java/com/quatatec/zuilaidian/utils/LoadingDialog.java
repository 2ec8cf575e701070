package com.quatatec.zuilaidian.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A borderless spinner shown while a screen waits for data. Back dismisses it; outside taps do not.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private Context context;

        public Builder createDialog(Context context) {
            this.context = context;
            return this;
        }

        public LoadingDialog build() {
            return new LoadingDialog(context);
        }
    }
}
