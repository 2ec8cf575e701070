/*
 * Base holder for rows bound from a VideoSortBean; subclasses implement bind, which receives a
 * context and the row's bean.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.colorring;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatatec.zuilaidian.ui.main.bean.VideoSortBean;

public abstract class VideoSortHolder extends RecyclerView.ViewHolder {
    public VideoSortHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Context context, VideoSortBean item);
}
