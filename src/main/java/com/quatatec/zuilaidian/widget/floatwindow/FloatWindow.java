package com.quatatec.zuilaidian.widget.floatwindow;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * A view shown in its own window through the WindowManager. Subclasses choose the window type in
 * createLayoutParams; showing and dismissing are tracked by FloatWindowManager.
 */
public abstract class FloatWindow {

    protected final Context context;
    private final WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View view;
    private boolean showing;

    protected FloatWindow(Context context) {
        // The application context keeps the window from holding on to an activity.
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        this.layoutParams = createLayoutParams();
    }

    protected abstract WindowManager.LayoutParams createLayoutParams();

    public View getView() {
        return view;
    }

    /**
     * Replaces the shown view at once when the window is showing.
     */
    public void setView(View view) {
        if (showing && this.view != null) {
            windowManager.removeViewImmediate(this.view);
            this.view = view;
            windowManager.addView(view, layoutParams);
        } else {
            this.view = view;
        }
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        if (showing && view != null) {
            windowManager.updateViewLayout(view, layoutParams);
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Adds the view to the screen; does nothing without a view or when already showing.
     */
    public void show() {
        if (showing || view == null) {
            return;
        }
        windowManager.addView(view, layoutParams);
        showing = true;
        FloatWindowManager.getInstance().onShown(this);
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        FloatWindowManager.getInstance().onDismissed(this);
        if (view != null) {
            windowManager.removeViewImmediate(view);
        }
    }
}
