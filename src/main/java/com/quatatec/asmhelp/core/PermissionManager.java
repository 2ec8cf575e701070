package com.quatatec.asmhelp.core;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the result of a permission poll on to its listeners, on the main thread.
 */
public class PermissionManager {
    private static final PermissionManager instance = new PermissionManager();
    private final List<PermissionListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface PermissionListener {
        void onPermissionResult(boolean denied);
    }

    public static PermissionManager getInstance() {
        return instance;
    }

    public void addListener(PermissionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * @param denied false when the polled permission has been granted
     */
    public void notifyPermissionResult(final boolean denied) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (PermissionListener listener : listeners) {
                    listener.onPermissionResult(denied);
                }
            }
        });
    }
}
