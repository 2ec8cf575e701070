package com.quatatec.zuilaidian.widget.floatwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of the float windows on screen so that a new one can replace the old ones.
 * Windows register themselves in show and leave in dismiss; use it on the main thread.
 */
public class FloatWindowManager {

    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    private final List<FloatWindow> shownWindows = new ArrayList<>();

    private FloatWindowManager() {
    }

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    void onShown(FloatWindow window) {
        if (!shownWindows.contains(window)) {
            shownWindows.add(window);
        }
    }

    void onDismissed(FloatWindow window) {
        shownWindows.remove(window);
    }

    public boolean isShowing() {
        return !shownWindows.isEmpty();
    }

    /**
     * Dismisses every window that is showing.
     */
    public void hideAll() {
        for (FloatWindow window : new ArrayList<>(shownWindows)) {
            window.dismiss();
        }
    }

    /**
     * Dismisses all windows and forgets them, also any that failed to leave on dismiss.
     */
    public void clear() {
        hideAll();
        shownWindows.clear();
    }
}
