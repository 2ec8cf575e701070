package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;

import java.io.IOException;

/**
 * Stand-in for the DKPlayer video player library, which no registry serves: a video view that plays
 * a URL through android.media.MediaPlayer on a TextureView and tells its controller the play state.
 */
public class IjkVideoView extends FrameLayout implements MediaPlayerControl {

    public static final int SCREEN_SCALE_DEFAULT = 0;
    public static final int SCREEN_SCALE_16_9 = 1;
    public static final int SCREEN_SCALE_4_3 = 2;
    public static final int SCREEN_SCALE_MATCH_PARENT = 3;
    public static final int SCREEN_SCALE_ORIGINAL = 4;
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    private final TextureView textureView;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private BaseVideoController controller;
    private String url;
    private boolean looping;
    private boolean playOnMobileNetwork;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private int screenScale = SCREEN_SCALE_DEFAULT;
    private int videoWidth;
    private int videoHeight;
    private int currentState = STATE_IDLE;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                applyScreenScale();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                surface.release();
                surface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /** When false, start() does nothing while the active network is a mobile one. */
    public void setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
        this.playOnMobileNetwork = playOnMobileNetwork;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
        applyScreenScale();
    }

    /** Puts the controller over the video; it is told every play state from now on. */
    public void setVideoController(BaseVideoController videoController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = videoController;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayState(currentState);
        }
    }

    /** Opens the URL from idle, error or completion; otherwise continues a paused video. */
    @Override
    public void start() {
        if (mediaPlayer == null || currentState == STATE_ERROR || currentState == STATE_PLAYBACK_COMPLETED) {
            if (url == null || (!playOnMobileNetwork && onMobileNetwork())) {
                return;
            }
            openVideo();
        } else if (currentState == STATE_PAUSED || currentState == STATE_PREPARED) {
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mediaPlayer != null && currentState == STATE_PAUSED) {
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && currentState != STATE_ERROR && mediaPlayer.isPlaying();
    }

    @Override
    public void replay(boolean resetPosition) {
        if (mediaPlayer != null && !resetPosition && currentState != STATE_ERROR) {
            mediaPlayer.start();
            setPlayState(STATE_PLAYING);
            return;
        }
        releasePlayer();
        start();
    }

    public void release() {
        releasePlayer();
        setPlayState(STATE_IDLE);
    }

    private void openVideo() {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(looping);
        mediaPlayer.setVolume(leftVolume, rightVolume);
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            setPlayState(STATE_PREPARED);
            mp.start();
            setPlayState(STATE_PLAYING);
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            applyScreenScale();
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setPlayState(STATE_BUFFERING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setPlayState(STATE_BUFFERED);
            }
            return false;
        });
        mediaPlayer.setOnCompletionListener(mp -> setPlayState(STATE_PLAYBACK_COMPLETED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setPlayState(STATE_ERROR);
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            setPlayState(STATE_PREPARING);
        } catch (IOException | RuntimeException e) {
            setPlayState(STATE_ERROR);
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setPlayState(int state) {
        currentState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
    }

    private boolean onMobileNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Sizes the picture inside the texture view, which stretches it to its own size by default. */
    private void applyScreenScale() {
        float width = textureView.getWidth();
        float height = textureView.getHeight();
        Matrix matrix = new Matrix();
        if (width > 0 && height > 0 && videoWidth > 0 && videoHeight > 0
                && screenScale != SCREEN_SCALE_MATCH_PARENT) {
            float pictureWidth = videoWidth;
            float pictureHeight = videoHeight;
            if (screenScale == SCREEN_SCALE_16_9) {
                pictureHeight = pictureWidth * 9 / 16;
            } else if (screenScale == SCREEN_SCALE_4_3) {
                pictureHeight = pictureWidth * 3 / 4;
            }
            float fit = Math.min(width / pictureWidth, height / pictureHeight);
            float scale;
            if (screenScale == SCREEN_SCALE_CENTER_CROP) {
                scale = Math.max(width / pictureWidth, height / pictureHeight);
            } else if (screenScale == SCREEN_SCALE_ORIGINAL) {
                scale = Math.min(1f, fit);
            } else {
                scale = fit;
            }
            matrix.setScale(pictureWidth * scale / width, pictureHeight * scale / height, width / 2, height / 2);
        }
        textureView.setTransform(matrix);
    }
}
