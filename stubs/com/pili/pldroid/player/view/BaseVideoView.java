package com.pili.pldroid.player.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Stand-in for the PLDroid player SDK, which no registry serves: a video view that plays through
 * android.media.MediaPlayer onto the surface of the render view its subclass supplies.
 */
public abstract class BaseVideoView extends FrameLayout {

    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    public static final int ASPECT_RATIO_16_9 = 3;
    public static final int ASPECT_RATIO_4_3 = 4;

    protected Surface surface;
    private MediaPlayer mediaPlayer;
    private String videoPath;
    private int displayAspectRatio = ASPECT_RATIO_FIT_PARENT;

    public BaseVideoView(Context context) {
        super(context);
        initView(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseVideoView(Context context, AttributeSet attrs, int defStyle, int type) {
        super(context, attrs, defStyle, type);
        initView(context);
    }

    protected abstract RenderView getRenderView();

    /** Adds the render view as the only child and follows its surface. */
    protected void initView(Context context) {
        RenderView renderView = getRenderView();
        renderView.setRenderCallback(new RenderCallback() {
            @Override
            public void onSurfaceCreated(Surface created, int width, int height) {
                surface = created;
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(created);
                }
            }

            @Override
            public void onSurfaceChanged(Surface changed, int width, int height) {
            }

            @Override
            public void onSurfaceDestroyed(Surface destroyed) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
            }
        });
        addView(renderView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
        requestLayout();
    }

    public int getDisplayAspectRatio() {
        return displayAspectRatio;
    }

    /** Opens the path and starts playing once it is prepared. */
    public void setVideoPath(String path) {
        videoPath = path;
        stopPlayback();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> getRenderView().setVideoSize(width, height));
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            stopPlayback();
        }
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
