/*
 * Holds the profile screen's account calls: logout, user info and the favourite count. Each is
 * composed with RxSchedulers.bindUntilDestroyView on the fragment passed to the constructor before
 * the caller's subscriber is attached. This is the view-lifecycle variant, not the activity one
 * used by activity-backed models.
 */
package com.quatatec.zuilaidian.ui.main.model;

import android.annotation.SuppressLint;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.ui.main.bean.MyFavoriteNumberBean;
import com.quatatec.zuilaidian.ui.main.bean.UserBean;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class MeModel extends BaseModel {
    /**
     * Injected after construction, so it is null until the injector has run.
     */
    @Inject
    ApiService api;  //登录退出什么的。
    private final RxFragment fragment;

    @Inject
    public MeModel(RxFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("CheckResult")
    public void queryDoLoginOut(RequestBody requestBody, CodeMessageSubscriber<UserBean> subscriber) {
        // The logout endpoint is called with no arguments, and the result is typed as a UserBean.
        api.logout().compose(RxSchedulers.bindUntilDestroyView(fragment))
                .subscribe(subscriber);
    }

    @SuppressLint("CheckResult")
    public void queryGetUserInfo(RequestBody requestBody, CodeMessageSubscriber<UserBean> subscriber) {
        // Fetches the current user's profile from getUserInfo, which takes no parameters.
        api.getUserInfo().compose(RxSchedulers.bindUntilDestroyView(fragment))
                .subscribe(subscriber);
    }

    @SuppressLint("CheckResult")
    public void getMyFavoriteNum(CodeMessageSubscriber<MyFavoriteNumberBean> subscriber) {
        // Takes no request arguments and delivers a MyFavoriteNumberBean.
        api.getLikeNumber().compose(RxSchedulers.bindUntilDestroyView(fragment))
                .subscribe(subscriber);
    }
}
