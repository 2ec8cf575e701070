/*
 * Response whose data holds a flat set of string settings, an adShow string and a shareAndLike
 * flag, each read through its own getter and setter.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

import java.io.Serializable;

public class DictionaryBean extends BaseEntity {
    public DataBean data;

    /**
     * Implements Serializable, so a DataBean can be written through Java serialization; every
     * field is a String or a boolean, and both serialize without extra work.
     */
    public static class DataBean implements Serializable {
        /**
         * The upper-case field names are kept as they stand, and the getters and setters reuse
         * them verbatim, as in getINDEX_OTHER.
         */
        private String RECOMMEND;
        private String VIDEO;
        private String EXPLORE;
        private String INDEX_OTHER;
        private String VERTICAL_VIDEO;
        private String VIDEO_DETAIL_BACK;
        private String adShow;
        /**
         * shareAndLike is a primitive boolean, so it reads false until set, while the string
         * fields read null.
         */
        private boolean shareAndLike;

        public String getAdShow() {
            return adShow;
        }

        public void setAdShow(String adShow) {
            this.adShow = adShow;
        }

        public String getRECOMMEND() { return RECOMMEND; }
        public void setRECOMMEND(String RECOMMEND) { this.RECOMMEND = RECOMMEND; }

        public String getVIDEO() { return VIDEO; }
        public void setVIDEO(String VIDEO) { this.VIDEO = VIDEO; }

        public String getEXPLORE() { return EXPLORE; }
        public void setEXPLORE(String EXPLORE) { this.EXPLORE = EXPLORE; }

        public String getINDEX_OTHER() { return INDEX_OTHER; }
        public void setINDEX_OTHER(String INDEX_OTHER) { this.INDEX_OTHER = INDEX_OTHER; }

        public String getVERTICAL_VIDEO() { return VERTICAL_VIDEO; }
        public void setVERTICAL_VIDEO(String VERTICAL_VIDEO) { this.VERTICAL_VIDEO = VERTICAL_VIDEO; }

        public String getVIDEO_DETAIL_BACK() { return VIDEO_DETAIL_BACK; }
        public void setVIDEO_DETAIL_BACK(String VIDEO_DETAIL_BACK) { this.VIDEO_DETAIL_BACK = VIDEO_DETAIL_BACK; }

        public boolean isShareAndLike() {
            return shareAndLike;
        }

        public void setShareAndLike(boolean shareAndLike) {
            this.shareAndLike = shareAndLike;
        }
    }
}
