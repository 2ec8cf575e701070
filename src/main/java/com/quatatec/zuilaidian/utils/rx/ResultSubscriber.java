package com.quatatec.zuilaidian.utils.rx;

import com.quatatec.zuilaidian.base.BaseEntity;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Treats code "200" as success and passes entity.message to handleFailure otherwise; stream errors
 * go to handleError.
 */
public abstract class ResultSubscriber<T extends BaseEntity> extends DisposableSubscriber {

    @Override
    public void onNext(Object getResultEntity) {
        // Unchecked cast: a non-T item throws ClassCastException inside onNext.
        T resultEntity = (T) getResultEntity;
        dispatchEntity(resultEntity);
    }

    @Override
    public void onError(Throwable t) {
        handleError();
    }

    @Override
    public void onComplete() {
    }

    public void dispatchEntity(T entity) {
        // The constant comes first, so a null code counts as failure rather than throwing.
        if ("200".equals(entity.code)) {
            handleSuccess(entity);
        } else {
            handleFailure(entity.message);
        }
    }

    public abstract void handleSuccess(T entity);

    public abstract void handleError();

    public abstract void handleFailure(String message);

}
