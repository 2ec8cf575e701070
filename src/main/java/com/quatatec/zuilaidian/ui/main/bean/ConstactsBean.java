/*
 * Contact entry holding a name and phone next to video, content and ringtone fields and a
 * selection flag.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import android.text.TextUtils;

import com.quatatec.zuilaidian.base.BaseModel;

public class ConstactsBean  extends BaseModel {
    public String contactId;
    public String contactName;
    public String contactPhone;
    public String videoName;
    public String videoPath;
    public String videoCover;
    public String contentId;
    public String contentType;
    public String contentCateId;
    public String contentCateName;
    public String contentTit;
    public String ringUrl;
    public String ringToneName;
    public boolean isSelect;

    /**
     * Matches on contactId alone through TextUtils.equals, so two null ids count as equal; obj is
     * cast without a type check.
     */
    @Override
    public boolean equals(Object obj) {
        return TextUtils.equals(contactId, ((ConstactsBean) obj).contactId);
    }
}
