package com.quatatec.statistic;

/**
 * Remembers the page (activity class name) that was shown last in the active session.
 */
class PageTracker {
    private volatile boolean active;
    private volatile String currentPage;

    void setActive(boolean active) {
        this.active = active;
    }

    void onPageVisible(String page, boolean visible) {
        if (visible) {
            currentPage = page;
        }
    }

    /**
     * Null before the session is active.
     */
    String getCurrentPage() {
        return active ? currentPage : null;
    }
}
