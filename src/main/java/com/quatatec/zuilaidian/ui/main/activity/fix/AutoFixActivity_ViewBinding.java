/*
 * Wires AutoFixActivity to its layout: the constructor looks up each required view under a root
 * view (the window decor view by default), stores it in the activity's field, and routes clicks on
 * ivClose and tvFix to target.onViewClicked through debouncing listeners. The two clickable views
 * are also kept here so unbind() can detach their listeners. unbind() may be called only once, and
 * it leaves every bound field on the activity null.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class AutoFixActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is what marks the bindings as already cleared.
   */
  private AutoFixActivity target;

  /**
   * Kept apart from target.ivClose because unbind() nulls the activity's field before it removes
   * this view's listener.
   */
  private View viewIvClose;

  private View viewTvFix;

  @UiThread
  public AutoFixActivity_ViewBinding(AutoFixActivity target) {
    // With no explicit root, every id is searched for in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoFixActivity_ViewBinding(final AutoFixActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted field description in its message if the id is
    // missing from source or has the wrong class, so binding stops at the first bad view.
    target.ivHintIcon = Utils.findRequiredViewAsType(source, R.id.ivHintIcon, "field 'ivHintIcon'", ImageView.class);
    target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tvHintTitle, "field 'tvHintTitle'", TextView.class);
    target.listFixHint = Utils.findRequiredViewAsType(source, R.id.listFixHint, "field 'listFixHint'", RecyclerView.class);
    // ivClose is both a field and a click target, so it is fetched as a plain View, cast, and that
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // Forwards the clicked view so onViewClicked can branch on its id; tvFix below shares the same
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFix, "field 'tvFix' and method 'onViewClicked'");
    target.tvFix = Utils.castView(view, R.id.tvFix, "field 'tvFix'", TextView.class);
    viewTvFix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPbBg = Utils.findRequiredViewAsType(source, R.id.iv_pb_bg, "field 'ivPbBg'", ImageView.class);
    target.ivPb = Utils.findRequiredViewAsType(source, R.id.iv_pb, "field 'ivPb'", ImageView.class);
    target.tvPbText = Utils.findRequiredViewAsType(source, R.id.tv_pb_text, "field 'tvPbText'", TextView.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tvClick, "field 'tvClick'", TextView.class);
    target.tvOneKeyFix = Utils.findRequiredViewAsType(source, R.id.tvOneKeyFix, "field 'tvOneKeyFix'", TextView.class);
    target.tvHintWait = Utils.findRequiredViewAsType(source, R.id.tvHintWait, "field 'tvHintWait'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoFixActivity target = this.target;
    // A second unbind() throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHintIcon = null;
    target.tvHintTitle = null;
    target.listFixHint = null;
    target.ivClose = null;
    target.tvFix = null;
    target.ivPbBg = null;
    target.ivPb = null;
    target.tvPbText = null;
    target.tvClick = null;
    target.tvOneKeyFix = null;
    target.tvHintWait = null;
    target.clTitle = null;
    target.line = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvFix.setOnClickListener(null);
    viewTvFix = null;
  }
}
