/*
 * Binds TweetActivity's tvCopy view to its mTvCopy field and sends clicks on it, through a
 * debouncing listener, to onViewClicked. The binding keeps both the target and the clicked view so
 * that unbind can clear the field and remove the listener.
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

public class TweetActivity_ViewBinding implements Unbinder {
  private TweetActivity target;

  private View copyView;

  @UiThread
  public TweetActivity_ViewBinding(TweetActivity target) {
    // With no explicit source, every view is looked up under the window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TweetActivity_ViewBinding(final TweetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'mTvCopy' and method 'onViewClicked'");
    target.mTvCopy = Utils.castView(view, R.id.tvCopy, "field 'mTvCopy'", TextView.class);
    copyView = view;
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
    TweetActivity target = this.target;
    // unbind may run only once: a second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCopy = null;

    copyView.setOnClickListener(null);
    copyView = null;
  }
}
