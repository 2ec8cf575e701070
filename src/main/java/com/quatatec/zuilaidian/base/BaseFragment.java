/*
 * Base fragment that adds dependency injection and presenter wiring to SimpleFragment.
 * onViewCreated builds the fragment component and lets the subclass inject. It attaches the
 * presenter and only then calls super. super runs initViews and may trigger onLazyLoad, so both
 * already see an attached presenter.
 */
package com.quatatec.zuilaidian.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.quatatec.zuilaidian.app.component.FragmentComponent;
import com.quatatec.zuilaidian.app.component.FragmentComponentImpl;
import com.quatatec.zuilaidian.app.inject.module.FragmentModule;
import com.quatatec.zuilaidian.hotfix.ApplicationDelegate;
import com.quatatec.zuilaidian.utils.ToastUtils;

import javax.inject.Inject;

public abstract class BaseFragment<T extends BasePresenter> extends SimpleFragment implements BaseView {

    /**
     * Stays null unless the subclass's setFragmentComponent injects it; attach is skipped in that
     * case.
     */
    @Inject
    protected T presenter;

    //---------------------------------------------------------------
    //---------------------------注入-------------------------------
    //---------------------------------------------------------------

    protected abstract void setFragmentComponent(FragmentComponent fragmentComponent);

    // 注入
    private void initInjector() {
        FragmentComponentImpl.FragmentComponentBuilder builder = FragmentComponentImpl.builder();
        FragmentComponent component = builder.appComponent(ApplicationDelegate.getAppComponent()).fragmentModule(new FragmentModule(this)).build();
        setFragmentComponent(component);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        // Injection and attach have to come before super.onViewCreated, because super calls
        // initViews and tryLazyLoad.
        initInjector();
        //attach.
        if (presenter != null)
            presenter.attachView(this);
        super.onViewCreated(rootView, savedInstanceState);
    }

    /**
     * 空实现，子类可按需重写
     */
    protected void onSetupHook() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }
}
