/*
 * Base fragment that handles view binding, a single lazy load, a loading dialog and navigation
 * helpers. onViewCreated binds views, calls initViews and marks the view ready. setUserVisibleHint
 * (pager use) and onHiddenChanged (show/hide use) track visibility. Each of these calls
 * tryLazyLoad, which runs onLazyLoad once the view is ready and the fragment visible.
 * lazyLoadDelayed can force that load regardless of visibility. lazyLoaded is never reset, so
 * onLazyLoad runs at most once per fragment instance.
 */
package com.quatatec.zuilaidian.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.quatatec.zuilaidian.utils.LoadingDialog;

/**
 * Fragment基类
 */
public abstract class SimpleFragment extends RxFragment {

  protected View rootView;

  /**
   * 是否已加载过视图
   */
  protected boolean viewCreated;

  /**
   * 是否可见
   */
  private boolean visible;

  private boolean viewReady;

  /**
   * 是否已加载过数据
   */
  private boolean lazyLoaded;

  private Unbinder unbinder;

  protected Activity activity;

  protected Context context;

  private LoadingDialog loadingDialog;

  private Handler lazyHandler;

  //--------------------------------------------------------------- 

  @Override
  public void onAttach(Context context) {
    // The host context has to be an Activity, or this cast throws.
    this.activity = (Activity) context;
    this.context = context;
    super.onAttach(context);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(getLayoutId(), null);
    return rootView;
  }

  protected abstract int getLayoutId();

  @Override
  public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(contentView, savedInstanceState);
    // Binds against rootView, the view returned by onCreateView.
    unbinder = ButterKnife.bind(this, rootView);
    this.viewCreated = true;
    initViews();
    // Set only after initViews, so onLazyLoad never runs before the views are initialized.
    this.viewReady = true;
    tryLazyLoad();
  }

  protected abstract void initViews();

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // A pager may call this before the view exists; the load then waits until onViewCreated calls
    // tryLazyLoad again.
    this.visible = isVisibleToUser;
    tryLazyLoad();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    this.visible = !hidden;
    tryLazyLoad();
  }

  private void tryLazyLoad() {
    //如果当前那个界面可见 并且 该界面的视力已经初始化完成 并且 没有加载过数据
    if (viewReady && visible && !lazyLoaded) {
      lazyLoaded = true;
      onLazyLoad();
    }
  }

  public void lazyLoadDelayed(int delayMillis) {
    // A negative delay does nothing; the Handler posts on the calling thread's looper.
    if (delayMillis >= 0) {
      if (lazyHandler == null) {
        lazyHandler = new Handler();
      }
      lazyHandler.postDelayed(() -> {
        forceLazyLoad();
      }, delayMillis);
    }
  }

  /**
   * Ignores visibility and view readiness but keeps the once-only rule.
   */
  private void forceLazyLoad() {
    if (!lazyLoaded) {
      lazyLoaded = true;
      onLazyLoad();
    }
  }

  protected void onLazyLoad() {
  }

  public void showLoading(){
    // The dialog is created from the host activity on first use and reused afterwards.
    if(loadingDialog == null){
      loadingDialog = new LoadingDialog.Builder().createDialog(getActivity()).build();
    }
    loadingDialog.show();
  }

  public void hideLoading(){
    if(loadingDialog != null){
      loadingDialog.dismiss();
    }
  }

  public void goLogin(){
    navigateTo("/main/LoginActivity");
  }

  //--------------------------------------------------------------- 

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The dialog is dismissed and views are unbound here; the lazy-load flags are left as they
    // are.
    this.viewCreated = false;
    if (lazyHandler != null) {
      lazyHandler.removeCallbacksAndMessages(null);
    }
    hideLoading();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  //<editor-fold desc="ARouter跳转">

  public void startActivity(Class<?> cls) {
    startActivity(cls, null);
  }

  public void navigateTo(String path) {
    ARouter.getInstance().build(path).navigation();
  }

  public void startActivityForResult(Class<?> cls, int requestCode) {
    startActivityForResult(cls, null, requestCode);
  }

  public void navigateForResult(String path, int code) {
    ARouter.getInstance().build(path).navigation(getActivity(), code);
  }

  public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
    Intent intent = new Intent();
    intent.setClass(getActivity(), cls);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivityForResult(intent, requestCode);
  }

  public void navigateForResult(String path, Bundle bundle, int requestCode) {
    ARouter.getInstance().build(path).with(bundle).navigation(getActivity(), requestCode);
  }


  public void startActivity(Class<?> cls, Bundle bundle) {
    Intent intent = new Intent();
    intent.setClass(getActivity(), cls);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }

  public void navigate(String path, Bundle bundle) {
    ARouter.getInstance().build(path).with(bundle).navigation();
  }

  /**
   * The entries of flags are combined and passed to postcard.withFlags before navigating.
   */
  public void navigateWithFlags(String path, int[] flags) {
    Postcard postcard = ARouter.getInstance().build(path);
    for (int i = 0; i < flags.length; i++) {
      postcard.withFlags(i == 0 ? flags[i] : postcard.getFlags() | flags[i]);
    }
    postcard.navigation();
  }

  public void navigateWithFlags(String path, int[] flags, Bundle metadata) {
    Postcard postcard = ARouter.getInstance().build(path).with(metadata);
    for (int i = 0; i < flags.length; i++) {
      postcard.withFlags(i == 0 ? flags[i] : postcard.getFlags() | flags[i]);
    }
    postcard.navigation();
  }
  //</editor-fold>
}
