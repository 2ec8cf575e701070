/*
 * Groups the main screen's network calls. The app version check goes through UpdateApi; the video
 * list, dictionary, dictionary item, index and video tag queries go through ApiService. Each
 * request is composed with RxSchedulers.bindUntilDestroy on the constructor's activity, and the
 * caller's subscriber is attached, so results arrive only through callbacks. Both API fields are
 * injected after construction, so no query method may run before injection completes.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.api.UpdateApi;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.common.RequestBodies;
import com.quatatec.zuilaidian.ui.main.bean.DictionaryBean;
import com.quatatec.zuilaidian.ui.main.bean.DictionaryItemBean;
import com.quatatec.zuilaidian.ui.main.bean.Patch;
import com.quatatec.zuilaidian.ui.main.bean.UpdateInfoEntity;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoTagsDataBean;
import com.quatatec.zuilaidian.utils.AppInfo;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;
import com.quatatec.zuilaidian.utils.rx.EntitySubscriber;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class MainModel extends BaseModel {
    @Inject
    ApiService api;
    /**
     * A separate API used only by queryAppVersion for the update check.
     */
    @Inject
    UpdateApi versionApi;
    private final RxAppCompatActivity activity;

    @Inject
    public MainModel(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the other queries, this one builds its own request body instead of taking one from
     * the caller.
     */
    public void queryAppVersion(EntitySubscriber<UpdateInfoEntity> subscriber) {
        Map<String, String> params = new HashMap<>();
        // Example: with a version name of 1.2.0 the map holds os=android, platform=4 and
        // appVersion=1.2.0, then becomes a JSON body. HashMap does not fix key order, so the field
        // order in the JSON is not guaranteed.
        params.put("os", "android");
        params.put("platform", "4");
        params.put("appVersion", AppInfo.getVersionName());
        RequestBody body = RequestBodies.toJsonBody(params);
        versionApi.checkUpdate(body).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }


    /**
     * Uses the same endpoint as VideoDetailsModel.getVideoList and VideoListModel.getVideoList,
     * but bound to this model's activity.
     */
    public void getVideoList(RequestBody requestBody,CodeMessageSubscriber<VideoListBean> subscriber) {
        api.queryHomeLatest(requestBody).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

    public void getPatch(Map<String, String> params,CodeMessageSubscriber<Patch> subscriber){
        String baseVersionName = params.get("baseVersionName");
        String clientType = params.get("clientType");
        String patchVersion = params.get("patchVersion");

    }

    public void queryDictionary(RequestBody requestBody,CodeMessageSubscriber<DictionaryBean> subscriber){
        api.queryDictionary(requestBody).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

    public void queryDictionaryItem(RequestBody requestBody,CodeMessageSubscriber<DictionaryItemBean> subscriber){
        api.queryDictionaryItem(requestBody).compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

    /**
     * Unlike queryDictionary, this sends no request body; it calls getDictionary and still
     * delivers a DictionaryBean.
     */
    public void queryIndex(CodeMessageSubscriber<DictionaryBean> subscriber) {
        api.getDictionary().compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }

    /**
     * Takes no arguments and yields a VideoTagsDataBean, a different type from the
     * VideoTagsListBean that VideoSortListModel fetches.
     */
    public void getVideoTagList(CodeMessageSubscriber<VideoTagsDataBean> subscriber) {
        api.getVideoTagList().compose(RxSchedulers.bindUntilDestroy(activity))
                .subscribe(subscriber);
    }
}
