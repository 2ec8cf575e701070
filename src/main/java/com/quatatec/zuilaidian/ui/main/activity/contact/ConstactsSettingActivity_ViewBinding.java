/*
 * Binds ConstactsSettingActivity's annotated fields to views in its layout and routes clicks on
 * the sticky view to onViewClicked. unbind clears these fields and the listener, and it may run
 * only once.
 */
package com.quatatec.zuilaidian.ui.main.activity.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.widget.WrapRecyclerView;
import com.quatatec.zuilaidian.widget.titlebar.TitleBar;

public class ConstactsSettingActivity_ViewBinding implements Unbinder {
    private ConstactsSettingActivity target;

    private View viewSticky;

    @UiThread
    public ConstactsSettingActivity_ViewBinding(ConstactsSettingActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConstactsSettingActivity_ViewBinding(final ConstactsSettingActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, so layout changes
        // fail here on creation.
        target.titBar = Utils.findRequiredViewAsType(source, R.id.titBar, "field 'titBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_rv, "field 'mRecyclerView'", WrapRecyclerView.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", LinearLayout.class);
        target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
        // Looked up once as a plain View, so the same reference serves both the field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.sticky, "field 'sticky' and method 'onViewClicked'");
        target.sticky = Utils.castView(view, R.id.sticky, "field 'sticky'", TextView.class);
        viewSticky = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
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
        ConstactsSettingActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titBar = null;
        target.mRecyclerView = null;
        target.mErrorLayout = null;
        target.mErrorTv = null;
        target.sticky = null;

        // Removing the listener stops the view from calling back into the activity after unbind.
        viewSticky.setOnClickListener(null);
        viewSticky = null;
    }
}
