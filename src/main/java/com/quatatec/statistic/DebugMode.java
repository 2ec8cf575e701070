package com.quatatec.statistic;

/**
 * Which collector the SDK reports to when no server URL is configured.
 */
enum DebugMode {
    DEBUG(true),
    RELEASE(false);

    private final boolean debug;

    DebugMode(boolean debug) {
        this.debug = debug;
    }

    boolean isDebug() {
        return debug;
    }
}
