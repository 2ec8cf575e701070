package com.quatatec.zuilaidian.utils.rx;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    /**
     * Subscribes on Schedulers.io(), delivers on the Android main thread, and stops the stream when
     * the activity reaches DESTROY.
     */
    public static <T> FlowableTransformer<T, T> bindUntilDestroy(final RxAppCompatActivity activity) {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> observable) {
                return transform(observable);
            }

            public Flowable<T> transform(Flowable<T> observable) {
                // Order matters: the lifecycle binding is composed last, so it cuts off emissions
                // after they have been moved to the main thread.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(activity.bindUntilEvent(ActivityEvent.DESTROY));
            }
        };
    }

    /**
     * Same threading as bindUntilDestroy, but ends at the fragment's DESTROY_VIEW, so the stream
     * does not outlive the view even while the fragment is retained.
     */
    public static <T> FlowableTransformer<T, T> bindUntilDestroyView(final RxFragment fragment) {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> observable) {
                return transform(observable);
            }

            public Flowable<T> transform(Flowable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            }
        };
    }

    /**
     * Threading only, with no lifecycle binding; the stream keeps running until it completes or is
     * disposed.
     */
    public static <T> FlowableTransformer<T, T> ioMainTransformer() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> observable) {
                return transform(observable);
            }

            public Flowable<T> transform(Flowable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Emits the given value once and then completes. BUFFER holds the value until the subscriber
     * requests it.
     */
    public static <T> Flowable<T> createObservable(T response) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> emitter) {
                // Any exception thrown by a downstream onNext or onComplete is turned into
                // onError.
                try {
                    emitter.onNext(response);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }, BackpressureStrategy.BUFFER);
    }
}
