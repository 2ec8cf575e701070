/*
 * Ring-tone catalogue requests made for a fragment: category pages, category ranking, category
 * recommendations and play reports. Each method fills a HashMap, serializes it with
 * RequestBodies.toJsonBody, calls one ApiService method and subscribes the caller's
 * CodeMessageSubscriber. Every chain is composed with RxSchedulers.bindUntilDestroyView on the
 * injected RxFragment, so it is tied to the fragment's view, not to an activity.
 */
package com.quatatec.zuilaidian.ui.main.model;

import android.annotation.SuppressLint;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.base.BaseModel;
import com.quatatec.zuilaidian.common.RequestBodies;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingCatBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingRecommendBean;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;
import com.quatatec.zuilaidian.utils.rx.RxSchedulers;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class ColorRingModel extends BaseModel {
    @Inject
    ApiService apiService;
    private final RxFragment lifecycle;


    @Inject
    public ColorRingModel(RxFragment lifecycle) {
        this.lifecycle = lifecycle;
    }

    @SuppressLint("CheckResult")
    public void getAudioCategory(int pageIndex,int pageSize,CodeMessageSubscriber<ColorRingCatBean> subscribe) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex",""+pageIndex);
        map.put("pageSize",""+pageSize);
        RequestBody requestBody = RequestBodies.toJsonBody(map);
        apiService.queryAudioCategory(requestBody)
                .compose(RxSchedulers.bindUntilDestroyView(lifecycle))
                .subscribe(subscribe);
    }

    @SuppressLint("CheckResult")
    public void queryCategory(String categoryNumber ,int pageIndex,int pageSize,CodeMessageSubscriber<ColorRingRecommendBean> subscribe) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex",""+pageIndex);
        map.put("pageSize",""+pageSize);
        map.put("categoryNumber",""+categoryNumber);
        RequestBody requestBody = RequestBodies.toJsonBody(map);
        apiService.queryCategoryRank(categoryNumber,requestBody)
                .compose(RxSchedulers.bindUntilDestroyView(lifecycle))
                .subscribe(subscribe);
    }

    @SuppressLint("CheckResult")
    public void queryCategoryRecommend(String categoryNumber ,int pageIndex,int pageSize,CodeMessageSubscriber<ColorRingRecommendBean> subscribe) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex",""+pageIndex);
        map.put("pageSize",""+pageSize);
        map.put("categoryNumber",""+categoryNumber);
        RequestBody requestBody = RequestBodies.toJsonBody(map);
        apiService.queryCategoryRecommend(categoryNumber,requestBody)
                .compose(RxSchedulers.bindUntilDestroyView(lifecycle))
                .subscribe(subscribe);
    }

    @SuppressLint("CheckResult")
    public void audioPlay(String audioNumber,CodeMessageSubscriber<BaseEntity> subscribe) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("audioNumber", audioNumber);
        RequestBody requestBody = RequestBodies.toJsonBody(map);
        apiService.playAudio(audioNumber,requestBody)
                .compose(RxSchedulers.bindUntilDestroyView(lifecycle))
                .subscribe(subscribe);
    }

}
