package com.quatatec.asmhelp.core;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

import com.quatatec.asmhelp.bean.ASBase;
import com.quatatec.asmhelp.bean.ASStepBean;
import com.quatatec.asmhelp.server.AccessibilityServiceMonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fixes one permission item at a time: asks the screen to open the item's system page, then taps
 * through the item's steps as AccessibilityServiceMonitor reports the pages. A step whose label
 * does not show up within STEP_TIMEOUT_MS stops the fix with the step's hint.
 */
public class FixManager implements PermissionManager.PermissionListener {
    /** click_type of a step that presses the system Back key instead of tapping a label. */
    public static final String CLICK_TYPE_SYSTEM = "system";
    private static final long STEP_TIMEOUT_MS = 5000;
    private static final FixManager instance = new FixManager();
    private final List<FixCallback> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stepTimeout = new Runnable() {
        @Override
        public void run() {
            onStepTimeout();
        }
    };
    private Context context;
    private ASBase currentItem;
    private int stepIndex;

    public static FixManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        PermissionManager.getInstance().addListener(this);
    }

    public void addListener(FixCallback listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(FixCallback listener) {
        listeners.remove(listener);
    }

    /**
     * Must run on the main thread. Without the accessibility service only the system page is
     * opened, and the fix ends at once.
     */
    public void performFix(ASBase item) {
        if (item == null) {
            return;
        }
        handler.removeCallbacks(stepTimeout);
        currentItem = item;
        stepIndex = 0;
        if (item.intent != null) {
            for (FixCallback listener : listeners) {
                listener.launchIntent(item.intent);
            }
        }
        boolean serviceReady = context != null
                && AccessibilityUtils.checkServiceEnabled(context, AccessibilityServiceMonitor.class.getCanonicalName())
                && AccessibilityServiceMonitor.getInstance() != null;
        if (!serviceReady) {
            finish(false);
            return;
        }
        handler.postDelayed(stepTimeout, STEP_TIMEOUT_MS);
    }

    /**
     * Called by the service whenever a window changes: runs every step that can be done on the
     * current page.
     */
    public void onWindowChanged(AccessibilityService service) {
        if (currentItem == null) {
            return;
        }
        List<ASStepBean> steps = currentItem.step;
        while (steps != null && stepIndex < steps.size()) {
            if (!performStep(service, steps.get(stepIndex))) {
                return;
            }
            stepIndex++;
            handler.removeCallbacks(stepTimeout);
            handler.postDelayed(stepTimeout, STEP_TIMEOUT_MS);
        }
        finish(true);
    }

    @Override
    public void onPermissionResult(boolean denied) {
        if (!denied && currentItem != null) {
            finish(true);
        }
    }

    private boolean performStep(AccessibilityService service, ASStepBean step) {
        if (CLICK_TYPE_SYSTEM.equals(step.getClick_type())) {
            return service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
        }
        AccessibilityNodeInfo root = service.getRootInActiveWindow();
        if (root == null || step.find_text == null || step.find_text.isEmpty()) {
            return false;
        }
        // Labels are looked for on system pages only, never on this app's own screens.
        if (context != null && context.getPackageName().contentEquals(String.valueOf(root.getPackageName()))) {
            return false;
        }
        for (AccessibilityNodeInfo node : root.findAccessibilityNodeInfosByText(step.find_text)) {
            // The label itself is often not clickable; its row is.
            for (AccessibilityNodeInfo target = node; target != null; target = target.getParent()) {
                if (target.isClickable()) {
                    return target.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                }
            }
        }
        return false;
    }

    private void onStepTimeout() {
        if (currentItem == null) {
            return;
        }
        List<ASStepBean> steps = currentItem.step;
        if (steps != null && stepIndex < steps.size()) {
            for (FixCallback listener : listeners) {
                listener.showStepToast(steps.get(stepIndex));
            }
        }
        finish(false);
    }

    private void finish(boolean allowed) {
        handler.removeCallbacks(stepTimeout);
        ASBase item = currentItem;
        currentItem = null;
        for (FixCallback listener : listeners) {
            if (allowed) {
                listener.onFixAllowed(item);
            }
            listener.onIdle();
        }
    }
}
