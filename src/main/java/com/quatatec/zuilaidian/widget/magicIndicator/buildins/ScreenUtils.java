package com.quatatec.zuilaidian.widget.magicIndicator.buildins;

import android.content.Context;

/**
 * Screen size of the display the context belongs to.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Height in pixels of the usable display area, without the navigation bar.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
