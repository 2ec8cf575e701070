package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

/**
 * Stand-in for the NewbieGuide library, which no registry serves: builds a guide overlay
 * (a dimmed layer with highlighted views and a hint layout) over an activity.
 */
public final class NewbieGuide {

    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
