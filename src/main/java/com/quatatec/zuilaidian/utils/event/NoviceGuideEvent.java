package com.quatatec.zuilaidian.utils.event;

/**
 * Posted by the novice guide: type is the guide step, canGoBack whether back may close the screen.
 */
public class NoviceGuideEvent {
    public final int type;
    public final boolean canGoBack;

    public NoviceGuideEvent(int type, boolean canGoBack) {
        this.type = type;
        this.canGoBack = canGoBack;
    }
}
