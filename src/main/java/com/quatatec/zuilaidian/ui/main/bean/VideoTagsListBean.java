package com.quatatec.zuilaidian.ui.main.bean;

import java.util.List;

/**
 * The video tags, each with its first videos (the tag rows of the "more categories" page, item
 * type 2).
 */
public class VideoTagsListBean extends VideoSortBean {

    public List<DataBean> data;

    public static class DataBean extends VideoSortBean {
        private String tagNumber;
        private String tagName;
        private List<VideoListBean.DataBean.RowsBean> videos;

        public String getTagNumber() {
            return tagNumber;
        }

        public void setTagNumber(String tagNumber) {
            this.tagNumber = tagNumber;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public List<VideoListBean.DataBean.RowsBean> getVideos() {
            return videos;
        }

        public void setVideos(List<VideoListBean.DataBean.RowsBean> videos) {
            this.videos = videos;
        }
    }
}
