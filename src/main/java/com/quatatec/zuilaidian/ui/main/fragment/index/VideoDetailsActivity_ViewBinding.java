/*
 * Binds VideoDetailsActivity's list, voice-close controls and no-network panel to its fields, and
 * routes taps on the voice-close area, the no-network panel and the back area to one onViewClicked
 * method. The views for rl_close_voice and ll_no_network are each stored in a field and given a
 * listener; imgCloseVoice is only stored, and rl_back only gets a listener. unbind nulls every
 * field, detaches the three listeners and throws on a second call.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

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

public class VideoDetailsActivity_ViewBinding implements Unbinder {
    private VideoDetailsActivity target;

    private View closeVoiceView;
    private View noNetworkView;
    private View backView;

    @UiThread
    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
        // With no root given, the window's decor view is searched, so any id in the activity's
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.discoveryList, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_close_voice, "field 'rlCloseVoice' and method 'onViewClicked'");
        // castView checks that the view found above is a RelativeLayout, so one lookup serves both
        // the field and the listener.
        target.rlCloseVoice = Utils.castView(view, R.id.rl_close_voice, "field 'rlCloseVoice'", RelativeLayout.class);
        closeVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgCloseVoice = Utils.findRequiredViewAsType(source, R.id.img_close_voice, "field 'imgCloseVoice'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.ll_no_network, "field 'll_no_network' and method 'onViewClicked'");
        target.ll_no_network = Utils.castView(view, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
        noNetworkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back area is kept only in backView so its listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        backView = view;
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
        VideoDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.rlCloseVoice = null;
        target.imgCloseVoice = null;
        target.ll_no_network = null;

        // Listeners are removed so the views no longer hold a reference to the activity through
        // the anonymous classes.
        closeVoiceView.setOnClickListener(null);
        closeVoiceView = null;
        noNetworkView.setOnClickListener(null);
        noNetworkView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
