/*
 * Wires an EditNickNameActivity to its views. The constructors look up the title bar, nickname
 * field, clear icon and name counter in a source view and store them in the activity's fields, and
 * unbind later clears them. A click on the clear icon goes through a debouncing listener to the
 * activity's onViewClicked. The view that holds that listener is kept so unbind can detach it.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.widget.titlebar.TitleBar;

public class EditNickNameActivity_ViewBinding implements Unbinder {
  private EditNickNameActivity target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View viewIvClearName;

  @UiThread
  public EditNickNameActivity_ViewBinding(EditNickNameActivity target) {
    // With no explicit source, views are searched in the activity window's decor view, so this
    // must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNickNameActivity_ViewBinding(final EditNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'mTvNickName'", EditText.class);
    // The description string is used only in the error raised when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.ivClearName, "field 'mIvClearName' and method 'onViewClicked'");
    target.mIvClearName = Utils.castView(view, R.id.ivClearName, "field 'mIvClearName'", ImageView.class);
    viewIvClearName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNameNum = Utils.findRequiredViewAsType(source, R.id.tvNameNum, "field 'tvNameNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNickNameActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvNickName = null;
    target.mIvClearName = null;
    target.tvNameNum = null;

    viewIvClearName.setOnClickListener(null);
    viewIvClearName = null;
  }
}
