/*
 * Full-screen incoming-call view that plays a looping video chosen for the caller's number, with
 * name, number, refuse and accept controls. setCallData must run before showCallInfo, and bind
 * does both in one step. showCallInfo looks up the contact and video by number, and once the video
 * is prepared adjustVideoAndPlay resizes it to cover the screen and starts it. The button handlers
 * forward to CallInViewListener. The pause, mute and release helpers act on the VideoView and on
 * the MediaPlayer captured at prepare time.
 */
package com.quatatec.zuilaidian.ui.main.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.quatatec.asmhelp.util.DeviceInfo;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.TiktokVideoController;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;

public class CallInView extends ConstraintLayout {

    private VideoView videoView;
    private TextView nameText;
    private TextView numberText;
    private ImageView refuseIcon;
    private ImageView acceptIcon;
    private ImageView discoveryIcon;

    private String phoneNumber;
    private CallInViewListener listener;

    private TiktokVideoController helper;
    /**
     * Looked up in showCallInfo and used by onRefuseClick for reporting, so refuse clicks need
     * showCallInfo to have run.
     */
    ConstactsBean contact;

    /**
     * The player handed over by the prepared callback. It stays null until the video is prepared,
     * which is why the playback helpers check it.
     */
    private MediaPlayer mediaPlayer;

    public CallInView(Context context) {
        this(context, null);
    }

    public CallInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.call_in_view, this);
        videoView = findViewById(R.id.ijk_video_view);
        nameText = findViewById(R.id.phone_name_tv);
        numberText = findViewById(R.id.phone_name_number);
        refuseIcon = findViewById(R.id.refuse_iv);
        acceptIcon = findViewById(R.id.accept_iv);
        discoveryIcon = findViewById(R.id.img_discovery);

        // Hides the discovery icon on one specific device model.
        if (DeviceInfo.getModel().equalsIgnoreCase("PLK-TL01H")) {
            discoveryIcon.setVisibility(GONE);
        }
    }

    public void setCallData(String phone, CallInViewListener listener) {
        phoneNumber = phone;
        this.listener = listener;
    }

    /**
     * setCallData and showCallInfo in one step, for views built outside an activity.
     */
    public void bind(String phone, CallInViewListener listener) {
        setCallData(phone, listener);
        showCallInfo();
    }

    /**
     * Asks the video to play; it starts once it is prepared on screen.
     */
    public void startPlay() {
        if (videoView != null) {
            videoView.start();
        }
    }

    public void stopPlay() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * Needs phoneNumber from setCallData, since every lookup here is keyed by it. Listeners are
     * attached on each call, so calling it again replaces them.
     */
    public void showCallInfo() {
        contact = RingtoneHelper.getContactByPhone(phoneNumber);
        final Context context = getContext();
        Uri uri = Uri.parse(RingtoneHelper.getVideoPathByPhone(phoneNumber));

        videoView.setVideoURI(uri);

        videoView.setOnPreparedListener(mp -> adjustVideoAndPlay(mp));

        nameText.setText(RingtoneHelper.getContactName(context, phoneNumber));
        numberText.setText(RingtoneHelper.formatPhoneNumber(phoneNumber));

        refuseIcon.setOnClickListener(v -> onRefuseClick(v));
        acceptIcon.setOnClickListener(v -> onAcceptClick(v));
        ConstactsBean bean = RingtoneHelper.getContactByPhone(phoneNumber);
        StatisticsUtils.reportCallNoAnswerClick(bean.contentType, bean.contentId, bean.contentTit);
    }

    private void adjustVideoAndPlay(MediaPlayer mediaPlayer) {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
        }
        this.mediaPlayer = mediaPlayer;
        int screenWidth = DeviceUtils.getScreenWidth();
        int screenHeight = DeviceUtils.getScreenHeight();

        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();

        // Scales the video to cover the screen. Screen 1080x2160 gives a ratio of 2.0, and video
        // 720x1280 gives 1.778, which is less, so the height becomes 2160 and the width 2160/1.778
        // = 1215, wider than the screen. A 1080x2400 video has a ratio of 2.222, so the width
        // becomes 1080 and the height 2400.
        float videoRatio = (float) videoHeight / videoWidth;
        float screenRatio = (float) screenHeight / screenWidth;

        if (videoView == null) {
            return;
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) videoView.getLayoutParams();

        if (videoRatio < screenRatio) {
            lp.height = screenHeight;
            lp.width = (int) (screenHeight / videoRatio);
        } else {
            lp.width = screenWidth;
            lp.height = (int) (screenWidth * videoRatio);
        }

        videoView.setLayoutParams(lp);

        // Sound is muted on every model except one.
        if (!DeviceInfo.getModel().equalsIgnoreCase("DUA-AL00"))
            mediaPlayer.setVolume(0, 0);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    /**
     * Reports the refusal before notifying the listener.
     */
    private void onRefuseClick(View view) {
        StatisticsUtils.reportCallingAnswerClick ("拒接", contact.contentType, contact.contentId, contact.contentTit);
        if (listener != null) {
            listener.onRefuse();
        }
    }

    /**
     * Unlike refuse, accept sends no statistics and only notifies the listener.
     */
    private void onAcceptClick(View view) {
        if (listener != null) {
            listener.onAccept();
        }
    }

    public void resumePlayback(){
        System.out.println("ssss 3");
        videoView.resume();
    }

    /**
     * Exceptions from the player, such as calls in the wrong player state, are swallowed.
     */
    public void mutePlayback(){
        System.out.println("ssss 1");
        if(mediaPlayer != null){
            try {
                mediaPlayer.setVolume(0,0);
            }catch (Exception e){
            }
        }
    }

    /**
     * Pauses the video and also mutes it, so a later resume stays silent.
     */
    public void pausePlayback(){
        System.out.println("ssss 2");
        if(videoView != null){
            videoView.pause();
        }
        if(mediaPlayer != null){
            try {
                mediaPlayer.setVolume(0,0);
            }catch (Exception e){
            }
        }
    }

    /**
     * Notifies the listener first, then pauses the video and drops both references. Afterwards
     * startPlay, stopPlay and pausePlayback do nothing because of their null checks.
     */
    public void releasePlayback(){
        if(listener != null){
            listener.onRelease();
        }
        if(videoView != null){
            try {
                videoView.pause();
                videoView = null;
            }catch (Exception e){
            }
        }
        if(mediaPlayer != null){
            try {
                mediaPlayer.setVolume(0,0);
                mediaPlayer.stop();
                mediaPlayer = null;
            }catch (Exception e){
            }
        }
    }

    public interface CallInViewListener {

        void onRefuse();

        void onAccept();

        void onRelease();
    }

}
