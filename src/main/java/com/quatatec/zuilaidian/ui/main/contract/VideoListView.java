/*
 * Video item view that also receives a whole video list to display.
 */
package com.quatatec.zuilaidian.ui.main.contract;

import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;

public interface VideoListView extends VideoItemView {
    /**
     * 显示视频列表
     *
     * @param video
     */
    void showVideoList(VideoListBean video);
}
