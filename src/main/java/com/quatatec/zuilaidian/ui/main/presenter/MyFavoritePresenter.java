/*
 * Requests one page of the user's favorite videos and passes it to the MyFavoriteVideoActivity
 * view. loadFavorites puts pageIndex and pageSize as strings plus webp=true into a JSON body and
 * sends it through the injected model. On success the view shows the list at that page index, a
 * network error shows the no-network state, and failures and code errors are ignored.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.base.BasePresenter2;
import com.quatatec.zuilaidian.common.RequestBodies;
import com.quatatec.zuilaidian.ui.main.activity.MyFavoriteVideoActivity;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.model.MyFavoriteModel;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * 收藏的视频P
 */

public class MyFavoritePresenter extends BasePresenter2<MyFavoriteVideoActivity, MyFavoriteModel> {
    private final RxAppCompatActivity activity;

    @Inject
    public MyFavoritePresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public void loadFavorites(final int pageIndex, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // The "" + concatenation stores the page numbers as strings, so pageIndex 2 becomes "2",
        // while webp stays a boolean in the map.
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        params.put("webp", true);
        RequestBody body = RequestBodies.toJsonBody(params);
        model.getMyFavorite(body, new CodeMessageSubscriber<VideoListBean>() {
            @Override
            public void handleSuccess(VideoListBean data) {
                // pageIndex is final so the anonymous subscriber can capture it and tell the view
                // which page this result belongs to.
                view.showVideoListAt(data, pageIndex);
            }

            @Override
            public void handleError() {
                view.showNoNetwork();
            }

            @Override
            public void handleFailure(String message) {

            }

            @Override
            public void handleCodeError(String code, String message) {

            }
        });
    }
}
