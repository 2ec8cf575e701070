package com.pili.pldroid.player.view;

import android.view.View;

/**
 * Stand-in for the PLDroid player SDK, which no registry serves: the view that video frames are
 * drawn on (a SurfaceView or TextureView child of a {@link BaseVideoView}).
 */
public interface RenderView {

    void setVideoSize(int width, int height);

    void setRenderCallback(RenderCallback callback);

    View getView();
}
