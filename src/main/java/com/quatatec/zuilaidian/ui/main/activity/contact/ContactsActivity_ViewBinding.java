/*
 * Binds ContactsActivity's annotated view fields from its layout. No click listeners are bound
 * here, and unbind nulls the fields exactly once.
 */
package com.quatatec.zuilaidian.ui.main.activity.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.widget.titlebar.TitleBar;

public class ContactsActivity_ViewBinding implements Unbinder {
    private ContactsActivity target;

    @UiThread
    public ContactsActivity_ViewBinding(ContactsActivity target) {
        // Searches from the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactsActivity_ViewBinding(ContactsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.contacts_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mSureTv = Utils.findRequiredViewAsType(source, R.id.sure_tv, "field 'mSureTv'", TextView.class);
        target.mErrorLy = Utils.findRequiredViewAsType(source, R.id.error_ly, "field 'mErrorLy'", ViewGroup.class);
        target.mEmptyTopTv = Utils.findRequiredViewAsType(source, R.id.empty_top_tv, "field 'mEmptyTopTv'", TextView.class);
        target.mEmptyEndTv = Utils.findRequiredViewAsType(source, R.id.empty_end_tv, "field 'mEmptyEndTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactsActivity target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitleBar = null;
        target.mSureTv = null;
        target.mErrorLy = null;
        target.mEmptyTopTv = null;
        target.mEmptyEndTv = null;
    }
}
