/*
 * Sends a login request through ApiService and hands the outcome to a caller-supplied subscriber.
 * The activity given at construction is the lifecycle source passed to
 * RxSchedulers.bindUntilDestroy on each request.
 */
package com.quatatec.zuilaidian.ui.main.model;

import android.annotation.SuppressLint;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.ui.main.bean.UserBean;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class LoginModel extends BaseModel {
    /**
     * Set by field injection after the constructor returns, so it is still null inside the
     * constructor and must not be used there.
     */
    @Inject
    ApiService api;
    private final RxAppCompatActivity activity;

    @Inject
    public LoginModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("CheckResult")
    public void queryDoLogin(RequestBody requestBody, CodeMessageSubscriber<UserBean> subscriber) {
        // The request body is forwarded unchanged and nothing is returned; results reach the
        // caller only through the subscriber.
        api.login(requestBody).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }


}
