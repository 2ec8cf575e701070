/*
 * Network access for one activity. Each method sends the caller's prebuilt RequestBody through
 * ApiService and delivers the AsListBean response to the given subscriber. Each chain is composed
 * with RxSchedulers.bindUntilDestroy on the injected activity.
 */
package com.quatatec.zuilaidian.ui.main.model;

import android.annotation.SuppressLint;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.ui.main.bean.AsListBean;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class AutoFixModel extends BaseModel {
    @Inject
    ApiService apiService;
    private final RxAppCompatActivity lifecycle;


    @Inject
    public AutoFixModel(RxAppCompatActivity lifecycle) {
        this.lifecycle = lifecycle;
    }

    @SuppressLint("CheckResult")
    public void getAsmData(RequestBody body,CodeMessageSubscriber<AsListBean> subscribe) {
        apiService.queryAsList(body)
                .compose(RxSchedulers.bindUntilDestroy(lifecycle))
                .subscribe(subscribe);
    }

    @SuppressLint("CheckResult")
    public void report(RequestBody body,CodeMessageSubscriber<AsListBean> subscribe) {
        apiService.reportAsList(body)
                .compose(RxSchedulers.bindUntilDestroy(lifecycle))
                .subscribe(subscribe);
    }
}
