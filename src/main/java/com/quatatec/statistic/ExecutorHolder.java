package com.quatatec.statistic;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The SDK's single worker thread. Tasks run one after another in the order they were posted.
 */
class ExecutorHolder {
    private static final ExecutorHolder instance = new ExecutorHolder();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "com.quatatec.statistic.Worker");
            thread.setDaemon(true);
            return thread;
        }
    });

    static ExecutorHolder get() {
        return instance;
    }

    void post(Runnable task) {
        executor.execute(task);
    }
}
