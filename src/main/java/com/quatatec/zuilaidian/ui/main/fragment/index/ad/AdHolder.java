/*
 * Base type for recycler-list rows that show ads: a subclass gets its row view when it is built
 * and fills it later through bind, which receives the item, page type and row number.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.ad;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatatec.zuilaidian.ui.main.contract.VideoItemView;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListAdapter;

public abstract class AdHolder extends RecyclerView.ViewHolder {

    public AdHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Context context, Object bean, VideoItemView videoView, boolean coverStateNormal, int pageType,
                       VideoListAdapter.ItemStateListener itemStateListener, int number);
}
