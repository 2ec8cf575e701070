package com.quatatec.zuilaidian.utils.event;

/**
 * Posted after a video was shared successfully; from names the screen that opened the share.
 */
public class ForwardEvent {
    public final String videoNumber;
    public final String from;

    public ForwardEvent(String videoNumber, String from) {
        this.videoNumber = videoNumber;
        this.from = from;
    }
}
