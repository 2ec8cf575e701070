package com.quatatec.zuilaidian.ui.main.bean;

import java.util.List;

/**
 * One page of a category's ringtones (recommended or ranked), item type 4 of the ringtone list.
 */
public class ColorRingRecommendBean extends ColorRingBean {

    public DataBean data;

    public static class DataBean {
        private int pageIndex;
        private int pageSize;
        private int total;
        private List<RowsBean> rows;

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /** A ringtone, as in the category lists. */
        public static class RowsBean extends ColorRingCatBean.RowsBean {
        }
    }
}
