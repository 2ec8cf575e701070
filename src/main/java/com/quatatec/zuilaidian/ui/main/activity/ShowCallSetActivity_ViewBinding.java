/*
 * Wires ShowCallSetActivity's views and clicks. The constructor looks up each view by id under a
 * source view and assigns the four bound fields. It routes taps on the back text and the three
 * setting rows to onViewClicked through debouncing listeners. The clickable views are kept in
 * fields so unbind can detach their listeners. unbind also nulls the target's fields and may be
 * called only once.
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
import com.quatatec.zuilaidian.ui.main.widget.SwitchButton;

public class ShowCallSetActivity_ViewBinding implements Unbinder {
  private ShowCallSetActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the same holds for the three layout
   * views below.
   */
  private View backTvView;

  private View callShowLayoutView;

  private View flashLayoutView;

  private View changePageLayoutView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * binding happens.
   */
  @UiThread
  public ShowCallSetActivity_ViewBinding(ShowCallSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowCallSetActivity_ViewBinding(final ShowCallSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, so a missing id surfaces at
    // bind time rather than at the first tap. The description string names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.backTV, "field 'mBackTv' and method 'onViewClicked'");
    target.mBackTv = Utils.castView(view, R.id.backTV, "field 'mBackTv'", TextView.class);
    backTvView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The switches get a typed lookup only and no listener, because the surrounding rows take the
    // taps.
    target.mLlShowOpen = Utils.findRequiredViewAsType(source, R.id.switchShow, "field 'mLlShowOpen'", SwitchButton.class);
    target.mLlFlashOpen = Utils.findRequiredViewAsType(source, R.id.switchFlash, "field 'mLlFlashOpen'", SwitchButton.class);
    target.mLlChangeCallPage = Utils.findRequiredViewAsType(source, R.id.switchChangePage, "field 'mLlChangeCallPage'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.call_show_layout, "method 'onViewClicked'");
    callShowLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.flash_layout, "method 'onViewClicked'");
    flashLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_page_layout, "method 'onViewClicked'");
    changePageLayoutView = view;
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
    ShowCallSetActivity target = this.target;
    // target doubles as the bound flag: it is checked and then cleared first, so a second unbind
    // throws instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackTv = null;
    target.mLlShowOpen = null;
    target.mLlFlashOpen = null;
    target.mLlChangeCallPage = null;

    backTvView.setOnClickListener(null);
    backTvView = null;
    callShowLayoutView.setOnClickListener(null);
    callShowLayoutView = null;
    flashLayoutView.setOnClickListener(null);
    flashLayoutView = null;
    changePageLayoutView.setOnClickListener(null);
    changePageLayoutView = null;
  }
}
