/*
 * Fetches paged video lists for the VideoCategoryListActivity view, either by category or by tag,
 * through the injected model. Both methods pass the number, page index and page size straight to
 * the model. On success the result is shown at the requested page, and a network error shows the
 * no-network state. Failures and code errors are ignored.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.base.BasePresenter2;
import com.quatatec.zuilaidian.ui.main.activity.VideoCategoryListActivity;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.model.VideoCategoryListModel;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;

import javax.inject.Inject;

public class VideoCategoryListPresenter extends BasePresenter2<VideoCategoryListActivity, VideoCategoryListModel> {
    private final RxAppCompatActivity activity;

    @Inject
    public VideoCategoryListPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the favorites and home queries, no JSON body is built here; the model receives the
     * raw number and paging values.
     */
    public void loadVideoCategoryList(String number, final int pageIndex, int pageSize) {
        model.getVideoCategoryList(number, pageIndex, pageSize, new CodeMessageSubscriber<VideoListBean>() {
            @Override
            public void handleSuccess(VideoListBean data) {
                // pageIndex is final so the subscriber can capture it and hand it back with the
                // data, letting the view place the result by page.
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

    /**
     * Mirrors loadVideoCategoryList but asks the model for the tag list, with identical callbacks.
     */
    public void loadVideoTagList(String number, final int pageIndex, int pageSize) {
        model.getVideoTagList(number, pageIndex, pageSize, new CodeMessageSubscriber<VideoListBean>() {
            @Override
            public void handleSuccess(VideoListBean data) {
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
