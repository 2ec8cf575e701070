/*
 * Response whose data is a map from string keys to string values.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import com.quatatec.zuilaidian.base.BaseEntity;

import java.util.Map;

public class VideoTagsDataBean extends BaseEntity {
    public Map<String, String> data;
}
