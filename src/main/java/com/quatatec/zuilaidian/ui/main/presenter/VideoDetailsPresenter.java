/*
 * Drives the VideoDetailsActivity view. Several loaders fetch a page of videos from different
 * sources and all hand the result to showVideoListItems. Per-video actions (like, unlike, share,
 * play, dislike, wallpaper, ringtone) send the row's video number to the model. A network error on
 * any loader shows the no-network state; failures and code errors are ignored everywhere, and the
 * per-video actions react only to success. On success, like, unlike, play and dislike call
 * onComment with the same row, wallpaper calls onFollow, ringtone calls onReport, and share does
 * nothing.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.base.BasePresenter2;
import com.quatatec.zuilaidian.common.RequestBodies;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;
import com.quatatec.zuilaidian.ui.main.model.VideoDetailsModel;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class VideoDetailsPresenter extends BasePresenter2<VideoDetailsActivity, VideoDetailsModel> {
    private final RxAppCompatActivity activity;

    @Inject
    public VideoDetailsPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 查询"短视频列表"
     *
     * @param pageIndex
     * @param pageSize
     */
    public void loadHomeVideos(int pageIndex, int pageSize, int categoryNumber) {
        // Paging values go in as strings, webp as a boolean and categoryNumber as an int. For
        // example, (1, 10, 3) puts pageIndex "1", pageSize "10", webp true and categoryNumber 3
        // into the map before RequestBodies turns it into a JSON body.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        params.put("webp", true);
        params.put("categoryNumber", categoryNumber);
        RequestBody body = RequestBodies.toJsonBody(params);
        model.getHomeVideo(body, new CodeMessageSubscriber<VideoListBean>() {
            @Override
            public void handleSuccess(VideoListBean data) {
                // Unlike VideoListPresenter, no page index is passed on; the view receives only
                // the data, not the page it belongs to.
                view.showVideoListItems(data);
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
     * 查询"收藏列表"
     *
     * @param pageIndex
     * @param pageSize
     */
    public void loadMyFavorites(int pageIndex, int pageSize) {
        // There is no webp flag here, unlike loadHomeVideos, so the body carries only the two
        // paging strings.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        RequestBody body = RequestBodies.toJsonBody(params);
        model.getMyFavorite(body, new CodeMessageSubscriber<VideoListBean>() {
            @Override
            public void handleSuccess(VideoListBean data) {
                view.showVideoListItems(data);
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
     * 加载"小视频列表"
     *
     * @param pageIndex
     * @param pageSize
     */
    public void loadVideoSmallList(int pageIndex, int pageSize) {
        // Builds the same body as loadMyFavorites, but sends it to the model's small-video list
        // query.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        RequestBody body = RequestBodies.toJsonBody(params);
        model.getVideoSmallList(body, new CodeMessageSubscriber<VideoListBean>() {
            @Override
            public void handleSuccess(VideoListBean data) {
                view.showVideoListItems(data);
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
     * 查询"标签详情"
     *
     * @param number
     * @param pageIndex
     * @param pageSize
     */
    public void loadVideoTags(String number, int pageIndex, int pageSize) {
        // The number and paging values go straight to the model without a JSON body; the result is
        // shown the same way as in the other loaders.
        model.getVideoTagList(number, pageIndex, pageSize, new CodeMessageSubscriber<VideoListBean>() {
            @Override
            public void handleSuccess(VideoListBean data) {
                view.showVideoListItems(data);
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
     * Category counterpart of loadVideoTags: it calls the model's category list query with the
     * same arguments and the same callbacks.
     */
    public void loadVideoCategories(String number, int pageIndex, int pageSize) {
        model.getVideoCategoryList(number, pageIndex, pageSize, new CodeMessageSubscriber<VideoListBean>() {
            @Override
            public void handleSuccess(VideoListBean data) {
                view.showVideoListItems(data);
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
     * 给视频点赞
     *
     * @param videoRow
     */
    public void likeVideo(final VideoListBean.DataBean.RowsBean videoRow) {
        // Only the video number is sent, and a null row throws NullPointerException before any
        // request. On success the row is passed to onComment without being modified here.
        model.setVideoLike(videoRow.getVideoNumber(), new CodeMessageSubscriber<BaseEntity>() {
            @Override
            public void handleSuccess(BaseEntity data) {
                // The row parameter is final so the anonymous subscriber can hand the same object
                // back to the view.
                view.onComment(videoRow);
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

    /**
     * 取消对视频的赞
     *
     * @param videoRow
     */
    public void cancelLikeVideo(final VideoListBean.DataBean.RowsBean videoRow) {
        // Same flow as likeVideo, against the cancel-like call. Neither method changes any count
        // on the row before passing it to the view.
        model.setVideoCancelLike(videoRow.getVideoNumber(), new CodeMessageSubscriber<BaseEntity>() {
            @Override
            public void handleSuccess(BaseEntity data) {
                view.onComment(videoRow);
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

    /**
     * 分享视频
     *
     * @param data
     */
    public void shareVideo2(VideoListBean.DataBean.RowsBean data) {
        // The outcome is ignored entirely: all callbacks are empty, so the view is not told
        // whether the share was recorded.
        model.shareVideo(data.getVideoNumber(), new CodeMessageSubscriber<BaseEntity>() {
            @Override
            public void handleError() {

            }

            @Override
            public void handleSuccess(BaseEntity entity) {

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
     * 记录"播放"
     *
     * @param videoRow
     */
    public void playVideo(final VideoListBean.DataBean.RowsBean videoRow) {
        // The row's view count is raised only after the server confirms the play, so a row showing
        // 41 becomes 42 and only then goes to onComment. On any error the count stays unchanged.
        model.setVideoPlay(videoRow.getVideoNumber(), new CodeMessageSubscriber<BaseEntity>() {
            @Override
            public void handleSuccess(BaseEntity data) {
                // 记录到此"播放"
                videoRow.setView(videoRow.getView() + 1);
                view.onComment(videoRow);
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

    /**
     * 记录"不喜欢"
     *
     * @param videoRow
     */
    public void recordPlayDislike(final VideoListBean.DataBean.RowsBean videoRow) {
        // Sends the dislike for the row's video; on success the row is passed back unchanged
        // through onComment.
        model.setVideoPlayOfDis(videoRow.getVideoNumber(), new CodeMessageSubscriber<BaseEntity>() {
            @Override
            public void handleSuccess(BaseEntity data) {
                view.onComment(videoRow);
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

    /**
     * 设置"壁纸"
     *
     * @param videoRow
     */
    public void setWallpaper(final VideoListBean.DataBean.RowsBean videoRow) {
        // Success is reported through onFollow rather than onComment, with the unchanged row;
        // errors are silent.
        model.setCallerWallpaper(videoRow.getVideoNumber(), new CodeMessageSubscriber<BaseEntity>() {
            @Override
            public void handleSuccess(BaseEntity data) {
                view.onFollow(videoRow);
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

    /**
     * 设置"铃声"
     *
     * @param videoRow
     */
    public void setRingtone(final VideoListBean.DataBean.RowsBean videoRow) {
        // Success is reported through onReport with the unchanged row; errors are silent.
        model.setRingtones(videoRow.getVideoNumber(), new CodeMessageSubscriber<BaseEntity>() {
            @Override
            public void handleSuccess(BaseEntity data) {
                view.onReport(videoRow);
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
}
