/*
 * Binds the recyclerView field of VdieoExploreFragment to the view with that id, with
 * findRequiredViewAsType failing if the view is absent or not a RecyclerView. unbind clears the
 * field and throws if called again after the bindings were cleared.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class VdieoExploreFragment_ViewBinding implements Unbinder {
  private VdieoExploreFragment target;

  @UiThread
  public VdieoExploreFragment_ViewBinding(VdieoExploreFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the binding's own reference be nulled before the fragment's field is
    // cleared.
    VdieoExploreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
