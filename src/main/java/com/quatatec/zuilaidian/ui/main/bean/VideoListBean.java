package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of videos: {@code data.rows} with the paging of the request and the total count.
 */
public class VideoListBean extends BaseEntity {

    public DataBean data;

    public static class DataBean implements Serializable {
        private int pageIndex;
        private int pageSize;
        private int total;
        private List<RowsBean> rows;

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * One video. Counts are the server's; likeState is the current user's like. exposure is
         * local only (set once the row was reported as shown).
         */
        public static class RowsBean implements Serializable {
            private String videoNumber;
            private String title;
            private String categoryNumber;
            private int videoType;
            private String videoSource;
            private String videoAddress;
            private String videoCover;
            private String gifAddress;
            private String audioNumber;
            private String audioAddress;
            private List<String> tags;
            private int view;
            private int collectionNumber;
            private int forwardNumber;
            private boolean likeState;
            private transient boolean exposure;

            public String getVideoNumber() {
                return videoNumber;
            }

            public void setVideoNumber(String videoNumber) {
                this.videoNumber = videoNumber;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCategoryNumber() {
                return categoryNumber;
            }

            public void setCategoryNumber(String categoryNumber) {
                this.categoryNumber = categoryNumber;
            }

            public int getVideoType() {
                return videoType;
            }

            public void setVideoType(int videoType) {
                this.videoType = videoType;
            }

            public String getVideoSource() {
                return videoSource;
            }

            public void setVideoSource(String videoSource) {
                this.videoSource = videoSource;
            }

            public String getVideoAddress() {
                return videoAddress;
            }

            public void setVideoAddress(String videoAddress) {
                this.videoAddress = videoAddress;
            }

            public String getVideoCover() {
                return videoCover;
            }

            public void setVideoCover(String videoCover) {
                this.videoCover = videoCover;
            }

            /** The animated cover (webp when the list was asked for webp, else gif). */
            public String getGifAddress() {
                return gifAddress;
            }

            public void setGifAddress(String gifAddress) {
                this.gifAddress = gifAddress;
            }

            public String getAudioNumber() {
                return audioNumber;
            }

            public void setAudioNumber(String audioNumber) {
                this.audioNumber = audioNumber;
            }

            public String getAudioAddress() {
                return audioAddress;
            }

            public void setAudioAddress(String audioAddress) {
                this.audioAddress = audioAddress;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            public int getView() {
                return view;
            }

            public void setView(int view) {
                this.view = view;
            }

            public int getCollectionNumber() {
                return collectionNumber;
            }

            public void setCollectionNumber(int collectionNumber) {
                this.collectionNumber = collectionNumber;
            }

            public int getForwardNumber() {
                return forwardNumber;
            }

            public void setForwardNumber(int forwardNumber) {
                this.forwardNumber = forwardNumber;
            }

            public boolean isLikeState() {
                return likeState;
            }

            public void setLikeState(boolean likeState) {
                this.likeState = likeState;
            }

            public boolean isExposure() {
                return exposure;
            }

            public void setExposure(boolean exposure) {
                this.exposure = exposure;
            }
        }
    }
}
