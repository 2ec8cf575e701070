/*
 * Butter Knife binding for ConstactsDetailActivity: the constructor fills six view fields from the
 * layout and routes clicks on the change-video and play layouts to onViewClicked, which tells them
 * apart by view id. unbind clears the fields, detaches both listeners and forbids a second call.
 */
package com.quatatec.zuilaidian.ui.main.activity.contact;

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
import com.quatatec.zuilaidian.ui.main.widget.CircleImageView;

public class ConstactsDetailActivity_ViewBinding implements Unbinder {
  private ConstactsDetailActivity target;

  private View toChangeVideoView;
  private View playLayoutView;

  @UiThread
  public ConstactsDetailActivity_ViewBinding(ConstactsDetailActivity target) {
    // Lookups run against the decor view, so the layout must already be set when this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstactsDetailActivity_ViewBinding(final ConstactsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the requested type; the string
    // names the field in that error.
    target.mChangeTv = Utils.findRequiredViewAsType(source, R.id.change_tv, "field 'mChangeTv'", TextView.class);
    target.mVideoNameTv = Utils.findRequiredViewAsType(source, R.id.video_name_tv, "field 'mVideoNameTv'", TextView.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'mCoverIv'", ImageView.class);
    target.mPhoneNameTv = Utils.findRequiredViewAsType(source, R.id.phone_name_tv, "field 'mPhoneNameTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.phone_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mUserLogoIv = Utils.findRequiredViewAsType(source, R.id.user_logo_iv, "field 'mUserLogoIv'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.to_change_video_layout, "method 'onViewClicked'");
    toChangeVideoView = view;
    // Debouncing ignores repeat clicks until the first is handled, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_layout, "method 'onViewClicked'");
    playLayoutView = view;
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
    ConstactsDetailActivity target = this.target;
    // target also serves as the bound flag: it is nulled first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangeTv = null;
    target.mVideoNameTv = null;
    target.mCoverIv = null;
    target.mPhoneNameTv = null;
    target.mRecyclerView = null;
    target.mUserLogoIv = null;

    // The two layout views are kept only so their listeners can be removed here.
    toChangeVideoView.setOnClickListener(null);
    toChangeVideoView = null;
    playLayoutView.setOnClickListener(null);
    playLayoutView = null;
  }
}
