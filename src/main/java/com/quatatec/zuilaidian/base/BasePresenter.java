package com.quatatec.zuilaidian.base;

/**
 * A presenter bound to one view of type T and working on a model of type V.
 */
public interface BasePresenter<T extends BaseView, V extends BaseModel> {

    void attachView(T view);

    void detachView();
}
