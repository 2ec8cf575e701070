/*
 * Turns actions on a list of video entries into DiscoveryModel calls and reports results to a
 * DiscoveryFragment view. Each method passes either a JSON body or the entry's video number to the
 * model, together with an anonymous CodeMessageSubscriber. The failure and code-error handlers are
 * empty everywhere, and the error handler does something only in loadVideos. The model and view
 * fields come from BasePresenter2 and must be set before any call, or the first use throws a
 * NullPointerException.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.base.BasePresenter2;
import com.quatatec.zuilaidian.common.RequestBodies;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.fragment.DiscoveryFragment;
import com.quatatec.zuilaidian.ui.main.model.DiscoveryModel;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class DiscoveryPresenter extends BasePresenter2<DiscoveryFragment, DiscoveryModel> {

    private final RxFragment fragment;

    @Inject
    public DiscoveryPresenter(RxFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Both numbers are sent as strings inside a JSON body under the keys pageIndex and pageSize.
     * For example, page 2 with size 20 becomes the values "2" and "20".
     */
    public void loadVideos(int pageIndex, int pageSize) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageIndex", pageIndex + "");
        paramMap.put("pageSize", pageSize + "");
        RequestBody body = RequestBodies.toJsonBody(paramMap);

        // Only two outcomes reach the view: a success, which hands the whole bean to
        // showVideoList, and handleError, which calls showNetworkError. Failure and code-error
        // responses leave the list as it was, with no message.
        model.getVideoListExplore(body, new CodeMessageSubscriber<VideoListBean>() {
            @Override
            public void handleSuccess(VideoListBean bean) {
                view.showVideoList(bean);
            }

            @Override
            public void handleError() {
                view.showNetworkError();
            }

            @Override
            public void handleFailure(String failur) {

            }

            @Override
            public void handleCodeError(String code, String message) {

            }
        });
    }

    //点播 点赞
    public void likeVideo(final VideoListBean.DataBean.RowsBean entity) {
        // On success the view gets onComment with the same entry the caller passed. This method
        // changes no field on the entry.
        model.setVideoLike(entity.getVideoNumber(), new CodeMessageSubscriber<BaseEntity>() {

            @Override
            public void handleSuccess(BaseEntity baseEntity) {
                view.onComment(entity);
            }

            @Override
            public void handleError() {

            }

            @Override
            public void handleFailure(String failur) {

            }

            @Override
            public void handleCodeError(String code, String message) {

            }
        });
    }

    /**
     * Follows the same pattern as likeVideo, but calls setVideoCancelLike: onComment on success,
     * nothing otherwise.
     */
    public void cancelLike(final VideoListBean.DataBean.RowsBean entity) {
        model.setVideoCancelLike(entity.getVideoNumber(), new CodeMessageSubscriber<BaseEntity>() {

            @Override
            public void handleSuccess(BaseEntity baseEntity) {
                view.onComment(entity);
            }

            @Override
            public void handleError() {

            }

            @Override
            public void handleFailure(String failur) {

            }

            @Override
            public void handleCodeError(String code, String message) {

            }
        });
    }

    /**
     * Every handler is empty, so the view hears nothing about the share either way.
     */
    public void shareVideo3(VideoListBean.DataBean.RowsBean entity) {
        model.shareVideo(entity.getVideoNumber(), new CodeMessageSubscriber<BaseEntity>() {
            @Override
            public void handleError() {

            }

            @Override
            public void handleSuccess(BaseEntity baseEntity) {
            }

            @Override
            public void handleFailure(String failur) {

            }

            @Override
            public void handleCodeError(String code, String message) {

            }
        });
    }

    /**
     * On success the entry's view value is raised by one in place before onComment is called; for
     * example, 41 becomes 42. This lets the list redraw the new number without reloading. On any
     * other outcome the value is left as it is.
     */
    public void playVideo(final VideoListBean.DataBean.RowsBean entity) {
        model.setVideoPlay(entity.getVideoNumber(), new CodeMessageSubscriber<BaseEntity>() {

            @Override
            public void handleError() {

            }

            @Override
            public void handleSuccess(BaseEntity baseEntity) {
                entity.setView(entity.getView()+1);
                view.onComment(entity);
            }

            @Override
            public void handleFailure(String failur) {

            }

            @Override
            public void handleCodeError(String code, String message) {

            }
        });
    }

    /**
     * Unlike playVideo, this calls setVideoPlayOfDis and does not change the entry before calling
     * onComment.
     */
    public void refreshVideo(final VideoListBean.DataBean.RowsBean entity) {
        model.setVideoPlayOfDis(entity.getVideoNumber(), new CodeMessageSubscriber<BaseEntity>() {

            @Override
            public void handleError() {

            }

            @Override
            public void handleSuccess(BaseEntity baseEntity) {
                view.onComment(entity);
            }

            @Override
            public void handleFailure(String failur) {

            }

            @Override
            public void handleCodeError(String code, String message) {

            }
        });
    }

    //设置视频为壁纸
    public void setAsWallpaper(final VideoListBean.DataBean.RowsBean entity) {
        // Success goes to the view's onFollow rather than onComment; other outcomes are dropped.
        model.setCallerWallpaper(entity.getVideoNumber(), new CodeMessageSubscriber<BaseEntity>() {

            @Override
            public void handleError() {

            }

            @Override
            public void handleSuccess(BaseEntity baseEntity) {
                view.onFollow(entity);
            }

            @Override
            public void handleFailure(String failur) {

            }

            @Override
            public void handleCodeError(String code, String message) {

            }
        });
    }

    //设置视频为彩铃
    public void setAsRingtone(final VideoListBean.DataBean.RowsBean entity) {
        // Success goes to the view's onReport; other outcomes are dropped.
        model.setRingtones(entity.getVideoNumber(), new CodeMessageSubscriber<BaseEntity>() {
            @Override
            public void handleError() {

            }

            @Override
            public void handleSuccess(BaseEntity baseEntity) {
                view.onReport(entity);

            }

            @Override
            public void handleFailure(String failur) {

            }

            @Override
            public void handleCodeError(String code, String message) {

            }
        });
    }
}
