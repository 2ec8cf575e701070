/*
 * Presenter base that keeps the attached view and a Dagger-injected model; detachView leaves the
 * view reference in place.
 */
package com.quatatec.zuilaidian.base;

import javax.inject.Inject;

public class BasePresenter2<T extends BaseView,V extends BaseModel> implements BasePresenter<T,V> {
    protected T view;
    @Inject
    protected V model;

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {

    }
}
