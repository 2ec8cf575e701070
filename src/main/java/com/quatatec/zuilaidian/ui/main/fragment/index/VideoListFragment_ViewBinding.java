/*
 * Finds the fragment's four view fields in the inflated layout and routes clicks on the no-network
 * view to onViewClicked through DebouncingOnClickListener. unbind nulls the same fields and
 * detaches that listener. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.zuilaidian.R;

public class VideoListFragment_ViewBinding implements Unbinder {

    @UiThread
    public VideoListFragment_ViewBinding(final VideoListFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.view_root = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'view_root'", RelativeLayout.class);
        View view;
        // The no-network view is looked up once as a plain View, so the cast field and the click
        // listener share it; noNetworkView keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.ll_no_network, "field 'll_no_network' and method 'onViewClicked'");
        target.ll_no_network = Utils.castView(view, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
        noNetworkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind fail at the check above.
        this.target = null;

        target.recyclerView = null;
        target.mRefreshLayout = null;
        target.view_root = null;
        target.ll_no_network = null;

        noNetworkView.setOnClickListener(null);
        noNetworkView = null;
    }

    private VideoListFragment target;

    private View noNetworkView;
}
