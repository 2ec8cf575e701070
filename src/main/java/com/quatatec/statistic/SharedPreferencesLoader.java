package com.quatatec.statistic;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Opens SharedPreferences files off the calling thread; the stores read them through the Future.
 */
class SharedPreferencesLoader {
    private final ExecutorService loader = Executors.newSingleThreadExecutor();

    interface PreferencesCallback {
        void onLoaded(SharedPreferences prefs);
    }

    Future<SharedPreferences> load(final Context context, final String name, final PreferencesCallback callback) {
        FutureTask<SharedPreferences> task = new FutureTask<>(new Callable<SharedPreferences>() {
            @Override
            public SharedPreferences call() {
                SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                if (callback != null) {
                    callback.onLoaded(prefs);
                }
                return prefs;
            }
        });
        loader.execute(task);
        return task;
    }
}
