package com.quatatec.zuilaidian.utils.rx;

import com.quatatec.zuilaidian.base.BaseEntity;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class EntitySubscriber<T extends BaseEntity> extends DisposableSubscriber {

    @Override
    public void onNext(Object getResultEntity) {
        // Unchecked cast: a stream emitting anything other than T fails here with
        // ClassCastException.
        T resultEntity = (T) getResultEntity;
        dispatchEntity(resultEntity);
    }

    @Override
    public void onError(Throwable t) {
        // The throwable is discarded; handleError gets no detail.
        handleError();
    }

    @Override
    public void onComplete() {
    }

    public void dispatchEntity(T entity) {
        // Only code "000000" counts as success; any other code, including null, routes entity.msg
        // to handleFailure.
        if ("000000".equals(entity.code)) {
            handleSuccess(entity);
        } else {
            handleFailure(entity.msg);
        }
    }


    public abstract void handleSuccess(T entity);

    public abstract void handleError();

    public abstract void handleFailure(String msg);
}
