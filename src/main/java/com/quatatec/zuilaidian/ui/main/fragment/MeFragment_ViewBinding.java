/*
 * Binds every view MeFragment declares with @BindView from the inflated layout and sends clicks on
 * its ten clickable views to MeFragment.onViewClicked. The constructor looks up each view, stores
 * it in the fragment, and for clickable ones keeps a private reference and installs a listener.
 * unbind clears the fragment's fields, detaches every listener and makes the binding unusable.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatatec.zuilaidian.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Each of these ten fields holds a clickable view only so unbind can remove its listener; none
   * is read elsewhere.
   */
  private View constLayoutView;

  private View llLikeView;

  private View llCallShowView;

  private View llFixToolView;

  private View llCommToolsView;

  private View llDiscloseView;

  private View llCustomerServiceView;

  private View llAboutView;

  private View llClearView;

  private View logoutView;

  /**
   * Each lookup throws if its id is missing from the layout or has the wrong type, so the whole
   * binding fails at construction instead of leaving a null field.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // constLayout and logout are declared as plain View in the fragment, so they are assigned
    // without a cast; the other clickable rows are cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.constLayout, "field 'constLayout' and method 'onViewClicked'");
    target.constLayout = view;
    constLayoutView = view;
    // All ten listeners forward to one handler that switches on the view id; the debouncing
    // listener drops a repeated click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.ivHeadImg, "field 'ivHeadImg'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    target.mShowContractsTv = Utils.findRequiredViewAsType(source, R.id.show_contracts_tv, "field 'mShowContractsTv'", TextView.class);
    target.tvConstact = Utils.findRequiredViewAsType(source, R.id.tvConstact, "field 'tvConstact'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tvLikeNum, "field 'tvLikeNum'", TextView.class);
    target.tvShowOpen = Utils.findRequiredViewAsType(source, R.id.tvShowOpen, "field 'tvShowOpen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLike, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.llLike, "field 'llLike'", LinearLayout.class);
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCallShow, "field 'llCallShow' and method 'onViewClicked'");
    target.llCallShow = Utils.castView(view, R.id.llCallShow, "field 'llCallShow'", LinearLayout.class);
    llCallShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFixTool, "field 'llFixTool' and method 'onViewClicked'");
    target.llFixTool = Utils.castView(view, R.id.llFixTool, "field 'llFixTool'", LinearLayout.class);
    llFixToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCommTools, "field 'llCommTools' and method 'onViewClicked'");
    target.llCommTools = Utils.castView(view, R.id.llCommTools, "field 'llCommTools'", LinearLayout.class);
    llCommToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDisclose, "field 'llDisclose' and method 'onViewClicked'");
    target.llDisclose = Utils.castView(view, R.id.llDisclose, "field 'llDisclose'", LinearLayout.class);
    llDiscloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCustomerService, "field 'llCustomerService' and method 'onViewClicked'");
    target.llCustomerService = Utils.castView(view, R.id.llCustomerService, "field 'llCustomerService'", LinearLayout.class);
    llCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAbout, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.llAbout, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llClear, "field 'llClear' and method 'onViewClicked'");
    target.llClear = Utils.castView(view, R.id.llClear, "field 'llClear'", LinearLayout.class);
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
    target.logout = view;
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cache-size label takes no listener; MeFragment sets its text from disk sizes and after a
    // cache clear.
    target.mTVCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'mTVCacheSize'", TextView.class);
  }

  /**
   * Must be called once, after the fragment no longer touches its views; a second call throws
   * because target is nulled first.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields keeps it from holding the view tree after its views are gone.
    target.constLayout = null;
    target.ivHeadImg = null;
    target.tvNickName = null;
    target.tvIntroduce = null;
    target.mShowContractsTv = null;
    target.tvConstact = null;
    target.tvLikeNum = null;
    target.tvShowOpen = null;
    target.llLike = null;
    target.llCallShow = null;
    target.llFixTool = null;
    target.llCommTools = null;
    target.llDisclose = null;
    target.llCustomerService = null;
    target.llAbout = null;
    target.llClear = null;
    target.logout = null;
    target.mTVCacheSize = null;

    // Removing each listener drops the anonymous classes' references to the fragment, and nulling
    // the field releases the view.
    constLayoutView.setOnClickListener(null);
    constLayoutView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    llCallShowView.setOnClickListener(null);
    llCallShowView = null;
    llFixToolView.setOnClickListener(null);
    llFixToolView = null;
    llCommToolsView.setOnClickListener(null);
    llCommToolsView = null;
    llDiscloseView.setOnClickListener(null);
    llDiscloseView = null;
    llCustomerServiceView.setOnClickListener(null);
    llCustomerServiceView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
