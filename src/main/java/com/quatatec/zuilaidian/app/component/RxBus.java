/*
 * Process-wide event bus. post() pushes any object into a serialized PublishSubject, and
 * toObservable() filters that stream by class. Subscribers see only events posted after they
 * subscribe.
 */
package com.quatatec.zuilaidian.app.component;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * RxBus
 *
 */
public class RxBus {

    /**
     * toSerialized() lets post() be called from several threads while keeping the subject's
     * one-at-a-time onNext contract.
     */
    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return RxBusHolder.instance;
    }


    public void post(Object o) {
        subject.onNext(o);
    }

    /**
     * ofType also matches subclasses, so subscribing with Object.class receives every event.
     */
    public <T> Observable<T> toObservable(final Class<T> eventType) {
        return subject.ofType(eventType);
    }


    /**
     * The holder class creates the instance when getInstance() first touches it, with
     * class-initialization thread safety.
     */
    private static class RxBusHolder {
        private static final RxBus instance = new RxBus();
    }
}
