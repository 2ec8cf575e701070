package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

/**
 * A hot-fix patch for one base version of the app.
 */
public class Patch extends BaseEntity {

    public DataBean data;

    public static class DataBean {
        public String baseVersionName;
        public String patchVersion;
        public String patchUrl;
        public String md5;
    }
}
