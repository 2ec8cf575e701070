/*
 * Groups a from value, one video row and a list of contacts into one object.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import java.util.List;

public class ConstactExtraBean {
    public String from;
    public VideoListBean.DataBean.RowsBean videoBean;
    public List<ConstactsBean> contactsList;
}
