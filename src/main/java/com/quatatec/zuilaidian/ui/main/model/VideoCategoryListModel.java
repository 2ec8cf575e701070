/*
 * Loads paged video lists for a category id or a tag id. Both calls pass the same page, pageSize
 * and a trailing true to ApiService. The VideoListBean results reach the caller's subscriber
 * through a stream composed with RxSchedulers.bindUntilDestroy on the stored activity.
 */
package com.quatatec.zuilaidian.ui.main.model;

import android.annotation.SuppressLint;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

public class VideoCategoryListModel extends BaseModel {
    /**
     * Injected after construction; it stays null while the constructor runs.
     */
    @Inject
    ApiService api;
    private final RxAppCompatActivity activity;

    @Inject
    public VideoCategoryListModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 分类详情
     */
    @SuppressLint("CheckResult")
    public void getVideoCategoryList(String id, int page, int pageSize,CodeMessageSubscriber<VideoListBean> subscriber) {
        // id, page and pageSize pass straight through without range checks, so page numbering
        // follows whatever ApiService accepts.
        api.queryLatestVideos(id, page, pageSize, true).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

    /**
     * 标签详情
     */
    @SuppressLint("CheckResult")
    public void getVideoTagList(String id, int page, int pageSize,CodeMessageSubscriber<VideoListBean> subscriber) {
        // The same paging shape as the category call, but against queryVideosByTag.
        api.queryVideosByTag(id, page, pageSize, true).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }


}
