package com.quatatec.zuilaidian.common;

/**
 * Switches the server's dictionary sets for this run of the app.
 */
public class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    private volatile boolean shareAndLike;

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /** Whether the like and share buttons are shown. */
    public void setShareAndLike(boolean shareAndLike) {
        this.shareAndLike = shareAndLike;
    }

    public boolean isLikeShareEnabled() {
        return shareAndLike;
    }
}
