/*
 * Holder for type-3 placeholder rows: it keeps the inflated layout unchanged, and its bind ignores
 * both the context and the bean.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.colorring;

import android.content.Context;
import android.view.View;

import com.quatatec.zuilaidian.ui.main.bean.VideoSortBean;

/**
 * 占位符分类列表内容
 */

public class EmptyVideoSortHolder extends VideoSortHolder {
    public EmptyVideoSortHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Context context, VideoSortBean sortBean) {

    }
}
