/*
 * Response wrapper holding a list of ASBase items in the data field, readable directly or through
 * its getter and setter.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.asmhelp.bean.ASBase;
import com.quatatec.zuilaidian.base.BaseEntity;

import java.util.List;

public class AsListBean extends BaseEntity {
    public List<ASBase> data;
    public List<ASBase> getData() {
        return data;
    }
    public void setData(List<ASBase> data) {
        this.data = data;
    }
}
