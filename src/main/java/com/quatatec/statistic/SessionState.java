package com.quatatec.statistic;

/**
 * The collector's answer to the status report. Its is_have field tells whether the collector has
 * the product: 0 means it has not, and tracking is then disabled. -1 (unknown) keeps it enabled.
 */
public class SessionState {
    private final int isHave;

    public SessionState() {
        this(-1);
    }

    public SessionState(int isHave) {
        this.isHave = isHave;
    }

    boolean isDisabled() {
        return isHave == 0;
    }
}
