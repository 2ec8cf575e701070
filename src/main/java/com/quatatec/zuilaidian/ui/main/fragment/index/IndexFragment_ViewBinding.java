/*
 * Connects the views of an IndexFragment layout to the fragment's fields and routes clicks on four
 * of them to its single onViewClicked handler. The constructor looks up every view by id under the
 * given root and casts it where a specific type is declared. It also keeps the four clickable
 * views in its own fields, so unbind can still detach their listeners after the fragment's fields
 * are nulled. unbind may run only once; afterwards every bound fragment field is null and no
 * listener remains.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class IndexFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private IndexFragment target;

    /**
     * The clickable views are held here as well as in the fragment, because unbind nulls the
     * fragment's fields before it removes the listeners.
     */
    private View imgMoreView;
    private View csTable1View;
    private View csTable2View;
    private View csTable3View;

    @UiThread
    public IndexFragment_ViewBinding(final IndexFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the inflated layout, so the layout must
        // contain every id bound here; the quoted text names the field in that error.
        target.mContainerFrameLy = Utils.findRequiredViewAsType(source, R.id.container_frame_ly, "field 'mContainerFrameLy'", FrameLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.imgTable1 = Utils.findRequiredViewAsType(source, R.id.img_table_1, "field 'imgTable1'", ImageView.class);
        target.imgText1 = Utils.findRequiredViewAsType(source, R.id.img_text_1, "field 'imgText1'", ImageView.class);
        // The line views are bound as plain View, so no type cast is checked for them.
        target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
        target.imgTable2 = Utils.findRequiredViewAsType(source, R.id.img_table_2, "field 'imgTable2'", ImageView.class);
        target.imgText2 = Utils.findRequiredViewAsType(source, R.id.img_text_2, "field 'imgText2'", ImageView.class);
        target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
        target.imgTable3 = Utils.findRequiredViewAsType(source, R.id.img_table_3, "field 'imgTable3'", ImageView.class);
        target.imgText3 = Utils.findRequiredViewAsType(source, R.id.img_text_3, "field 'imgText3'", ImageView.class);
        target.viewLine3 = Utils.findRequiredView(source, R.id.view_line_3, "field 'viewLine3'");
        // For a clickable view the lookup happens once, and that same view is cast into the field,
        // remembered for unbind, then given a listener; the cast fails if the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
        target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
        imgMoreView = view;
        // All four listeners forward to the same onViewClicked, which must tell the clicks apart
        // by view id; the debouncing base class drops a repeated click fired in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cs_table_1, "field 'csTable1' and method 'onViewClicked'");
        target.csTable1 = Utils.castView(view, R.id.cs_table_1, "field 'csTable1'", ConstraintLayout.class);
        csTable1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cs_table_2, "field 'csTable2' and method 'onViewClicked'");
        target.csTable2 = Utils.castView(view, R.id.cs_table_2, "field 'csTable2'", ConstraintLayout.class);
        csTable2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cs_table_3, "field 'csTable3' and method 'onViewClicked'");
        target.csTable3 = Utils.castView(view, R.id.cs_table_3, "field 'csTable3'", ConstraintLayout.class);
        csTable3View = view;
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
        IndexFragment target = this.target;
        // A second unbind fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the old view tree be collected while the fragment
        // instance itself lives on.
        target.mContainerFrameLy = null;
        target.viewpager = null;
        target.imgTable1 = null;
        target.imgText1 = null;
        target.viewLine1 = null;
        target.imgTable2 = null;
        target.imgText2 = null;
        target.viewLine2 = null;
        target.imgTable3 = null;
        target.imgText3 = null;
        target.viewLine3 = null;
        target.imgMore = null;
        target.csTable1 = null;
        target.csTable2 = null;
        target.csTable3 = null;

        // Removing the listeners drops the views' references back to the fragment.
        imgMoreView.setOnClickListener(null);
        imgMoreView = null;
        csTable1View.setOnClickListener(null);
        csTable1View = null;
        csTable2View.setOnClickListener(null);
        csTable2View = null;
        csTable3View.setOnClickListener(null);
        csTable3View = null;
    }
}
