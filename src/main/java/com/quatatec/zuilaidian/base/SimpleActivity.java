/*
 * Base activity that sets up state in a fixed order in onCreate and wraps navigation. onCreate
 * creates a weak handler and registers the activity in ActivityStack. It then sets the layout,
 * binds views, records screen size, calls initWindow and finally initData, so subclass initWindow
 * overrides run before data loading. onDestroy reverses this: it unbinds views, leaves the stack,
 * dismisses the loading dialog and drops pending handler messages. Navigation helpers either start
 * an explicit Intent for a class or route by path through ARouter, and can finish this activity
 * afterwards.
 */
package com.quatatec.zuilaidian.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.utils.callhelper.ActivityStack;
import com.quatatec.zuilaidian.utils.LoadingDialog;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarHelper;

import java.lang.ref.WeakReference;

/**
 * Activity基类
 */

public abstract class SimpleActivity extends RxAppCompatActivity {

  /**
   * Screen width in pixels, filled by initScreenMetrics during onCreate; the next three fields are
   * the height and the same sizes in dp.
   */
  public int screenWidth;
  public int screenHeight;
  public int dpWidth;
  public int dpHeight;
  private Unbinder unbinder;

  protected Activity activity;

  protected Activity context;

  protected Handler handler;

  protected LoadingDialog loadingDialog;
  private Resources cachedResources;

  /**
   * Holds the activity only weakly, so queued messages do not keep a finished activity in memory.
   */
  private static final class WeakHandler extends Handler {
    final WeakReference<SimpleActivity> activityRef;

    public WeakHandler(SimpleActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      // Once the activity has been collected, messages are still passed to super.handleMessage but
      // no longer reach onHandleMessage.
      if (activityRef.get() != null) {
        activityRef.get().onHandleMessage(msg);
      }

      super.handleMessage(msg);
    }
  }

  protected void onHandleMessage(Message msg) {
  }

  /**
   * Pixel sizes divided by density and truncated; for example 1080 px at density 3.0 gives dpWidth
   * 360.
   */
  private void initScreenMetrics() {
    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    screenWidth = metrics.widthPixels;
    screenHeight = metrics.heightPixels;
    float density = metrics.density;
    dpWidth = (int) (screenWidth / density);
    dpHeight = (int) (screenHeight / density);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    handler = new WeakHandler(this);
    ActivityStack.getInstance().push(this);

    // A layout id of 0 skips setContentView, for subclasses that build their content themselves.
    if (this.getLayoutId() != 0) {
      this.setContentView(getLayoutId());
    }

    // Binding has to follow setContentView so ButterKnife can find the views.
    this.unbinder = ButterKnife.bind(this);
    this.activity = this;
    this.context = this;

    initScreenMetrics();
    this.initWindow();
    // initData runs last, after views, screen sizes and initWindow (presenter attach in
    // BaseActivity) are ready.
    this.initData();
  }

  public void showLoading() {
    // The dialog is created on first use and reused afterwards.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog.Builder().createDialog(this).build();
    }
    loadingDialog.show();
  }

  public void hideLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  public void goLogin(){
    navigate("/main/LoginActivity");
  }

  //--------------------------------------------------------------- 

  protected void initWindow() {
    setupStatusBar();
  }

  protected void setupStatusBar() {
    // API 23 and above use color_1F1F2C; older versions use black.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_1F1F2C), false);
    } else {
      StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.black), false);
    }
  }

  @Override
  protected void onDestroy() {
    // Teardown runs before super.onDestroy: views are unbound, the activity leaves the stack, the
    // dialog is dismissed, then every pending handler message and callback is removed.
    unbinder.unbind();
    ActivityStack.getInstance().popActivity(this);
    hideLoading();
    //移除handler所有信息
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Reports the resume and pause to MobclickAgent for analytics.
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  protected abstract void initData();

  protected abstract int getLayoutId();

  //<editor-fold desc="ARouter跳转">

  public void startActivity(Class<?> cls) {
    startActivity(cls, null);
  }

  /**
   * Routes through navigateForResult with request code 0 and no bundle; only the first finishPage
   * value is read.
   */
  public void navigate(String path, boolean... finishPage) {
    navigateForResult(path, 0, finishPage);
  }

  public void startActivityForResult(Class<?> cls, int requestCode) {
    startActivityForResult(cls, null, requestCode);
  }

  public void navigateForResult(String path, int code, boolean... finishPage) {
    navigateForResult(path, null, code, finishPage);
  }

  public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
    Intent intent = new Intent();
    intent.setClass(this, cls);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivityForResult(intent, requestCode);
  }

  public void navigateForResult(String path, Bundle bundle, int requestCode, boolean... finishPage) {
    // finish is called after navigation starts, and only when finishPage[0] is true.
    ARouter.getInstance().build(path).with(bundle).navigation(this, requestCode);
    if (finishPage != null && finishPage.length > 0 && finishPage[0]) {
      this.finish();
    }
  }

  public void startActivity(Class<?> cls, Bundle bundle) {
    Intent intent = new Intent();
    intent.setClass(this, cls);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }

  public void navigate(String path, Bundle bundle) {
    ARouter.getInstance().build(path).with(bundle).navigation();
  }

  public void navigateWithFlags(String path, int[] flags, boolean... finishPage) {
    this.navigateWithFlags(path, flags, null, finishPage);
  }

  public void navigateWithFlags(String path, int[] flags, Bundle metadata, boolean... finishPage) {
    // The entries in flags are combined and passed to postcard.withFlags once; a null flags array
    // or metadata bundle is skipped.
    Postcard postcard = ARouter.getInstance().build(path);
    //为Intent添加标识
    if (metadata != null) {
      postcard.with(metadata);
    }
    if (flags != null && flags.length > 0) {
      int combined = 0;
      for (int f : flags) {
        combined |= f;
      }
      postcard.withFlags(combined);
    }
    postcard.navigation();
    if (finishPage != null && finishPage.length > 0 && finishPage[0]) {
      this.finish();
    }
  }

  @Override
  public Resources getResources() {
    // Built once on first call and cached; the resources are reset to a default Configuration, so
    // the font scale goes back to 1 whatever the system setting is.
    if (cachedResources == null) {
      cachedResources = super.getResources();

      // 使用默认配置更新资源
      Configuration configuration = new Configuration();
      configuration.setToDefaults();
      cachedResources.updateConfiguration(configuration, cachedResources.getDisplayMetrics());
    }
    return cachedResources;
  }
//</editor-fold>
}
