package com.quatatec.zuilaidian.utils;

import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Guards against repeated taps and builds clickable text.
 */
public class CommonUtils {

    private static final long DEFAULT_CLICK_INTERVAL = 500L;
    private static long lastClickTime;

    public interface OnSpanClickListener {
        void onClick(View view);
    }

    public static boolean isClickTooFast() {
        return isClickTooFast(DEFAULT_CLICK_INTERVAL);
    }

    /**
     * True when the previous tap came less than interval ms ago; every call records its time.
     */
    public static boolean isClickTooFast(long interval) {
        long now = System.currentTimeMillis();
        boolean tooFast = now - lastClickTime < interval;
        lastClickTime = now;
        return tooFast;
    }

    /**
     * Appends text in the given color, without underline, that calls listener when tapped. The
     * TextView needs a LinkMovementMethod for the tap to arrive.
     */
    public static void appendClickableSpan(TextView textView, String text, final int color,
                                           final OnSpanClickListener listener) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(false);
            }
        }, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(span);
    }
}
