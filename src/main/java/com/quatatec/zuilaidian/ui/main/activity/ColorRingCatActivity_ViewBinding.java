/*
 * Looks up each view the category screen uses under the source root and stores it, cast to the
 * expected type, on the activity's fields. unbind nulls those fields once and rejects a second
 * call. No click listeners are attached here; the activity sets its own in initData.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.zuilaidian.R;

public class ColorRingCatActivity_ViewBinding implements Unbinder {
  private ColorRingCatActivity target;

  @UiThread
  public ColorRingCatActivity_ViewBinding(ColorRingCatActivity target) {
    // The decor view is the search root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorRingCatActivity_ViewBinding(ColorRingCatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, if the id is absent or the view is not of
    // the given class.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingPageLy = Utils.findRequiredViewAsType(source, R.id.loading_page_ly, "field 'loadingPageLy'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.llNoNetwork = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'llNoNetwork'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorRingCatActivity target = this.target;
    // A null target means unbind already ran. Clearing it before the fields makes a repeated call
    // throw instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvLabel = null;
    target.llTitle = null;
    target.recyclerView = null;
    target.loadingPageLy = null;
    target.mRefreshLayout = null;
    target.llNoNetwork = null;
  }
}
