/*
 * Loads videos for the VideoListFragment view. loadVideoList pages through the small-video list,
 * and loadHomeVideos pages through the home list for one category. Both send a JSON body with
 * string paging values and webp=true, and show the result at the requested page. loadVideoDetail
 * fetches a single video by its number and passes the bean's inner data to showVideoRow. Network
 * errors on the two list loaders show the no-network state; every other failure is ignored.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.quatatec.zuilaidian.base.BasePresenter2;
import com.quatatec.zuilaidian.common.RequestBodies;
import com.quatatec.zuilaidian.ui.main.bean.VideoDetailBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListFragment;
import com.quatatec.zuilaidian.ui.main.model.VideoListModel;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class VideoListPresenter extends BasePresenter2<VideoListFragment, VideoListModel> {
    private final RxFragment fragment;

    @Inject
    public VideoListPresenter(RxFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 查询小视频列表
     *
     * @param pageIndex
     * @param pageSize
     */
    public void loadVideoList(final int pageIndex, int pageSize) {
        // For (2, 20) the map holds pageIndex "2", pageSize "20" and webp true.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        params.put("webp", true);
        RequestBody body = RequestBodies.toJsonBody(params);
        model.getVideoSmallList(body, new CodeMessageSubscriber<VideoListBean>() {
            @Override
            public void handleSuccess(VideoListBean data) {
                // pageIndex is final so the subscriber can pass it back with the data, letting the
                // view place the page.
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

    public void loadVideoDetail(String videoNumber) {
        model.getVideoDetail(videoNumber, new CodeMessageSubscriber<VideoDetailBean>() {
            @Override
            public void handleSuccess(VideoDetailBean data) {
                // A success whose bean has no payload still reaches showVideoRow as null, and a
                // null bean would throw here. Errors of any kind leave the view untouched.
                view.showVideoRow(data.data);
            }

            @Override
            public void handleError() {

            }

            @Override
            public void handleFailure(String message) {

            }

            @Override
            public void handleCodeError(String code, String message) {

            }
        });
    }

    public void loadHomeVideos(final int pageIndex, int pageSize, int categoryNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        params.put("webp", true);
        // categoryNumber stays an int in the map, unlike the paging values, which are sent as
        // strings.
        params.put("categoryNumber", categoryNumber);
        RequestBody body = RequestBodies.toJsonBody(params);
        model.getHomeVideo(body, new CodeMessageSubscriber<VideoListBean>() {
            @Override
            public void handleSuccess(VideoListBean data) {
                // Unlike VideoDetailsPresenter.loadHomeVideos, the page index goes back to the
                // view together with the result.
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
