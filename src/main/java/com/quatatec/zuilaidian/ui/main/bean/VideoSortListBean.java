package com.quatatec.zuilaidian.ui.main.bean;

import java.util.List;

/**
 * The video categories (the grid of the "more categories" page, item type 1).
 */
public class VideoSortListBean extends VideoSortBean {

    public List<DataBean> data;

    public static class DataBean {
        private String categoryNumber;
        private String categoryName;
        private String categoryIcon;

        public String getCategoryNumber() {
            return categoryNumber;
        }

        public void setCategoryNumber(String categoryNumber) {
            this.categoryNumber = categoryNumber;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryIcon() {
            return categoryIcon;
        }

        public void setCategoryIcon(String categoryIcon) {
            this.categoryIcon = categoryIcon;
        }
    }
}
