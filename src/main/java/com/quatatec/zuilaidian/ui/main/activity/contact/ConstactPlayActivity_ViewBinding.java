/*
 * Butter Knife binding for ConstactPlayActivity: the constructor looks up the five views into the
 * activity's fields and routes clicks on the close-voice and close layouts to onViewClicked.
 * unbind reverses both, clearing the fields and listeners. Binding must happen after the layout is
 * set, since lookups run against the view tree.
 */
package com.quatatec.zuilaidian.ui.main.activity.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.quatatec.zuilaidian.R;

public class ConstactPlayActivity_ViewBinding implements Unbinder {
  private ConstactPlayActivity target;

  private View rlCloseVoiceView;
  private View rlCloseView;

  @UiThread
  public ConstactPlayActivity_ViewBinding(ConstactPlayActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstactPlayActivity_ViewBinding(final ConstactPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.imgCloseVoice = Utils.findRequiredViewAsType(source, R.id.img_close_voice, "field 'imgCloseVoice'", ImageView.class);
    target.mIjkVideoView = Utils.findRequiredViewAsType(source, R.id.ijk_video_view, "field 'mIjkVideoView'", IjkVideoView.class);
    target.mPhoneNameTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'mPhoneNameTv'", TextView.class);
    target.mPhoneNumTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mPhoneNumTv'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_close_voice, "method 'onViewClicked'");
    rlCloseVoiceView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled and
    // reset, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onViewClicked'");
    rlCloseView = view;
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
    ConstactPlayActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCloseVoice = null;
    target.mIjkVideoView = null;
    target.mPhoneNameTv = null;
    target.mPhoneNumTv = null;
    target.img_head = null;

    rlCloseVoiceView.setOnClickListener(null);
    rlCloseVoiceView = null;
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
  }
}
