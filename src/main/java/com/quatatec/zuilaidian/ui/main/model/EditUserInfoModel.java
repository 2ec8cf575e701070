/*
 * Profile-editing requests made for an activity. uploadFile sends a caller-built body and yields
 * an UploadFileBean, and updateUser sends the new profile body. Both are composed with
 * RxSchedulers.bindUntilDestroy on the injected activity.
 */
package com.quatatec.zuilaidian.ui.main.model;

import android.annotation.SuppressLint;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.ui.main.bean.UploadFileBean;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class EditUserInfoModel extends BaseModel {
    /**
     * Set by field injection after the constructor runs, so it is null until injection completes.
     */
    @Inject
    ApiService apiService;
    private final RxAppCompatActivity lifecycle;


    @Inject
    public EditUserInfoModel(RxAppCompatActivity lifecycle) {
        this.lifecycle = lifecycle;
    }

    @SuppressLint("CheckResult")
    public void queryuploadFile(RequestBody body, CodeMessageSubscriber<UploadFileBean> subscribe) {
        apiService.uploadFile(body)
                .compose(RxSchedulers.bindUntilDestroy(lifecycle))
                .subscribe(subscribe);
    }

    @SuppressLint("CheckResult")
    public void updateUserInfo(RequestBody body, CodeMessageSubscriber<BaseEntity> subscribe) {
        apiService.updateUser(body)
                .compose(RxSchedulers.bindUntilDestroy(lifecycle))
                .subscribe(subscribe);
    }
}
