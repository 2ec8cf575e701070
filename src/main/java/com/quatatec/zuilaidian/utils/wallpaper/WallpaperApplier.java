package com.quatatec.zuilaidian.utils.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.utils.FileDownloader;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;
import com.quatatec.zuilaidian.utils.encypt.EncryptUtil;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.utils.videowall.VideoWallpaper;

import java.io.File;

/**
 * Sets a video as the live wallpaper: downloads it unless a copy exists, hands the file to
 * {@link VideoWallpaper} and opens the system screen that confirms the wallpaper. The outcome
 * arrives through VideoWallpaper's callback.
 */
public class WallpaperApplier {

    private static final String TAG = "WallpaperApplier";

    public static void apply(final Activity activity, final String videoNumber, final String videoUrl) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final String fileName = EncryptUtil.encrypt(videoUrl);
        File local = new File(AppConfig.downloadDir, fileName);
        if (local.isFile() && local.length() > 0) {
            openChooser(activity, local, videoUrl);
            return;
        }
        if (videoUrl == null || !videoUrl.startsWith("http")) {
            // FileDownloader ignores such addresses without calling back.
            ToastUtils.show("设置失败");
            return;
        }
        final Dialog dialog = RingtoneHelper.createLoadingDialog(activity, "下载", false);
        dialog.show();
        FileDownloader.getInstance().download(videoUrl, AppConfig.downloadDir, fileName, new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(final int progress) {
                activity.runOnUiThread(() -> {
                    TextView progressView = dialog.findViewById(R.id.apply_tv);
                    if (progressView != null) {
                        progressView.setText("下载中" + progress + "%");
                    }
                });
            }

            @Override
            public void onSuccess(final File file) {
                activity.runOnUiThread(() -> {
                    dialog.dismiss();
                    if (!activity.isFinishing()) {
                        openChooser(activity, file, videoUrl);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                Log.e(TAG, "download of video " + videoNumber + " failed", e);
                new File(AppConfig.downloadDir, fileName).delete();
                activity.runOnUiThread(() -> {
                    dialog.dismiss();
                    ToastUtils.show("设置失败");
                });
            }
        });
    }

    private static void openChooser(Activity activity, File video, String videoUrl) {
        VideoWallpaper.setVideoPath(activity, video.getAbsolutePath());
        new UserPreferences().setWallPaperUrl(videoUrl);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, VideoWallpaper.class));
        try {
            activity.startActivityForResult(intent, VideoWallpaper.REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // Some systems only offer the general live-wallpaper list.
            try {
                activity.startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER),
                        VideoWallpaper.REQUEST_CODE);
            } catch (ActivityNotFoundException e2) {
                Log.e(TAG, "no live wallpaper screen available", e2);
                ToastUtils.show("设置失败");
            }
        }
    }
}
