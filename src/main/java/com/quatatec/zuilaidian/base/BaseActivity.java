/*
 * Base activity that adds dependency injection and presenter wiring to SimpleActivity.
 * SimpleActivity.onCreate calls initWindow before initData, and this class overrides initWindow to
 * build the activity component and attach the presenter there. That order means the presenter is
 * already attached when initData runs. onDestroy detaches the presenter before the rest of the
 * teardown.
 */
package com.quatatec.zuilaidian.base;

import android.text.TextUtils;

import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.app.component.ActivityComponentImpl;
import com.quatatec.zuilaidian.app.inject.module.ActivityModule;
import com.quatatec.zuilaidian.hotfix.ApplicationDelegate;
import com.quatatec.zuilaidian.utils.ToastUtils;

import javax.inject.Inject;

public abstract class BaseActivity<T extends BasePresenter> extends SimpleActivity implements BaseView {

    /**
     * Stays null unless the subclass's setActivityComponent injects this instance, which is why
     * every use is null-checked.
     */
    @Inject
    protected T presenter;

    public abstract void setActivityComponent(ActivityComponent activityComponent);

    /**
     * 空实现，子类可按需重写
     */
    protected void onPrepare() {
    }

    private void initInjector() {
        ActivityComponentImpl.Builder builder = ActivityComponentImpl.builder();
        ActivityComponent component = builder.appComponent(ApplicationDelegate.getAppComponent()).activityModule(new ActivityModule(this)).build();
        setActivityComponent(component);
    }

    @Override
    protected void initWindow() {
        // Set the status bar first, then inject, so the presenter is ready before SimpleActivity
        // calls initData.
        super.initWindow();
        initInjector();
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Detach before super.onDestroy so the presenter no longer holds this view once it is torn
        // down.
        if (presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped, so no blank toast is ever shown.
        if(!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }
}
