package com.pili.pldroid.player.view;

import android.view.Surface;

/**
 * Stand-in for the PLDroid player SDK, which no registry serves: tells the video view about the
 * surface of its render view.
 */
public interface RenderCallback {

    void onSurfaceCreated(Surface surface, int width, int height);

    void onSurfaceChanged(Surface surface, int width, int height);

    void onSurfaceDestroyed(Surface surface);
}
