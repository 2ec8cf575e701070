/*
 * Callback interface with separate hooks for a confirm outcome and a cancel outcome.
 */
package com.quatatec.zuilaidian.common;

public interface CacheCleanListener
{
    void onConfirm();

    void onCancel();
}
