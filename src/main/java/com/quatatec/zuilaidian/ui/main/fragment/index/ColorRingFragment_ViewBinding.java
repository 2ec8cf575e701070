/*
 * ButterKnife binding that fills ColorRingFragment's four view fields from the inflated layout and
 * clears them on unbind.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quatatec.zuilaidian.R;

public class ColorRingFragment_ViewBinding implements Unbinder {
  private ColorRingFragment target;

  @UiThread
  public ColorRingFragment_ViewBinding(ColorRingFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so binding
    // fails at once rather than leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingPageLy = Utils.findRequiredViewAsType(source, R.id.loading_page_ly, "field 'loadingPageLy'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ll_no_network = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorRingFragment target = this.target;
    // Copying target to a local and then nulling the field makes a second unbind throw. Afterwards
    // the fragment's view fields are null, so code touching them later must check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingPageLy = null;
    target.mRefreshLayout = null;
    target.ll_no_network = null;
  }
}
