package com.quatatec.statistic;

/**
 * The collector's answer to the status report. Its is_have field is the switch StatAgent reads as
 * "disabled": 1 turns tracking off, 0 and -1 (unknown) keep it on.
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
        return isHave == 1;
    }
}
