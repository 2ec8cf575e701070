/*
 * Callback with a single onAction method that carries no data.
 */
package com.quatatec.zuilaidian.callback;

public interface ActionCallback {
    void onAction();
}
