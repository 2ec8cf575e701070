/*
 * Base type for recycler-list rows that show videos: a subclass gets its row view when it is built
 * and fills it later through bind with the item, position, page type and a report flag.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatatec.zuilaidian.ui.main.contract.VideoRowsView;

public abstract class VideoHolder extends RecyclerView.ViewHolder {
    public VideoHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Context context, Object item, int position, VideoRowsView videoRowsView, boolean coverStateNormal,int pageType, boolean isShowEvent);
}
