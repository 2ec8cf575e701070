package com.quatatec.zuilaidian.utils.rx;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Forwards each item to handleSuccess and any stream error to handleError; completion is ignored.
 */
public abstract class DataSubscriber<T> extends DisposableSubscriber<T> {


    public abstract void handleSuccess(T t);

    public abstract void handleError();

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // The throwable is dropped, so subclasses cannot tell one failure cause from another.
        handleError();
    }

    @Override
    public void onNext(T t) {
        handleSuccess(t);
    }

}
