/*
 * Binds the two menu rows of a SetShowMenuFragment into its llSetPhone and llSetRing fields as
 * LinearLayouts and sends their clicks to onViewClicked. unbind nulls those fields and removes the
 * listeners, and may run only once.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class SetShowMenuFragment_ViewBinding implements Unbinder {
    private SetShowMenuFragment target;

    private View setPhoneView;
    private View setRingView;

    @UiThread
    public SetShowMenuFragment_ViewBinding(final SetShowMenuFragment target, View source) {
        this.target = target;

        View view;
        // The lookup fails if the id is absent and the cast fails if the row is not a
        // LinearLayout; the same view is kept here for unbind.
        view = Utils.findRequiredView(source, R.id.ll_set_video_ori_ringtone, "field 'llSetPhone' and method 'onViewClicked'");
        target.llSetPhone = Utils.castView(view, R.id.ll_set_video_ori_ringtone, "field 'llSetPhone'", LinearLayout.class);
        setPhoneView = view;
        // Clicks are debounced, so a second tap fired in quick succession is dropped before it
        // reaches the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_video_and_ringtone, "field 'llSetRing' and method 'onViewClicked'");
        target.llSetRing = Utils.castView(view, R.id.ll_set_video_and_ringtone, "field 'llSetRing'", LinearLayout.class);
        setRingView = view;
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
        SetShowMenuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once this field is null, the guide's delayed click does nothing, because it checks
        // llSetPhone for null.
        target.llSetPhone = null;
        target.llSetRing = null;

        setPhoneView.setOnClickListener(null);
        setPhoneView = null;
        setRingView.setOnClickListener(null);
        setRingView = null;
    }
}
