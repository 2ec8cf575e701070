/*
 * Video actions made for a fragment: loading the explore list, liking and unliking, sharing, two
 * kinds of play reports, and setting a video as caller wallpaper or a ringtone. Apart from the
 * list query, which takes a caller-built RequestBody, each method passes one id string straight to
 * a single ApiService call. Every chain is composed with RxSchedulers.bindUntilDestroyView on the
 * injected fragment and delivers to the caller's subscriber; nothing is returned.
 */
package com.quatatec.zuilaidian.ui.main.model;

import android.annotation.SuppressLint;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class DiscoveryModel extends BaseModel {
    /**
     * Filled by field injection after construction; a call made before then finds it null.
     */
    @Inject
    ApiService apiService;
    private final RxFragment lifecycle;


    @Inject
    public DiscoveryModel(RxFragment lifecycle) {
        this.lifecycle = lifecycle;
    }

    @SuppressLint("CheckResult")
    public void getVideoListExplore(RequestBody body, CodeMessageSubscriber<VideoListBean> subscribe) {
        apiService.queryExploreLatest(body)
                .compose(RxSchedulers.bindUntilDestroyView(lifecycle))
                .subscribe(subscribe);
    }

    @SuppressLint("CheckResult")
    public void setVideoLike(String videoNumber, CodeMessageSubscriber<BaseEntity> subscribe) {

        apiService.likeVideo(videoNumber)
                .compose(RxSchedulers.bindUntilDestroyView(lifecycle))
                .subscribe(subscribe);
    }

    @SuppressLint("CheckResult")
    public void setVideoCancelLike(String videoNumber, CodeMessageSubscriber<BaseEntity> subscribe) {
        apiService.cancelLike(videoNumber)
                .compose(RxSchedulers.bindUntilDestroyView(lifecycle))
                .subscribe(subscribe);
    }

    @SuppressLint("CheckResult")
    public void shareVideo(String videoNumber, CodeMessageSubscriber<BaseEntity> subscribe) {
        apiService.shareVideo(videoNumber)
                .compose(RxSchedulers.bindUntilDestroyView(lifecycle))
                .subscribe(subscribe);
    }

    @SuppressLint("CheckResult")
    public void setVideoPlay(String videoNumber, CodeMessageSubscriber<BaseEntity> subscribe) {
        apiService.broadcastVideo(videoNumber)
                .compose(RxSchedulers.bindUntilDestroyView(lifecycle))
                .subscribe(subscribe);
    }

    @SuppressLint("CheckResult")
    public void setVideoPlayOfDis(String videoNumber, CodeMessageSubscriber<BaseEntity> subscribe) {
        apiService.explorePlayVideo(videoNumber)
                .compose(RxSchedulers.bindUntilDestroyView(lifecycle))
                .subscribe(subscribe);
    }

    @SuppressLint("CheckResult")
    public void setCallerWallpaper(String videoNumber, CodeMessageSubscriber<BaseEntity> subscribe) {
        apiService.setCallerWallpaper(videoNumber)
                .compose(RxSchedulers.bindUntilDestroyView(lifecycle))
                .subscribe(subscribe);
    }

    @SuppressLint("CheckResult")
    public void setRingtones(String ringtoneNumber, CodeMessageSubscriber<BaseEntity> subscribe) {
        apiService.setRingtone(ringtoneNumber)
                .compose(RxSchedulers.bindUntilDestroyView(lifecycle))
                .subscribe(subscribe);
    }
}
