package com.quatatec.zuilaidian.utils.event;

import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;

import java.util.List;

/**
 * A request to set a ringtone, addressed to the screen named in from. With a videoBean the video
 * itself is set (ringMode true keeps the phone's ringtone); without one, the audio at ringAddress
 * becomes the ringtone. ringTarget holds the chosen contacts, or null for the default ringtone.
 */
public class RingSetEvent {
    public String from;
    public boolean confirmed;
    public boolean ringMode;
    public List<ConstactsBean> ringTarget;
    public VideoListBean.DataBean.RowsBean videoBean;
    public String videoNumber;
    public String ringTitle;
    public String ringAddress;
}
