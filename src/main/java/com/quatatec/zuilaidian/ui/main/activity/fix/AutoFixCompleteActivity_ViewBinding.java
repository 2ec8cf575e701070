/*
 * Binds AutoFixCompleteActivity's annotated fields to views found under a root view, and sends
 * clicks on ivClose, wechatTv, circleTv, qqTv and zoneTv to its onViewClicked(View), which
 * branches on the clicked id. Each clickable view is also kept here so unbind() can remove its
 * listener after the activity's fields are cleared. Bind once per layout on the UI thread and call
 * unbind() once; a second call throws.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class AutoFixCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); unbind() checks this to detect a repeated call.
   */
  private AutoFixCompleteActivity target;

  /**
   * Private references to the five click targets, needed because unbind() nulls the activity's
   * copies before it removes the listeners.
   */
  private View viewIvClose;

  private View viewWechatTv;

  private View viewCircleTv;

  private View viewQqTv;

  private View viewZoneTv;

  @UiThread
  public AutoFixCompleteActivity_ViewBinding(AutoFixCompleteActivity target) {
    // With no explicit root, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoFixCompleteActivity_ViewBinding(final AutoFixCompleteActivity target, View source) {
    this.target = target;

    View view;
    // Each click target goes through the same steps in order: fetch it untyped, cast it with its
    // own description for error messages, store it, then attach a debouncing listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, which tells them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    target.ivHintIcon = Utils.findRequiredViewAsType(source, R.id.ivHintIcon, "field 'ivHintIcon'", ImageView.class);
    target.tvHintTitle = Utils.findRequiredViewAsType(source, R.id.tvHintTitle, "field 'tvHintTitle'", TextView.class);
    target.tvClick = Utils.findRequiredViewAsType(source, R.id.tvClick, "field 'tvClick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wechat_tv, "field 'wechatTv' and method 'onViewClicked'");
    target.wechatTv = Utils.castView(view, R.id.wechat_tv, "field 'wechatTv'", TextView.class);
    viewWechatTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_tv, "field 'circleTv' and method 'onViewClicked'");
    target.circleTv = Utils.castView(view, R.id.circle_tv, "field 'circleTv'", TextView.class);
    viewCircleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_tv, "field 'qqTv' and method 'onViewClicked'");
    target.qqTv = Utils.castView(view, R.id.qq_tv, "field 'qqTv'", TextView.class);
    viewQqTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zone_tv, "field 'zoneTv' and method 'onViewClicked'");
    target.zoneTv = Utils.castView(view, R.id.zone_tv, "field 'zoneTv'", TextView.class);
    viewZoneTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // clTitle gets no listener; if its id is missing, the constructor throws with a message naming
    // the field.
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoFixCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivHintIcon = null;
    target.tvHintTitle = null;
    target.tvClick = null;
    target.wechatTv = null;
    target.circleTv = null;
    target.qqTv = null;
    target.zoneTv = null;
    target.clTitle = null;

    // Detaching the listeners releases their captured reference to the activity.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewWechatTv.setOnClickListener(null);
    viewWechatTv = null;
    viewCircleTv.setOnClickListener(null);
    viewCircleTv = null;
    viewQqTv.setOnClickListener(null);
    viewQqTv = null;
    viewZoneTv.setOnClickListener(null);
    viewZoneTv = null;
  }
}
