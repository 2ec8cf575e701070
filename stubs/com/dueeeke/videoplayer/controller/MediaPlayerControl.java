package com.dueeeke.videoplayer.controller;

/**
 * Stand-in for the DKPlayer video player library, which no registry serves: what a controller may
 * ask of the video view it controls.
 */
public interface MediaPlayerControl {

    void start();

    void pause();

    boolean isPlaying();

    /** Plays the current URL again, from the start when resetPosition is true. */
    void replay(boolean resetPosition);
}
