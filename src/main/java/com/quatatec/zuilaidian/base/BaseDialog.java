/*
 * Dialog base whose size and gravity are stored through setters and then applied to the window in
 * one step. Every constructor runs initWindow, which caches the window, its layout params and the
 * default display, and which needs an Activity context. Callers set the fields and then call
 * applyLayout; nothing reaches the window before that call.
 */
package com.quatatec.zuilaidian.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quatatec.zuilaidian.utils.DeviceUtils;

import java.lang.reflect.Field;

public class BaseDialog extends Dialog {

    public Context context;
    public WindowManager.LayoutParams params;
    private Window window;
    private Display display;
    public DisplayMetrics metrics;

    public final static int GRAVITY_BOTTOM = 0x0;//底部显示
    public final static int GRAVITY_TOP = 0x1;//顶部显示
    public final static int GRAVITY_CENTER = 0x2;//居中显示
    /**
     * When true, heightRatio scales the computed dialog width instead of the display height.
     */
    private boolean heightFollowsWidth;
    /**
     * 默认内容宽度
     **/
    public static final float DEFAULT_WIDTH = 0;
    /**
     * 默认内容高度
     **/
    public static final float DEFAULT_HEIGHT = 0;

    /**
     * These are fractions of the display; a value above zero takes priority over the matching dp
     * field.
     */
    public double widthRatio = 0;
    public double heightRatio = 0;
    public float heightDp = 0;
    public float widthDp = 0;
    /**
     * Holds an android Gravity value set through setGravity, not one of the GRAVITY_* codes.
     */
    public int gravity = 0;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        initWindow();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initWindow();
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initWindow();
    }

    private void initWindow() {
        window = getWindow();
        params = window.getAttributes();
        // This cast throws ClassCastException when the dialog is built with a context that is not
        // an Activity.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        display = windowManager.getDefaultDisplay();
        metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * 调用完所有属性方法后来应用对话框的属性
     */
    public void applyLayout() {
        params.gravity = gravity;

        /**
         * Dialog 宽度的默认、比例、绝对值的计算
         */
        if (widthRatio > 0) {
            // For example, a 1080-pixel display with widthRatio 0.8 gives 864 pixels. With neither
            // a ratio nor a dp value set, the dialog spans the full width.
            params.width = (int) (display.getWidth() * widthRatio);
        } else if (widthDp > 0) {
            params.width = DeviceUtils.dpToPx(widthDp);
        } else {
            params.width = display.getWidth();
        }

        /**
         * Dialog 高度的默认、比例、绝对值的计算
         */
        if (heightRatio > 0) {
            // With a width of 864 and heightRatio 0.5 this gives 432, so the aspect ratio holds
            // whatever the screen height.
            if (heightFollowsWidth) {
                params.height = (int) (params.width * heightRatio);
            } else {
                params.height = (int) (display.getHeight() * heightRatio);
            }
        } else if (heightDp > 0) {
            params.height = DeviceUtils.dpToPx(heightDp);
        } else if (heightDp == WindowManager.LayoutParams.WRAP_CONTENT) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else { // 其它情况：屏幕高度减去状态栏高度
            params.height = display.getHeight() - getStatusBarHeight();
        }

        // The new sizes take effect only when the params are written back here.
        window.setAttributes(params);
    }

    public void setWidthRatio(double widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setHeightRatio(double heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setHeightDp(float height) {
        this.heightDp = height;
    }

    public void setGravity(int gravity) {
        // Codes other than 0, 1 and 2 leave the gravity unchanged.
        if (BaseDialog.GRAVITY_BOTTOM == gravity) {//底部显示
            this.gravity = Gravity.BOTTOM;
        }
        if (BaseDialog.GRAVITY_TOP == gravity) {
            this.gravity = Gravity.TOP;
        }
        if (BaseDialog.GRAVITY_CENTER == gravity) {
            this.gravity = Gravity.CENTER;
        }
    }

    public void setHeightFollowsWidth(boolean heightFollowsWidth) {
        this.heightFollowsWidth = heightFollowsWidth;
    }

    public void setWidthDp(float widthDp) {
        this.widthDp = widthDp;
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /**
     * 获取系统状态栏高度
     */
    public int getStatusBarHeight() {
        // Reads the framework's internal status_bar_height dimension by reflection and converts it
        // to pixels. Any failure prints the stack trace and returns 0, which makes the fallback
        // height the whole display.
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

}
