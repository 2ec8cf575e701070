package com.quatatec.zuilaidian.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.quatatec.zuilaidian.R;

/**
 * Bottom sheet for the share buttons: full width, as tall as its content, sliding in from the
 * bottom; a touch outside closes it.
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Context context) {
        super(context, R.style.base_dialog_style);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
        }
    }
}
