/*
 * RelativeLayout that fills itself from the view_index_table layout as soon as it is built.
 */
package com.quatatec.zuilaidian.ui.main.indextable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quatatec.zuilaidian.R;

public class IndexTableView extends RelativeLayout {

    public IndexTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated children directly to this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_index_table, this);
    }
}
