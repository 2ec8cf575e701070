package com.quatatec.zuilaidian.utils.event;

import com.quatatec.zuilaidian.ui.main.bean.ColorRingRecommendBean;

/**
 * Posted from a ringtone row: type 1 sets it as default, 2 sets it for contacts, 10 and 20 report
 * that its preview started.
 */
public class PlayEvent {
    public final int type;
    public String from;
    public boolean autoPlay;
    public ColorRingRecommendBean.DataBean.RowsBean data;

    public PlayEvent(int type) {
        this.type = type;
    }
}
