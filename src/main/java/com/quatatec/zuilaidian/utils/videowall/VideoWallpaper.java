package com.quatatec.zuilaidian.utils.videowall;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.common.CacheCleanListener;

import java.io.File;

/**
 * The live wallpaper that loops the chosen video file on the home screen, with or without sound.
 * The file and the sound choice are kept in preferences, so the wallpaper survives restarts; a
 * running wallpaper picks up a new choice the next time it becomes visible.
 */
public class VideoWallpaper extends WallpaperService {

    /** Request code of the system live-wallpaper screen started by WallpaperApplier. */
    public static final int REQUEST_CODE = 0x5A11;

    private static final String TAG = "VideoWallpaper";
    private static final String PREFS = "video_wallpaper";
    private static final String KEY_PATH = "video_path";
    private static final String KEY_MUTED = "muted";

    private static CacheCleanListener callback;
    /** True from WallpaperApplier's request until the outcome is reported once. */
    private static boolean resultPending;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setMuted(boolean muted) {
        prefs(AppApplication.getInstance()).edit().putBoolean(KEY_MUTED, muted).apply();
    }

    /** Receives onConfirm once the video is the wallpaper, onCancel when the user backs out. */
    public static void setCallback(CacheCleanListener listener) {
        callback = listener;
    }

    /** Stores the video file to play and marks a result as expected; called before the chooser opens. */
    public static void setVideoPath(Context context, String path) {
        prefs(context).edit().putString(KEY_PATH, path).apply();
        resultPending = true;
    }

    /**
     * Reports the outcome of the live-wallpaper screen: confirmed when this wallpaper is now the
     * active one.
     */
    public static void handleActivityResult(Activity activity, int requestCode) {
        if (requestCode == REQUEST_CODE && activity != null) {
            reportResult(isActive(activity));
        }
    }

    private static void reportResult(boolean confirmed) {
        if (!resultPending) {
            return;
        }
        resultPending = false;
        if (callback != null) {
            if (confirmed) {
                callback.onConfirm();
            } else {
                callback.onCancel();
            }
        }
    }

    public static boolean isActive(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && context.getPackageName().equals(info.getPackageName())
                && VideoWallpaper.class.getName().equals(info.getServiceName());
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    private class VideoEngine extends Engine {
        private MediaPlayer player;
        private String playingPath;
        private boolean playingMuted;
        private boolean prepared;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            start(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (!visible) {
                if (player != null && player.isPlaying()) {
                    player.pause();
                }
                return;
            }
            SharedPreferences preferences = prefs(VideoWallpaper.this);
            if (player == null || !TextUtils.equals(playingPath, preferences.getString(KEY_PATH, null))
                    || playingMuted != preferences.getBoolean(KEY_MUTED, false)) {
                start(getSurfaceHolder());
            } else if (prepared) {
                player.start();
            }
            // The system shows the wallpaper itself once it is set, even when no result reaches
            // the screen that asked for it.
            if (!isPreview()) {
                reportResult(true);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            release();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            release();
            super.onDestroy();
        }

        private void start(SurfaceHolder holder) {
            release();
            SharedPreferences preferences = prefs(VideoWallpaper.this);
            playingPath = preferences.getString(KEY_PATH, null);
            playingMuted = preferences.getBoolean(KEY_MUTED, false);
            if (TextUtils.isEmpty(playingPath) || !new File(playingPath).isFile()) {
                return;
            }
            try {
                player = new MediaPlayer();
                player.setSurface(holder.getSurface());
                player.setDataSource(playingPath);
                player.setLooping(true);
                float volume = playingMuted ? 0f : 1f;
                player.setVolume(volume, volume);
                player.setOnPreparedListener(mp -> {
                    prepared = true;
                    if (isVisible()) {
                        mp.start();
                    }
                });
                player.prepareAsync();
            } catch (Exception e) {
                Log.e(TAG, "cannot play " + playingPath, e);
                release();
            }
        }

        private void release() {
            prepared = false;
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
