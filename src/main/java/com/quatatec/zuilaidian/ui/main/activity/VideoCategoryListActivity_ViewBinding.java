/*
 * Binds VideoCategoryListActivity's label, grid, refresh layout and no-network view to its fields.
 * Clicks on the no-network view and on the back button go to onViewClicked through debouncing
 * listeners. The binding keeps both clickable views so that unbind can remove their listeners
 * after nulling the target's fields.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.zuilaidian.R;

public class VideoCategoryListActivity_ViewBinding implements Unbinder {
  private VideoCategoryListActivity target;

  private View noNetworkView;

  private View backView;

  @UiThread
  public VideoCategoryListActivity_ViewBinding(VideoCategoryListActivity target) {
    // Uses the decor view as the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCategoryListActivity_ViewBinding(final VideoCategoryListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // findRequiredView throws an error naming the field and method if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_no_network, "field 'll_no_network' and method 'onViewClicked'");
    target.ll_no_network = Utils.castView(view, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    noNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_back has no field; only its view is kept, so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    backView = view;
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
    VideoCategoryListActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.ll_no_network = null;

    // Removing the listeners stops the views from holding references back to the activity.
    noNetworkView.setOnClickListener(null);
    noNetworkView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
