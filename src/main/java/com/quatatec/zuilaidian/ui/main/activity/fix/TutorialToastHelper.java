/*
 * Shows a long-duration custom toast placed against a given screen rectangle. show inflates and
 * configures the toast once, on the first call with a non-null context, and reuses it afterwards.
 * It then hands off to showAboveRect, which does nothing until that setup has happened.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.widget.magicIndicator.buildins.ScreenUtils;

public class TutorialToastHelper {
    private Toast toast;
    private View tutorialView;

    private TextView tipsText;

    public void show(Rect anchorRect, Context appContext) {
        if (toast == null && appContext != null) {
            toast = new Toast(appContext);
            tutorialView = LayoutInflater.from(appContext).inflate(R.layout.vivo_bg_permission_tutorail_toast_layout_new, null);
            toast.setView(tutorialView);
            tipsText = tutorialView.findViewById(R.id.show_tips);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        showAboveRect(anchorRect, appContext);
    }

    // Positions the toast relative to the screen centre so that it lines up with the bottom of the rect
    public void showAboveRect(Rect anchorRect, Context appContext) {
        if (anchorRect != null && toast != null) {
            // With a 2000-pixel screen and a rect bottom of 1400, the offset is -(1000 - 1400) =
            // 400, so the toast moves 400 pixels below centre and is centred at y 1400.
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, -(ScreenUtils.getScreenHeight(appContext) / 2 - anchorRect.bottom));
            toast.show();
        }
    }
}
