package com.quatatec.statistic;

/**
 * Routes page visibility from the activity lifecycle to the registered EventBuffer and
 * PageTracker. A new registration replaces the previous one of the same kind.
 */
class DataRouter {
    private static final DataRouter instance = new DataRouter();
    private volatile EventBuffer eventBuffer;
    private volatile PageTracker pageTracker;

    static DataRouter getInstance() {
        return instance;
    }

    void register(EventBuffer eventBuffer) {
        this.eventBuffer = eventBuffer;
    }

    void register(PageTracker pageTracker) {
        this.pageTracker = pageTracker;
    }

    void onPageVisible(String page, boolean visible) {
        EventBuffer buffer = eventBuffer;
        if (buffer != null) {
            buffer.onPageVisible(visible);
        }
        PageTracker tracker = pageTracker;
        if (tracker != null) {
            tracker.onPageVisible(page, visible);
        }
    }

    boolean isBuffering() {
        EventBuffer buffer = eventBuffer;
        return buffer != null && buffer.isBuffering();
    }

    String getCurrentPage() {
        PageTracker tracker = pageTracker;
        return tracker == null ? null : tracker.getCurrentPage();
    }
}
