/*
 * Binds five views of the favorites screen onto a MyFavoriteVideoActivity, and routes clicks on
 * the no-network layout and on rl_back to its onViewClicked switch. Four views are only assigned
 * to fields. rl_back gets a listener but no field, so its view is kept only in viewBack. Both
 * clickable views are held here so unbind can remove their listeners, and unbind throws if called
 * a second time.
 */
package com.quatatec.zuilaidian.ui.main.activity;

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

public class MyFavoriteVideoActivity_ViewBinding implements Unbinder {
  private MyFavoriteVideoActivity target;

  private View viewNoNetwork;

  private View viewBack;

  @UiThread
  public MyFavoriteVideoActivity_ViewBinding(MyFavoriteVideoActivity target) {
    // With the decor view as root, the lookups can reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavoriteVideoActivity_ViewBinding(final MyFavoriteVideoActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.view_root = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'view_root'", RelativeLayout.class);
    target.ll_no_favorite = Utils.findRequiredViewAsType(source, R.id.ll_no_favorite, "field 'll_no_favorite'", LinearLayout.class);
    // ll_no_network is both a field and a click target, so it is found untyped first and then
    // cast, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_no_network, "field 'll_no_network' and method 'onViewClicked'");
    target.ll_no_network = Utils.castView(view, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    viewNoNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewBack = view;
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
    MyFavoriteVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.view_root = null;
    target.ll_no_favorite = null;
    target.ll_no_network = null;

    // Listeners are removed because each anonymous one captures the activity and would otherwise
    // keep it reachable from the views.
    viewNoNetwork.setOnClickListener(null);
    viewNoNetwork = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
