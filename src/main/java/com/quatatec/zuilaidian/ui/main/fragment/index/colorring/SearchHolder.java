/*
 * Holder for the search section; bind does no work, so the row shows its layout exactly as
 * inflated.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.colorring;

import android.content.Context;
import android.view.View;

import com.quatatec.zuilaidian.ui.main.bean.ColorRingBean;

public class SearchHolder extends ColorRingHolder {
    public SearchHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Context context,ColorRingBean item) {

    }
}
