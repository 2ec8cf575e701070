/*
 * Response base with one int type; setType returns the bean itself so calls can be chained.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

public class VideoSortBean extends BaseEntity {
    public int type;

    public int getType() {
        return type;
    }

    public VideoSortBean setType(int type) {
        this.type = type;
        return this;
    }
}
