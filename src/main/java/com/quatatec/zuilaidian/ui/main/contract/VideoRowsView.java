/*
 * Receives a single video row, a video list together with a position, and error messages.
 */
package com.quatatec.zuilaidian.ui.main.contract;

import com.quatatec.zuilaidian.base.BaseView;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;

public interface VideoRowsView extends BaseView {
    void showVideoRow(VideoListBean.DataBean.RowsBean rowsBean);

    void showVideoListAt(VideoListBean video, int position);

    void showError(String msg);
}
