package com.pili.pldroid.player;

/**
 * Stand-in for the PLDroid player SDK, which no registry serves: called when playback ends.
 */
public interface PLOnCompletionListener {

    void onCompletion();
}
