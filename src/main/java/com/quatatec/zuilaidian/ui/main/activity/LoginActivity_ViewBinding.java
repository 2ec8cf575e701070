/*
 * Binds the back image and the mLlQQ and mLlWX layouts onto a LoginActivity, and sends clicks on
 * all three to its single onViewClicked handler, which tells them apart by the clicked view. The
 * constructor finds each view under a root, casts it to the field's type and attaches a debouncing
 * listener. The three View fields keep those views so unbind can detach the listeners.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBackImg;

  private View viewLlQQ;

  private View viewLlWX;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException carrying this description when the id is absent, so a layout
    // missing backImg fails at bind time.
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llQQ, "field 'mLlQQ' and method 'onViewClicked'");
    target.mLlQQ = Utils.castView(view, R.id.llQQ, "field 'mLlQQ'", LinearLayout.class);
    viewLlQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWX, "field 'mLlWX' and method 'onViewClicked'");
    target.mLlWX = Utils.castView(view, R.id.llWX, "field 'mLlWX'", LinearLayout.class);
    viewLlWX = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of touching
    // views that are already nulled.
    this.target = null;

    target.backImg = null;
    target.mLlQQ = null;
    target.mLlWX = null;

    // Removing each listener drops the views' hold on the anonymous listeners, which capture the
    // activity.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewLlQQ.setOnClickListener(null);
    viewLlQQ = null;
    viewLlWX.setOnClickListener(null);
    viewLlWX = null;
  }
}
