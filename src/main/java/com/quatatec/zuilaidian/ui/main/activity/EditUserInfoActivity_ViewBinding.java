/*
 * Binds an EditUserInfoActivity's title bar, avatar image, edit icon, nickname row and nickname
 * text from a source view into the activity's fields. The edit icon and the nickname row each get
 * a debouncing click listener that forwards to the same onViewClicked, which tells them apart by
 * view id. unbind reverses this by nulling the fields and detaching both listeners, and it may run
 * only once.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.widget.titlebar.TitleBar;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  /**
   * The two clickable views are kept so unbind can clear their listeners.
   */
  private View viewIvEditInfo;

  private View viewLlNickVw;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // The search root defaults to the window's decor view, which holds the activity's content once
    // it has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mIvHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'mIvHeadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivEditInfo, "field 'mIvEditInfo' and method 'onViewClicked'");
    target.mIvEditInfo = Utils.castView(view, R.id.ivEditInfo, "field 'mIvEditInfo'", ImageView.class);
    viewIvEditInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNickVw, "field 'llNickVw' and method 'onViewClicked'");
    // The nickname row is stored as a plain View, so no cast is needed.
    target.llNickVw = view;
    viewLlNickVw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // A second call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvHeadImg = null;
    target.mIvEditInfo = null;
    target.llNickVw = null;
    target.mTvNickName = null;

    viewIvEditInfo.setOnClickListener(null);
    viewIvEditInfo = null;
    viewLlNickVw.setOnClickListener(null);
    viewLlNickVw = null;
  }
}
