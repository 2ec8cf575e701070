/*
 * A video player controller that maps the player's integer play states to a cover thumbnail, a
 * delayed loading dialog, a retry status view, and callbacks to a VideoStartCallback. The
 * preparing and buffering states post message 1 to a main-looper handler with a 2000 ms delay.
 * When the message fires, the dialog appears only if more than 1800 ms have passed since
 * lastStateTime. The prepared, playing, buffered and error states remove any pending message and
 * dismiss the dialog. setPaused keeps a flag that also pauses the player whenever it reaches the
 * playing state.
 */
package com.quatatec.zuilaidian.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.util.L;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatatec.zuilaidian.R;

/**
 * 控制器
 */

public class TiktokVideoController extends BaseVideoController {


    private SimpleDraweeView thumb;
    /**
     * The flag outlives state changes and is checked on each transition to playing, so a paused
     * item stops as soon as it starts.
     */
    private boolean paused;
    /**
     * Only the one-argument constructor sets this field; the other two leave it null, so the
     * handler never shows the dialog for them.
     */
    private Activity activity;
    private VideoStartCallback startPlayCallback;
    private Dialog loadingDialog;
    /**
     * Set on preparing and buffered. Example: preparing at t=0 posts a message for 2000 and
     * preparing again at t=500 posts one for 2500. At 2000, 2000-500=1500 is not over 1800, so the
     * first is skipped, and at 2500 the second shows the dialog.
     */
    private long lastStateTime;
    Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only message posted, and removeMessages(1) cancels it.
            if (msg.what == 1) {
                if (System.currentTimeMillis() - lastStateTime > 1800) {
                    // Showing is skipped once the activity is finishing, to avoid opening a dialog
                    // on a closing window.
                    if (loadingDialog != null && activity != null && !activity.isFinishing()) {
                        loadingDialog.show();
                    }
                }
            }

        }
    };


    public TiktokVideoController(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    public TiktokVideoController(@NonNull Activity context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TiktokVideoController(@NonNull Activity context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_tiktok_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        thumb = mControllerView.findViewById(R.id.iv_thumb);
        // The dialog is created once per view initialisation and is cancelable by the back key or
        // an outside touch.
        loadingDialog = createLoadingDialog(thumb.getContext(), true);
        L.setDebug(false);

    }


    @Override
    public void setPlayState(int playState) {
        // The new state is recorded and any error view is hidden before the new state is applied.
        mCurrentPlayState = playState;
        hideStatusView();
        switch (playState) {
            // 播放中
            case 3:
                L.e("sssss STATE_PLAYING");
                thumb.setVisibility(GONE);
                dismissLoading();
                delayHandler.removeMessages(1);
                if (startPlayCallback != null) {
                    startPlayCallback.onPlaying();
                }
                if (paused) {
                    // This enforces a pause requested before playback actually began.
                    mMediaPlayer.pause();
                }
                break;
            // 空闲
            case 0:
                L.e("sssss STATE_IDLE");
                // Idle shows the cover again, so the next start shows the thumbnail until playing.
                thumb.setVisibility(VISIBLE);
                break;
            // 准备完成
            case 2:
                delayHandler.removeMessages(1);
                dismissLoading();
                L.e("sssss STATE_PREPARED");
                break;
            // 播放出错
            case -1:
                // When offline, only onNetworkUnavailable fires and no status message is set;
                // otherwise the message is set and onPlayError fires.
                if (!NetWorkUtils.isConnected()) {
                    if (startPlayCallback != null) {
                        startPlayCallback.onNetworkUnavailable();
                    }
                } else {
                    mStatusView.setMessage("视频无法播放~");
                    if (startPlayCallback != null) {
                        startPlayCallback.onPlayError();
                    }
                }
                // Pending loading is cancelled and the dialog dismissed whether or not the network
                // is available.
                delayHandler.removeMessages(1);
                dismissLoading();
                // Retry hides the status view and asks the player to replay.
                mStatusView.setButtonTextAndAction(getResources().getString(R.string.dkplayer_retry), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideStatusView();
                        mMediaPlayer.replay(true);
                    }
                });
                // Index 0 places the status view beneath the controller's other children.
                addView(mStatusView, 0);
                break;
            // 缓冲结束
            case 7:
                L.e("sssss STATE_BUFFERED");
                dismissLoading();
                // Buffered resets the timestamp, so a buffering message sent soon after is
                // measured from this moment.
                lastStateTime = System.currentTimeMillis();
                delayHandler.removeMessages(1);
                break;
            // 准备中
            case 1:
                L.e("sssss STATE_PREPARING");
                lastStateTime = System.currentTimeMillis();
                delayHandler.sendEmptyMessageDelayed(1, 2000);
                break;
            // 缓冲中
            case 6:
                L.e("sssss STATE_BUFFERING");
                // Buffering does not update lastStateTime, so the 1800 ms check uses the last
                // preparing or buffered time.
                delayHandler.sendEmptyMessageDelayed(1, 2000);
                break;
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public SimpleDraweeView getThumb() {
        return thumb;
    }

    /**
     * The player is changed only when its state differs from the request. With no player yet, just
     * the flag is stored, and it takes effect at playing.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (mMediaPlayer != null) {
            if (paused) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
            } else {
                if (!mMediaPlayer.isPlaying()) {
                    mMediaPlayer.start();
                }
            }
        }
    }

    /**
     * 设置播放状态回调
     */
    public void setStartPlayCallback(VideoStartCallback startPlayCallback) {
        this.startPlayCallback = startPlayCallback;
    }

    /**
     * 视频播放状态的回调
     */
    public interface VideoStartCallback {
        /**
         * Called on every transition to playing, after the cover is hidden and loading is
         * cancelled.
         */
        void onPlaying();

        /**
         * Called on a play error when the device reports no connection, instead of onPlayError.
         */
        void onNetworkUnavailable();

        void onPlayError();
    }


    public Dialog createLoadingDialog(Context context, boolean cancelable) {

        Dialog loadingDialog = new Dialog(context, R.style.live_loading);// 创建自定义样式dialog

        View layout = LayoutInflater.from(context).inflate(R.layout.animation_loding_video, null);
        ImageView spaceshipImage = layout.findViewById(R.id.img_show);
        // 加载动画
        AnimationDrawable animationDrawable = (AnimationDrawable) spaceshipImage.getBackground();
        animationDrawable.start();
        loadingDialog.setContentView(layout);
        // cancelable governs both the back key and outside touches.
        loadingDialog.setCancelable(cancelable);// 是否可以按“返回键”消失
        loadingDialog.setCanceledOnTouchOutside(cancelable);// 点击加载框以外的区域

        return loadingDialog;
    }

    /**
     * 取消跳动的 loading 显示
     */
    public void cancelPendingLoading(){
        // Does the same cleanup as the prepared state, for callers that leave an item before it
        // gets there.
        delayHandler.removeMessages(1);
        dismissLoading();
    }
}
