package com.quatatec.zuilaidian.ui.main.model;

import android.annotation.SuppressLint;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * Collects every request used by the video detail activity. These cover the latest, popular,
 * favourite, tag, category, small-video and home lists, plus per-video actions: like, unlike,
 * share, two kinds of play report, caller wallpaper and ringtone. Each request is composed with
 * RxSchedulers.bindUntilDestroy on the activity held from construction, and the caller's
 * subscriber receives the result; no method returns anything. The api field is injected only after
 * the constructor, so none of these may be called earlier.
 */
public class VideoDetailsModel extends BaseModel {

    @Inject
    ApiService api;
    private final RxAppCompatActivity activity;

    @Inject
    public VideoDetailsModel(RxAppCompatActivity activity) {
        // This activity is the only lifecycle source for every request in the class.
        this.activity = activity;
    }


    /**
     * 获取视频最新--
     */
    @SuppressLint("CheckResult")
    public void getVideoList(RequestBody requestBody, CodeMessageSubscriber<VideoListBean> subscriber) {
        // The same endpoint as VideoListModel.getVideoList, but bound to an activity instead of a
        // fragment's view.
        api.queryHomeLatest(requestBody).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

    /**
     * 获取视频热门
     */
    @SuppressLint("CheckResult")
    public void getVideoListPopular(RequestBody requestBody, CodeMessageSubscriber<VideoListBean> subscriber) {
        // Identical request to getHomeVideo below; both call queryHomePopular with the caller's
        // body.
        api.queryHomePopular(requestBody).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

    /**
     * 获取收藏视频 -我的收藏
     */
    @SuppressLint("CheckResult")
    public void getMyFavorite(RequestBody requestBody, CodeMessageSubscriber<VideoListBean> subscriber) {
        // The same call as MyFavoriteModel.getMyFavorite.
        api.queryFavoritesAlt(requestBody).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

    /**
     * 获取标签详情
     */
    @SuppressLint("CheckResult")
    public void getVideoTagList(String id, int page, int pageSize,CodeMessageSubscriber<VideoListBean> subscriber) {
        // Paging works as in VideoCategoryListModel.getVideoTagList: id, page and pageSize pass
        // through unchecked, with true as the last argument.
        api.queryVideosByTag(id, page, pageSize, true).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }


    /**
     * 设置视频喜欢
     */
    @SuppressLint("CheckResult")
    public void setVideoLike(String id, CodeMessageSubscriber<BaseEntity> subscriber) {
        // The per-video actions from here down take only a video id and report a BaseEntity, with
        // no list payload.
        api.likeVideo(id).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

    /**
     * 设置视频不喜欢
     */
    @SuppressLint("CheckResult")
    public void setVideoCancelLike(String id, CodeMessageSubscriber<BaseEntity> subscriber) {
        // The counterpart of setVideoLike; the two are separate endpoints, not a toggle on one
        // call.
        api.cancelLike(id).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

    /**
     * 分享视频
     */
    @SuppressLint("CheckResult")
    public void shareVideo(String id, CodeMessageSubscriber<BaseEntity> subscriber) {
        // Sends only the id; the share itself is not performed here.
        api.shareVideo(id).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

    /**
     * 设置视频播放
     */
    @SuppressLint("CheckResult")
    public void setVideoPlay(String id, CodeMessageSubscriber<BaseEntity> subscriber) {
        // Reports through broadcastVideo. The variant below uses explorePlayVideo instead, so
        // callers must pick the method that matches the feed the video came from.
        api.broadcastVideo(id).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

    /**
     * 发现流
     */
    @SuppressLint("CheckResult")
    public void setVideoPlayOfDis(String id, CodeMessageSubscriber<BaseEntity> subscriber) {
        // The same id-only shape as setVideoPlay, but against the explorePlayVideo endpoint.
        api.explorePlayVideo(id).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

    /**
     * 设置来电
     */
    @SuppressLint("CheckResult")
    public void setCallerWallpaper(String id, CodeMessageSubscriber<BaseEntity> subscriber) {
        // Only forwards the id to setCallerWallpaper; nothing is applied on the device here.
        api.setCallerWallpaper(id).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

    /**
     * 设置铃声
     */
    @SuppressLint("CheckResult")
    public void setRingtones(String id, CodeMessageSubscriber<BaseEntity> subscriber) {
        // As with the wallpaper call, only the request is made; any local ringtone change is left
        // to the subscriber's side.
        api.setRingtone(id).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

    /**
     * 分类详情
     */
    @SuppressLint("CheckResult")
    public void getVideoCategoryList(String id, int page, int pageSize, CodeMessageSubscriber<VideoListBean> subscriber) {
        // Duplicates VideoCategoryListModel.getVideoCategoryList, including the fixed true
        // argument.
        api.queryLatestVideos(id, page, pageSize, true).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }


    /**
     * 获取视频小视频列表
     */
    @SuppressLint("CheckResult")
    public void getVideoSmallList(RequestBody requestBody, CodeMessageSubscriber<VideoListBean> subscriber) {
        // Uses the querySmallVideos endpoint with the caller's body, in the same way as
        // VideoListModel.getVideoSmallList.
        api.querySmallVideos(requestBody).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

    /**
     * 首页视频 --默认热门
     */
    @SuppressLint("CheckResult")
    public void getHomeVideo(RequestBody requestBody, CodeMessageSubscriber<VideoListBean> subscriber) {
        // The same request as getVideoListPopular above.
        api.queryHomePopular(requestBody).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

}
