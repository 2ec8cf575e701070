package com.pili.pldroid.player;

/**
 * Stand-in for the PLDroid player SDK, which no registry serves: called once the source is
 * prepared, with the time preparing took in milliseconds.
 */
public interface PLOnPreparedListener {

    void onPrepared(int preparedTime);
}
