package com.app.hubert.guide.model;

import android.view.Gravity;

/**
 * Stand-in for the NewbieGuide library, which no registry serves: a layout placed next to
 * a highlighted view, below it (Gravity.BOTTOM) or above it (Gravity.TOP).
 */
public class RelativeGuide {

    private final int layoutRes;
    private final int gravity;

    public RelativeGuide(int layoutRes, int gravity) {
        this.layoutRes = layoutRes;
        this.gravity = gravity == Gravity.TOP ? Gravity.TOP : Gravity.BOTTOM;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public boolean isAbove() {
        return gravity == Gravity.TOP;
    }
}
