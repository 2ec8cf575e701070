/*
 * Full-screen contact call-show player: initData reads four extras (ring path, video path, contact
 * name and number), shows the name and number, and starts the looping video from
 * AppConfig.downloadDir. When a ring path is given, the video is muted and a MediaPlayer plays the
 * ring instead. When there is no ring path, or the ring fails to load, the video volume follows
 * the app-wide flag in ApplicationDelegate. The mute button flips that flag and applies it to
 * whichever player is the sound source, and the lifecycle methods pause, resume and release both
 * players.
 */
package com.quatatec.zuilaidian.ui.main.activity.contact;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.hotfix.ApplicationDelegate;
import com.quatatec.zuilaidian.utils.TiktokVideoController;
import com.quatatec.zuilaidian.utils.ToastUtils;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarHelper;

import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConstactPlayActivity extends BaseActivity {


    @BindView(R.id.ijk_video_view)
    IjkVideoView mIjkVideoView;
    @BindView(R.id.tv_phone_name)
    TextView mPhoneNameTv;
    @BindView(R.id.tv_phone_number)
    TextView mPhoneNumTv;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.img_close_voice)
    ImageView imgCloseVoice;

    private TiktokVideoController videoController;
    /**
     * ringUrl also decides where sound comes from: non-empty means the MediaPlayer ring, and empty
     * or null means the video track.
     */
    public String ringUrl;
    public String videoUrl;
    public String contactsName;
    public String contactsNumber;

    /**
     * Created only when a ring path is present and loads, and null otherwise, so the lifecycle and
     * click handlers null-check it.
     */
    private MediaPlayer mediaPlayer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contracts_play;
    }

    @Override
    public void setActivityComponent(ActivityComponent activityComponent) {

    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            ringUrl = bundle.getString("extra_ring_url");
            videoUrl = bundle.getString("extra_video_url");
            contactsName = bundle.getString("extra_contacts_name");
            contactsNumber = bundle.getString("extra_contacts_number");
        }
        mPhoneNameTv.setText(contactsName);
        mPhoneNumTv.setText(contactsNumber);
        //循环播放
        mIjkVideoView.setLooping(true);
        videoController = new TiktokVideoController(this);
        mIjkVideoView.setVideoController(videoController);
        // The extras hold paths relative to AppConfig.downloadDir, which is prepended here and for
        // the ring. A URL that already includes the base would get it twice.
        videoUrl = AppConfig.downloadDir + videoUrl;
        mIjkVideoView.setUrl(videoUrl);
        mIjkVideoView.setScreenScale(5);
        mIjkVideoView.setPlayOnMobileNetwork(true);
        mIjkVideoView.start();

        if (TextUtils.isEmpty(ringUrl)) {
            initInjector();
        } else {
            // The video is silenced so only the ring is heard, while its picture keeps playing.
            mIjkVideoView.setVolume(0, 0);
            String ringPlayUrl = AppConfig.downloadDir + ringUrl;
            try {
                // If setDataSource or prepare throws IOException, the ring player is dropped and the
                // video volume follows the app-wide mute flag instead.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(ringPlayUrl);
                // prepare() is synchronous, so the ring file is loaded on the main thread before
                // start.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                mediaPlayer.release();
                mediaPlayer = null;
                // Clearing ringUrl makes the mute button act on the video volume from now on.
                ringUrl = null;
                initInjector();
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The ring is paused again here, after onPause has already paused it; exceptions from a
        // player in an invalid state are swallowed.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Exception ex) {

        }
    }

    @OnClick({R.id.rl_close_voice, R.id.rl_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_close_voice:
                //静音
                boolean videoVolTag = ApplicationDelegate.getInstance().getVideoVolTag();
                // A true flag means sound on. Example: with the flag true and a ring playing, the
                // flag becomes false and the ring pauses. With the flag false and no ring, the
                // flag becomes true and the video volume is set to 1,1.
                if (videoVolTag) {
                    videoVolTag = false;
                    ApplicationDelegate.getInstance().setVideoVolTag(videoVolTag);
                    if (!TextUtils.isEmpty(ringUrl)) {
                        try {
                            if (mediaPlayer != null) {
                                mediaPlayer.pause();
                            }
                        } catch (Exception ex) {

                        }
                    } else {
                        mIjkVideoView.setVolume(0, 0);
                    }
                    ToastUtils.show("已静音");
                } else {
                    videoVolTag = true;
                    ApplicationDelegate.getInstance().setVideoVolTag(videoVolTag);
                    if (!TextUtils.isEmpty(ringUrl)) {
                        try {
                            if (mediaPlayer != null) {
                                mediaPlayer.start();
                            }
                        } catch (Exception ex) {

                        }
                    } else {
                        mIjkVideoView.setVolume(1, 1);
                    }
                }
                // The icon is taken from the new flag value, so it shows the open-voice icon after
                // unmuting and the close-voice icon after muting.
                imgCloseVoice.setBackgroundResource(videoVolTag ? R.mipmap.icon_open_voice : R.mipmap.icon_close_voice);
                break;
            case R.id.rl_close:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    public void onRetry() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming the video here pairs with the pause in onPause. The ring is not restarted here,
        // so after returning it stays paused until the mute button starts it.
        mIjkVideoView.resume();
        if (videoController != null) videoController.setPaused(false);

    }

    @Override
    protected void onPause() {
        super.onPause();
        mIjkVideoView.pause();
        if (videoController != null) videoController.setPaused(true);
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onDestroy() {
        // The video view and its controller are released first, then the ring player is stopped
        // and released, all before super.onDestroy.
        mIjkVideoView.release();
        videoController.cancelPendingLoading();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception ex) {

        }
        super.onDestroy();
    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        StatusBarHelper.setStatusBar(this, true, false);
    }

    /**
     * Posts the volume restore to a Handler on the current thread, the main thread here, so it
     * runs after the current callback such as initData returns.
     */
    private void initInjector() {
        new Handler().post(() -> {
            restoreVolumeState();
        });
    }

    /**
     * Applies the app-wide flag to the video only, with 1,1 when on and 0,0 when off, and updates
     * the icon to match.
     */
    private void restoreVolumeState() {
        boolean videoVolTag = ApplicationDelegate.getInstance().getVideoVolTag();
        if (videoVolTag) {
            mIjkVideoView.setVolume(1, 1);
        } else {
            mIjkVideoView.setVolume(0, 0);
        }
        imgCloseVoice.setBackgroundResource(videoVolTag ? R.mipmap.icon_open_voice : R.mipmap.icon_close_voice);
    }

    /**
     * Receives string events on the main thread. The two volume-key strings re-apply the saved
     * flag through initInjector, and other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String result) {
        if (result.equals("KEYCODE_VOLUME_DOWN") || result.equals("KEYCODE_VOLUME_UP")) {
            initInjector();
        }
    }
}
