/*
 * Binds a VideoSortListActivity's list, refresh layout and no-network layout from its view tree
 * into the activity's fields. Clicks on the no-network layout are sent to the activity's
 * onViewClicked. unbind clears the fields and removes the click listener, and it may run only once
 * per binding.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.zuilaidian.R;

public class VideoSortListActivity_ViewBinding implements Unbinder {
    private VideoSortListActivity target;

    private View noNetworkView;

    @UiThread
    public VideoSortListActivity_ViewBinding(VideoSortListActivity target) {
        // With no source view given, the window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoSortListActivity_ViewBinding(final VideoSortListActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequired helpers throw IllegalStateException when an id is missing or
        // the view has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_no_network, "field 'll_no_network' and method 'onViewClicked'");
        target.ll_no_network = Utils.castView(view, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
        // Kept so unbind can remove the click listener it sets below.
        noNetworkView = view;
        // The debouncing listener drops clicks that arrive right after one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoSortListActivity target = this.target;
        // The target is cleared first, so a second call trips this guard.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mRefreshLayout = null;
        target.ll_no_network = null;

        // Removing the listener drops its reference to the activity held by the view.
        noNetworkView.setOnClickListener(null);
        noNetworkView = null;
    }
}
