package com.quatatec.asmhelp.server;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import com.quatatec.asmhelp.core.FixManager;

/**
 * The accessibility service that taps through system pages during a fix. It runs only after the
 * user has switched it on in the accessibility settings.
 */
public class AccessibilityServiceMonitor extends AccessibilityService {
    private static volatile AccessibilityServiceMonitor instance;

    /**
     * The connected service, or null while it is off.
     */
    public static AccessibilityServiceMonitor getInstance() {
        return instance;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        int type = event.getEventType();
        if (type == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || type == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
            FixManager.getInstance().onWindowChanged(this);
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }
}
