/*
 * Receives the sort list and the tag list that a video screen displays.
 */
package com.quatatec.zuilaidian.ui.main.contract;

import com.quatatec.zuilaidian.base.BaseView;
import com.quatatec.zuilaidian.ui.main.bean.VideoSortListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoTagsListBean;

public interface VideoSortTagsView extends BaseView {
    void showSortList(VideoSortListBean videoSortListBean);

    void showTagsList(VideoTagsListBean videoTagsListBean);
}
