/*
 * Wires the two voice-mode options of SetWallPageFragment to its onViewClicked method. The
 * constructor looks up each view, failing if it is missing, and attaches a debouncing click
 * listener; unbind removes both listeners and drops the references, and throws if the bindings
 * were already cleared.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class SetWallPageFragment_ViewBinding implements Unbinder {
    private SetWallPageFragment target;

    private View unsoundView;
    private View soundView;

    @UiThread
    public SetWallPageFragment_ViewBinding(final SetWallPageFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_model_unsound, "method 'onViewClicked'");
        unsoundView = view;
        // DebouncingOnClickListener drops a rapid repeat click, so a double tap does not start two
        // permission requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_model_sound, "method 'onViewClicked'");
        soundView = view;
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
        // Clearing target first makes any later call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        unsoundView.setOnClickListener(null);
        unsoundView = null;
        soundView.setOnClickListener(null);
        soundView = null;
    }
}
