/*
 * Binds the Discovery screen's list, close-voice row, its image and the no-network panel from the
 * inflated layout into a DiscoveryFragment, and routes clicks on the close-voice row and the
 * no-network panel to the fragment's single onViewClicked handler. The constructor does all
 * lookups and wiring, and unbind undoes them; after unbind the binding cannot be used again.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View rlCloseVoiceView;

  private View llNoNetworkView;

  @UiThread
  public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout or the view has the wrong type,
    // so a layout change fails here rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.discoveryList, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_close_voice, "field 'rlCloseVoice' and method 'onViewClicked'");
    target.rlCloseVoice = Utils.castView(view, R.id.rl_close_voice, "field 'rlCloseVoice'", RelativeLayout.class);
    rlCloseVoiceView = view;
    // Both listeners call the same handler, which must tell the two views apart by id; the
    // debouncing listener drops a second click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCloseVoice = Utils.findRequiredViewAsType(source, R.id.img_close_voice, "field 'imgCloseVoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_no_network, "field 'll_no_network' and method 'onViewClicked'");
    target.ll_no_network = Utils.castView(view, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    llNoNetworkView = view;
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
    DiscoveryFragment target = this.target;
    // The target is cleared before anything else, so a second unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlCloseVoice = null;
    target.imgCloseVoice = null;
    target.ll_no_network = null;

    rlCloseVoiceView.setOnClickListener(null);
    rlCloseVoiceView = null;
    llNoNetworkView.setOnClickListener(null);
    llNoNetworkView = null;
  }
}
