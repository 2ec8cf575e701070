/*
 * Connects AboutActivity's layout to its fields and its click handler. The constructor looks up
 * each view under the source root and stores it on the activity. It gives the four clickable views
 * debouncing listeners that all forward to onViewClicked. unbind reverses this once, nulling the
 * activity's fields and detaching every listener.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private AboutActivity target;
  /**
   * Held here so unbind can clear each listener, including one on a view that has no field on the
   * activity.
   */
  private View backButtonView;
  private View checkUpdateView;
  private View virsitWebView;
  private View privateSchemeView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description when the id is missing from the
    // layout, so each id here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.backTV, "field 'mBackTv' and method 'onViewClicked'");
    target.mBackTv = Utils.castView(view, R.id.backTV, "field 'mBackTv'", TextView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvUpVar = Utils.findRequiredViewAsType(source, R.id.tvUpVar, "field 'mTvUpVar'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCheckUpdate, "field 'mLlCheckUpdate' and method 'onViewClicked'");
    target.mLlCheckUpdate = view;
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVirsitWeb, "field 'mLlVirsitWeb' and method 'onViewClicked'");
    target.mLlVirsitWeb = view;
    virsitWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This row has no field on the activity, so privateSchemeView is the only reference kept for
    // unbinding it.
    view = Utils.findRequiredView(source, R.id.ll_private_scheme, "method 'onViewClicked'");
    privateSchemeView = view;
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
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackTv = null;
    target.mTvUpVar = null;
    target.mTvVersion = null;
    target.mLlCheckUpdate = null;
    target.mLlVirsitWeb = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    virsitWebView.setOnClickListener(null);
    virsitWebView = null;
    privateSchemeView.setOnClickListener(null);
    privateSchemeView = null;
  }
}
