package com.quatatec.zuilaidian.utils.event;

/**
 * Posted when the bottom bar switches from lastPosition to position (0 is the home tab).
 */
public class TabSelectedEvent {
    public final int position;
    public final int lastPosition;

    public TabSelectedEvent(int position, int lastPosition) {
        this.position = position;
        this.lastPosition = lastPosition;
    }
}
