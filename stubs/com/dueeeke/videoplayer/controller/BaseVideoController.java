package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.widget.StatusView;

/**
 * Stand-in for the DKPlayer video player library, which no registry serves: the base of a video
 * controller, a layer over the video that the video view tells its play state.
 */
public abstract class BaseVideoController extends FrameLayout {

    protected View mControllerView;
    protected StatusView mStatusView;
    protected MediaPlayerControl mMediaPlayer;
    protected int mCurrentPlayState;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract int getLayoutId();

    /** Inflates the controller layout into this view and makes the status view. */
    protected void initView() {
        mControllerView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        mStatusView = new StatusView(getContext());
    }

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    /** Called by the video view with one of IjkVideoView's STATE_ values. */
    public void setPlayState(int playState) {
        mCurrentPlayState = playState;
    }

    /** Clears the controller's own state: no status view, play state idle. */
    public void reset() {
        hideStatusView();
        mCurrentPlayState = 0;
    }

    protected void hideStatusView() {
        removeView(mStatusView);
    }
}
