package com.quatatec.statistic;

/**
 * Decides whether new events may wait in memory: only while the session is active and a page of
 * the app is visible. In the background every event goes straight to the database, so none is
 * lost when the process is killed.
 */
class EventBuffer {
    private volatile boolean active;
    private int visiblePages;

    void setActive(boolean active) {
        this.active = active;
    }

    synchronized void onPageVisible(boolean visible) {
        if (visible) {
            visiblePages++;
        } else if (visiblePages > 0) {
            visiblePages--;
        }
    }

    synchronized boolean isBuffering() {
        return active && visiblePages > 0;
    }
}
