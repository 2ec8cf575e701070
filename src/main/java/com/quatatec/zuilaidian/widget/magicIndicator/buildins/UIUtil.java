package com.quatatec.zuilaidian.widget.magicIndicator.buildins;

import android.content.Context;

/**
 * Density conversion for the indicator and guide code.
 */
public final class UIUtil {

    private UIUtil() {
    }

    /**
     * Converts a length in dp to whole pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
