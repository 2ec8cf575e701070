package com.dueeeke.videoplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the DKPlayer video player library, which no registry serves: a message with one
 * action button, shown over the video (for example after a playback error).
 */
public class StatusView extends LinearLayout {

    private final TextView messageView;
    private final TextView actionView;

    public StatusView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        actionView = new TextView(context);
        actionView.setTextColor(Color.WHITE);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        actionView.setPadding(padding, padding, padding, padding);
        addView(messageView);
        addView(actionView);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setButtonTextAndAction(String text, OnClickListener listener) {
        actionView.setText(text);
        actionView.setOnClickListener(listener);
    }
}
