/*
 * Extends the per-video actions with delivering a video's details and a video list, plus access to
 * the hosting Activity.
 */
package com.quatatec.zuilaidian.ui.main.contract;

import android.app.Activity;

import com.quatatec.zuilaidian.ui.main.bean.VideoDetailBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;

public interface VideoDetailView extends VideoItemView {
    /**
     * 视频详情
     * @param videoDetailBean
     */
    void showVideoDetail(VideoDetailBean videoDetailBean);

    /**
     * 获取Activity
     * @return Activty
     */
    Activity getActivity();

    void showVideoListItems(VideoListBean videoList);
}
