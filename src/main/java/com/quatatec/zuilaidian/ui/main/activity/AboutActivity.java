/*
 * Shows the app's version and an update marker, and routes taps on its rows to navigation or
 * presenter calls. initData creates the preferences object that onResume reads. Each resume
 * refreshes the version text and the marker's visibility, so they pick up changes made while the
 * screen was hidden. The check-update row asks the presenter to query the version and then run its
 * update check.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.common.scheme.SchemeLauncher;
import com.quatatec.zuilaidian.ui.main.presenter.AboutPresenter;
import com.quatatec.zuilaidian.utils.AppInfo;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;

/**
 * 关于
 */
@Route(path = "/main/AboutActivity")
public class AboutActivity extends BaseActivity<AboutPresenter> {
  @BindView(R.id.backTV)
  TextView mBackTv;
  @BindView(R.id.tvVersion)
  TextView mTvVersion;
  @BindView(R.id.llCheckUpdate)
  View mLlCheckUpdate;
  @BindView(R.id.llVirsitWeb)
  View mLlVirsitWeb;
  @BindView(R.id.tvUpVar)
  TextView mTvUpVar;

    /**
     * Created in initData and read on every resume without a null check, so initData has to have
     * run first.
     */
    UserPreferences updateChecker;

  @Override
  public void setActivityComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

  @Override
  public void hideLoading() {

    }

  @Override
  public int getLayoutId() {
    return R.layout.activity_about;
  }

  @Override
  public void initData() {
        updateChecker = new UserPreferences();

    }

  /**
   * One handler serves all four rows; ll_private_scheme has no bound field and is reached only
   * through this click.
   */
  @OnClick({R.id.backTV, R.id.llCheckUpdate, R.id.llVirsitWeb, R.id.ll_private_scheme})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.backTV:
        finish();
        break;
      case R.id.llCheckUpdate:
          presenter.queryAppVersion();
          presenter.checkUpdate(() -> {
              initInjector();
          });
          break;
      case R.id.llVirsitWeb:
        SchemeLauncher.dispatchUrl(this, "http://www.app-maker.example/wap/index.html");
        break;
      case R.id.ll_private_scheme:
        // The privacy page address is the configured H5 base URL plus a fixed path, so it follows
        // whatever base AppConfig holds.
        SchemeLauncher.dispatchUrl(this, AppConfig.h5BaseUrl + "/contract/privacy_xieyi");
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
        mTvVersion.setText("当前版本 " + AppInfo.getVersionName());
        // Both branches set visibility, so a marker shown earlier is hidden again once the stored
        // flag no longer asks for an update.
        if(updateChecker.isVersionNeedUpdate()) {
            mTvUpVar.setVisibility(View.VISIBLE);
        } else {
            mTvUpVar.setVisibility(View.GONE);
        }
    }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    }

  private static void initInjector() {
    }
}
