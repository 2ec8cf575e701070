/*
 * Plays one audio URL at a time through a PLMediaPlayer, routes it to the speaker or the earpiece,
 * and reports start, pause, resume and stop to one PlayerListener. playWithListener releases any
 * earlier player, builds a new one and prepares it asynchronously. Once preparation finishes,
 * onPlayerPrepared sets the audio mode and focus, starts playback and only then adopts the new
 * listener. pause, resume and stop act on the live player and the mPaused flag. stop and release
 * both abandon audio focus and put the mode back to normal.
 */
package com.quatatec.zuilaidian.utils;

import android.content.Context;
import android.media.AudioManager;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.quatatec.zuilaidian.app.AppApplication;

/**
 * 音频播放单例
 */
public class AudioPlayer {

    /**
     * Shared instance handed out by getInstance; it is created lazily on the first call.
     */
    private static AudioPlayer sInstance;
    private PLMediaPlayer mPlayer;
    private AudioManager mAudioManager;
    /**
     * Read only when a player finishes preparing, so setSpeakerOn affects the next playback, not
     * the one already running.
     */
    private boolean mSpeakerOn = true;
    /**
     * Listener of the current playback; it is stored only after preparation and cleared by the
     * first stop notification.
     */
    private PlayerListener mListener;

    private AVOptions mOptions;
    private String mUrl;

    /**
     * Records a pause made through pause(). isPlaying() is false while paused, so stop() and
     * resume() need this flag to tell a paused player from an idle one.
     */
    private boolean mPaused;

    /**
     * Event codes for notifyListener; each one selects a single PlayerListener callback.
     */
    private final int STATE_START = 1;
    private final int STATE_RESUME = 2;
    private final int STATE_PAUSE = 3;
    private final int STATE_STOP = 4;

    public static AudioPlayer getInstance() {
        if (AudioPlayer.sInstance == null) {
            synchronized (AudioPlayer.class) {
                AudioPlayer.sInstance = new AudioPlayer();
            }
        }
        return (AudioPlayer.sInstance);
    }

    public AudioPlayer() {
    }

    public void play(final String url, final PLOnCompletionListener completionListener) {
        playWithListener(url, completionListener, null);
    }

    public void playWithListener(String url, final PLOnCompletionListener completionListener, final PlayerListener listener) {
        mUrl = url;
        try {
            // Any existing player is released first, so each call builds a new player with fresh
            // options.
            release();
            if (mPlayer == null) {
                mOptions = new AVOptions();
                mOptions.setInteger("timeout",10 * 1000);
                mOptions.setInteger("mediacodec", 2);
                mPlayer = new PLMediaPlayer(AppApplication.getInstance(), mOptions);

            }

            mPlayer.setOnPreparedListener(state -> onPlayerPrepared(listener, state));
            // At this point mListener still holds the previous playback's listener. That listener
            // therefore gets onPlayStop and is cleared before the new one is stored on prepare.
            notifyListener(STATE_STOP);
            mPlayer.setOnCompletionListener(() -> onPlaybackComplete(completionListener));
            AudioManager audioManager =  (AudioManager) AppApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            // Focus is requested before prepareAsync; mode and speaker routing are set later, in
            // onPlayerPrepared.
            audioManager.requestAudioFocus(null,AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A setup failure, such as a rejected data source, ends here. Routing is reset and any
            // listener still set receives a stop notification.
            stop();
        }
    }

    private void onPlayerPrepared(PlayerListener listener, int state) {
        if (mAudioManager == null){
            mAudioManager = (AudioManager) AppApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        }
        // With the speaker off, output goes to the earpiece: communication mode with focus on
        // stream type 0, the voice-call stream. With the speaker on, the music stream is used in
        // normal mode.
        if (!mSpeakerOn) {
            mAudioManager.setSpeakerphoneOn(false);
            mAudioManager.requestAudioFocus(null, 0, AudioManager.AUDIOFOCUS_GAIN);
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            mAudioManager.setSpeakerphoneOn(true);
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
        mPlayer.start();
        // The listener is stored only after start, so pause, resume or stop calls made during
        // preparation never reach it.
        mListener = listener;
        notifyListener(STATE_START);
    }

    private void onPlaybackComplete(PLOnCompletionListener completionListener) {
        if (completionListener != null) {
            completionListener.onCompletion();
        }
        // A natural end of playback keeps the player object; only the listener is notified and
        // then cleared.
        notifyListener(STATE_STOP);
    }

    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            mPaused = true;
        }
        // The notification is sent even when nothing was playing, so a listener can get
        // onPlayPause with no change in state.
        notifyListener(STATE_PAUSE);
    }

    public void stop() {
        // A player counts as active only when it is playing or paused. Audio routing is reset and
        // the stop notification is sent in either case.
        if (mPlayer != null && (mPlayer.isPlaying() || mPaused)) {
            mPlayer.stop();
            mPaused = false;
        }
        resetAudioRouting();
        notifyListener(STATE_STOP);
    }

    private void resetAudioRouting() {
        AudioManager audioManager = (AudioManager) AppApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    public void resume() {
        if (mPlayer != null && mPaused) {
            mPlayer.start();
            mPaused = false;
        }
        notifyListener(STATE_RESUME);
    }

    /**
     * Nulls the player, so the next playWithListener builds a new one and the getters fall back to
     * their defaults.
     */
    public void release(){
        if (mPlayer != null){
            mPlayer.release();
            mPlayer = null;
        }
        resetAudioRouting();
    }

    /**
     * Returns 0 when no player exists, for example after release().
     */
    public long getDuration() {
        if (mPlayer != null) {
            return mPlayer.getDuration();
        }
        return 0;
    }

    public long getCurrentPosition() {
        if (mPlayer != null) {
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    public boolean isSpeakerOn() {
        return mSpeakerOn;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void setSpeakerOn(boolean speakerOn) {
        this.mSpeakerOn = speakerOn;
    }

    public interface PlaybackCallback {
        void onStart();

        void onStop();
    }

    /**
     * With no listener set, nothing happens. A stop notification clears the listener, so each
     * listener receives onPlayStop at most once.
     */
    private void notifyListener(int state) {
        if (mListener == null){
            return;
        }
        switch (state){
            case STATE_START:
                mListener.onPlayStart(mPlayer);
                break;
            case STATE_RESUME:
                mListener.onPlayResume(mPlayer);
                break;
            case STATE_PAUSE:
                mListener.onPlayPause(mPlayer);
                break;
            case STATE_STOP:
                mListener.onPlayStop(mPlayer);
                mListener = null;
                break;
        }
    }

    /**
     * Base class with empty callbacks, so callers override only the events they need. Each
     * callback receives the current player, which is null when stop() runs after release().
     */
    public static class PlayerListener{

        /**
         * 播放开始
         * @param player
         */
        public void onPlayStart(PLMediaPlayer player){

        }

        /**
         * 播放结束
         * @param player
         */
        public void onPlayStop(PLMediaPlayer player){

        }

        /**
         * 播放恢复
         * @param player
         */
        public void onPlayResume(PLMediaPlayer player){

        }
        /**
         * 播放暂停
         * @param player
         */
        public void onPlayPause(PLMediaPlayer player){

        }
    }

    public String getUrl(){
        return mUrl;
    }
}
