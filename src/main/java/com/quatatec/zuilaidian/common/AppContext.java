/*
 * Process-wide holder for a Context and an enabled flag, reached through a lazily created static
 * instance. getInstance creates the instance on first use, peekInstance returns null until then,
 * and setInstance can replace it. The enabled flag starts as true.
 */
package com.quatatec.zuilaidian.common;

import android.content.Context;

public class AppContext {
    static AppContext instance;

    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public static AppContext peekInstance() {
        return instance;
    }

    public static void setInstance(AppContext instance) {
        AppContext.instance = instance;
    }

    Context context;
    boolean enabled = true;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
