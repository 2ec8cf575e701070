/*
 * Fetches the two lists a sorting screen chooses from: home categories as a VideoSortListBean and
 * video tags as a VideoTagsListBean. Neither call takes request arguments. Both go through
 * ApiService streams composed with RxSchedulers.bindUntilDestroy on the stored activity.
 */
package com.quatatec.zuilaidian.ui.main.model;

import android.annotation.SuppressLint;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.ui.main.bean.VideoSortListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoTagsListBean;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

public class VideoSortListModel extends BaseModel {
    /**
     * Filled by VideoSortListModelMembersInjector after the constructor has run, never by the
     * constructor itself.
     */
    @Inject
    ApiService api;
    private final RxAppCompatActivity activity;

    @Inject
    public VideoSortListModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }


    /**
     * 获取视频分类列表
     */
    @SuppressLint("CheckResult")
    public void getVideoCategory(CodeMessageSubscriber<VideoSortListBean> subscriber) {
        // getHomeCategories takes no parameters, so the whole category list comes back in one
        // VideoSortListBean.
        api.getHomeCategories().compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

    /**
     * 获取视频标签列表
     */
    @SuppressLint("CheckResult")
    public void getVideoTags(CodeMessageSubscriber<VideoTagsListBean> subscriber) {
        // Unlike MainModel.getVideoTagList, this reads getVideoTags and yields a
        // VideoTagsListBean.
        api.getVideoTags().compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

}
