/*
 * ButterKnife binding for CleanCachMenuFragment. The constructor finds the cache-clean and cancel
 * items in the dialog's view and routes their clicks to onViewClicked. It keeps both views so
 * unbind can detach the listeners and drop the references.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class CleanCachMenuFragment_ViewBinding implements Unbinder {
  private CleanCachMenuFragment target;

  private View cacheItemView;

  private View cancelItemView;

  @UiThread
  public CleanCachMenuFragment_ViewBinding(final CleanCachMenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the string names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tvCacheItem, "method 'onViewClicked'");
    cacheItemView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous click is
    // processed, and this holds across both items.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancleItem, "method 'onViewClicked'");
    cancelItemView = view;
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
    // Nulling target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cacheItemView.setOnClickListener(null);
    cacheItemView = null;
    cancelItemView.setOnClickListener(null);
    cancelItemView = null;
  }
}
