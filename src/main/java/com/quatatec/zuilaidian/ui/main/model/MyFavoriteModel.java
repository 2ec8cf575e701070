/*
 * Fetches the user's favourite videos for an activity screen. The caller's request body goes to
 * ApiService.queryFavoritesAlt, and the resulting VideoListBean stream is composed with
 * RxSchedulers.bindUntilDestroy on the stored activity before it reaches the subscriber.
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

import okhttp3.RequestBody;

public class MyFavoriteModel extends BaseModel {

    /**
     * Injected after the constructor, so getMyFavorite must not be called before injection.
     */
    @Inject
    ApiService api;
    private final RxAppCompatActivity activity;

    @Inject
    public MyFavoriteModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("CheckResult")
    public void getMyFavorite(RequestBody requestBody, CodeMessageSubscriber<VideoListBean> subscriber) {
        // Makes the same call as VideoDetailsModel.getMyFavorite, differing only in which class
        // owns the activity.
        api.queryFavoritesAlt(requestBody).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }
}
