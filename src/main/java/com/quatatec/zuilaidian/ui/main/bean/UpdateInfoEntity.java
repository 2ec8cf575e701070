package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

/**
 * Reply to the update check (code "000000" when the check itself succeeded).
 */
public class UpdateInfoEntity extends BaseEntity {

    public DataBean data;

    public static class DataBean {
        /** True when latestVersion is newer than the version the app sent. */
        public boolean needUpdate;
        public boolean forceUpdate;
        public String latestVersion;
        public String downloadUrl;
        public String description;
    }
}
