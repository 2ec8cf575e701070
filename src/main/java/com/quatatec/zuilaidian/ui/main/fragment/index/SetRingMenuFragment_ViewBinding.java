/*
 * Attaches the two menu rows of a SetRingMenuFragment layout to its onViewClicked handler, and
 * detaches them on unbind; no fragment fields are set, so only the listeners are managed.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class SetRingMenuFragment_ViewBinding implements Unbinder {
    private SetRingMenuFragment target;

    private View ringToOtherView;
    private View defaultRingtoneView;

    @UiThread
    public SetRingMenuFragment_ViewBinding(final SetRingMenuFragment target, View source) {
        this.target = target;

        View view;
        // Fails if either row id is missing from the layout; both rows share the handler, which
        // switches on the view id.
        view = Utils.findRequiredView(source, R.id.ll_set_ring_to_other, "method 'onViewClicked'");
        ringToOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_defaultringtone, "method 'onViewClicked'");
        defaultRingtoneView = view;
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
        // A second unbind throws; the fragment reference is cleared before the listeners are
        // removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ringToOtherView.setOnClickListener(null);
        ringToOtherView = null;
        defaultRingtoneView.setOnClickListener(null);
        defaultRingtoneView = null;
    }
}
