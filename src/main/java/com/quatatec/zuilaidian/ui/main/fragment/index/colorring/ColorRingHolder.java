/*
 * Base for the row holders of the ringtone home list; ColorRingAdapter creates one subclass per
 * section and calls bind with its context and the row's bean.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.colorring;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quatatec.zuilaidian.ui.main.bean.ColorRingBean;

public abstract class ColorRingHolder extends RecyclerView.ViewHolder {
    public ColorRingHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Context context,ColorRingBean item);
}
