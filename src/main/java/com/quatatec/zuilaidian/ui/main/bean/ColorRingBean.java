/*
 * Response base with a categoryNumber and a type; setType returns the bean itself so the call can
 * be chained.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

public class ColorRingBean extends BaseEntity {
    public String categoryNumber;

    public int type;

    public int getType() {
        return type;
    }

    public ColorRingBean setType(int type) {
        this.type = type;
        return this;
    }
}
