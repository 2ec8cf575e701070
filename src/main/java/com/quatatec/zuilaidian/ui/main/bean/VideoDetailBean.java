/*
 * Response whose data is a single row of the type nested in VideoListBean.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

public class VideoDetailBean extends BaseEntity {
    public VideoListBean.DataBean.RowsBean data;
}
