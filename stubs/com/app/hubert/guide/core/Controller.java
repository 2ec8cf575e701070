package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

/**
 * Stand-in for the NewbieGuide library, which no registry serves: shows a guide's pages one
 * after another on the activity's window and removes the overlay. Labels of guides already shown
 * are kept in the SharedPreferences file "NewbieGuide".
 */
public class Controller {

    private final Builder builder;
    private GuideLayout current;
    private int index = -1;
    private boolean showing;

    Controller(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Activity activity = builder.activity;
        if (showing || builder.pages.isEmpty() || activity.isFinishing()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        if (builder.label != null) {
            if (!builder.alwaysShow && prefs.getBoolean(builder.label, false)) {
                return;
            }
            prefs.edit().putBoolean(builder.label, true).apply();
        }
        showing = true;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
        showPage(0);
    }

    /** Goes on to the next page, or removes the guide after the last one. */
    void showNextPage() {
        if (index + 1 < builder.pages.size()) {
            showPage(index + 1);
        } else {
            remove();
        }
    }

    public void remove() {
        if (!showing) {
            return;
        }
        showing = false;
        removeCurrentPage();
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    private void showPage(int pageIndex) {
        removeCurrentPage();
        index = pageIndex;
        current = new GuideLayout(builder.activity, builder.pages.get(pageIndex), this);
        ((ViewGroup) builder.activity.getWindow().getDecorView()).addView(current,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeCurrentPage() {
        if (current != null && current.getParent() != null) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
    }
}
