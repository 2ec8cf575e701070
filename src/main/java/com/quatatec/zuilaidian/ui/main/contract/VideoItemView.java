/*
 * Actions a screen handles for a single video row, each given the row bean it concerns, plus
 * tryLazyLoad, which returns an Activity. The detail and list views extend it, so one screen
 * answers both sets.
 */
package com.quatatec.zuilaidian.ui.main.contract;

import android.app.Activity;

import com.quatatec.zuilaidian.base.BaseView;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;

public interface VideoItemView extends BaseView {
    void onPlay(VideoListBean.DataBean.RowsBean rowsBean);

    void onShare(VideoListBean.DataBean.RowsBean rowsBean);

    void onCollect(VideoListBean.DataBean.RowsBean rowsBean);

    void onDownload(VideoListBean.DataBean.RowsBean rowsBean);

    Activity tryLazyLoad();

    void onComment(VideoListBean.DataBean.RowsBean rowsBean);

    void onFollow(VideoListBean.DataBean.RowsBean rowsBean);

    void onReport(VideoListBean.DataBean.RowsBean rowsBean);

    void onDelete(VideoListBean.DataBean.RowsBean rowsBean);

    void onMore(VideoListBean.DataBean.RowsBean rowsBean);
}
