/*
 * Binds the views of HandFixActivity's layout into its fields and sends clicks on the close icon
 * to its onViewClicked handler. unbind undoes both. The two-argument constructor does the work,
 * and the one-argument form searches from the window's decor view. Every lookup is required, so a
 * missing id fails when the binding is built. unbind may be called only once: it clears target and
 * throws on a second call.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class HandFixActivity_ViewBinding implements Unbinder {
  private HandFixActivity target;

  /**
   * Kept so that unbind can detach the click listener, because the target's ivClose field has
   * already been nulled by then.
   */
  private View ivCloseView;

  @UiThread
  public HandFixActivity_ViewBinding(HandFixActivity target) {
    // The whole window is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandFixActivity_ViewBinding(final HandFixActivity target, View source) {
    this.target = target;

    View view;
    target.ivHintIcon = Utils.findRequiredViewAsType(source, R.id.ivHintIcon, "field 'ivHintIcon'", ImageView.class);
    target.listFixHint = Utils.findRequiredViewAsType(source, R.id.listFixHint, "field 'listFixHint'", RecyclerView.class);
    // Fetched untyped first so that the same view serves both the field cast and the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a fast double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHintCount = Utils.findRequiredViewAsType(source, R.id.tvHintCount, "field 'tvHintCount'", TextView.class);
    target.tvHintWait = Utils.findRequiredViewAsType(source, R.id.tvHintWait, "field 'tvHintWait'", TextView.class);
    target.tvHintDesc = Utils.findRequiredViewAsType(source, R.id.tvHintDesc, "field 'tvHintDesc'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tvLink, "field 'tvLink'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandFixActivity target = this.target;
    // A null target marks this binding as already spent, so a second unbind stops here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHintIcon = null;
    target.listFixHint = null;
    target.ivClose = null;
    target.tvHintCount = null;
    target.tvHintWait = null;
    target.tvHintDesc = null;
    target.tvLink = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
