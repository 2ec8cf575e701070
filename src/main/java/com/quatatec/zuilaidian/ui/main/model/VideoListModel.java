/*
 * Offers the video list calls bound to a fragment: latest, popular, small-video and home lists,
 * plus a single video's detail. Each composes its ApiService stream with
 * RxSchedulers.bindUntilDestroyView on the stored fragment, the view-lifecycle binder, and hands
 * results to the caller's subscriber.
 */
package com.quatatec.zuilaidian.ui.main.model;

import android.annotation.SuppressLint;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.ui.main.bean.VideoDetailBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class VideoListModel extends BaseModel {
    /**
     * Injected after the constructor; it is still null while the constructor runs.
     */
    @Inject
    ApiService api;
    private final RxFragment fragment;

    @Inject
    public VideoListModel(RxFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 获取视频最新
     */
    @SuppressLint("CheckResult")
    public void getVideoList(RequestBody requestBody,CodeMessageSubscriber<VideoListBean> subscriber) {
        // The same endpoint as the activity-bound getVideoList methods in MainModel and
        // VideoDetailsModel.
        api.queryHomeLatest(requestBody).compose(RxSchedulers.bindUntilDestroyView(fragment))
                .subscribe(subscriber);
    }

    /**
     * 获取视频热门
     */
    @SuppressLint("CheckResult")
    public void getVideoListPopular(RequestBody requestBody,CodeMessageSubscriber<VideoListBean> subscriber) {
        // The same request as getHomeVideo further down.
        api.queryHomePopular(requestBody).compose(RxSchedulers.bindUntilDestroyView(fragment))
                .subscribe(subscriber);
    }

    /**
     * 获取小视频列表
     */
    @SuppressLint("CheckResult")
    public void getVideoSmallList(RequestBody requestBody,CodeMessageSubscriber<VideoListBean> subscriber) {
        // Small videos use their own querySmallVideos endpoint, with the caller's request body
        // passed through unchanged.
        api.querySmallVideos(requestBody).compose(RxSchedulers.bindUntilDestroyView(fragment))
                .subscribe(subscriber);
    }

    @SuppressLint("CheckResult")
    public void getVideoDetail(String videoId,CodeMessageSubscriber<VideoDetailBean> subscriber) {
        // Takes the video id directly instead of a request body and yields a VideoDetailBean.
        api.getVideoDetail(videoId).compose(RxSchedulers.bindUntilDestroyView(fragment))
                .subscribe(subscriber);
    }


    @SuppressLint("CheckResult")
    public void getHomeVideo(RequestBody requestBody,CodeMessageSubscriber<VideoListBean> subscriber) {
        // Identical to getVideoListPopular; both call queryHomePopular.
        api.queryHomePopular(requestBody).compose(RxSchedulers.bindUntilDestroyView(fragment))
                .subscribe(subscriber);
    }



}
