/*
 * Shows a permission guide as one sentence split across three text views: a start word, a
 * bracketed target and an end word. The text comes either from a numeric permission id combined
 * with `DeviceInfo.getDeviceType()`, or from the steps of an `ASBase`. Whichever of
 * `setPermissionId` or `setASData` runs last decides what is shown. A click on the root or any
 * touch on this view calls the registered `DismissListener`, so the host decides how to close the
 * guide.
 */
package com.quatatec.zuilaidian.ui.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.asmhelp.util.DeviceInfo;
import com.quatatec.asmhelp.bean.ASBase;
import com.quatatec.asmhelp.bean.ASStepBean;
import com.quatatec.zuilaidian.R;

/**
 * Implements `OnClickListener` itself, so the click on the inflated root container is routed into
 * `onClick`.
 */
public class PermissionGuideView extends RelativeLayout implements View.OnClickListener {
    private TextView startContentView;
    private TextView contentView;
    private TextView endContentView;
    /**
     * Selects the branch in `refreshGuideText`; only values 1 to 5 change the text, and any other
     * value leaves the previous text in place.
     */
    private int permissionId;

    public void setWindowDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Stays null until `setWindowDismissListener` is called; `onClick` and `onTouchEvent` both
     * check it before calling it.
     */
    private DismissListener dismissListener;


    public PermissionGuideView(Context context) {
        // Passing null attrs keeps a single construction path, so both constructors inflate the
        // layout through `initViews`.
        this(context, null);
    }

    public PermissionGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this view as root attaches the layout's children here, so the lookups
        // below find them on this view; `refreshGuideText` returns early until they are set.
        LayoutInflater.from(context).inflate(R.layout.activity_fix_guide, this);
        findViewById(R.id.clRoot).setOnClickListener(this);
        startContentView = (TextView) findViewById(R.id.tvStartContent);
        contentView = (TextView) findViewById(R.id.tvContent);
        endContentView = (TextView) findViewById(R.id.tvEndContent);
    }


    public interface DismissListener {
        public void dismiss();
    }

    @Override
    public void onClick(View view) {
        if (dismissListener != null)
            dismissListener.dismiss();
    }

    public void setPermissionId(int permissionId) {
        this.permissionId = permissionId;
        refreshGuideText();
    }

    private void refreshGuideText() {
        if (startContentView == null)
            return;
        // The device type is read again on every refresh; only types 1 to 4 have cases, and any
        // other type keeps the defaults set just before each switch.
        int deviceType = DeviceInfo.getDeviceType();
        // Each branch first sets default text, and the switch then overrides it per device type.
        // For example, id 1 with device type 4 keeps the start word and the empty end text, while
        // the content becomes three bracketed lines ending with the app name.
        if (permissionId == 1) {
            startContentView.setText("找到");
            contentView.setText("【悬浮窗】");
            endContentView.setText("");
            switch (deviceType) {
                case 1:
                    contentView.setText("【悬浮窗】");
                    endContentView.setText("并开启");
                    break;
                case 2:
                    contentView.setText("【悬浮窗】");
                    endContentView.setText("并开启");
                    break;
                case 3:
                    contentView.setText("【悬浮窗】");
                    endContentView.setText("并开启");
                    break;
                case 4:
                    contentView.setText("【软件管理】\n"
                            + "【悬浮窗管理】\n"
                            + "【" + getResources().getString(R.string.app_name) + "】");
                    break;
            }
        } else if (permissionId == 2) {
            startContentView.setText("找到");
            contentView.setText("【锁屏显示】");
            endContentView.setText("并开启");
        } else if (permissionId == 3) {
            startContentView.setText("开启");
            contentView.setText("【允许修改系统设置】");
            endContentView.setText("");
        } else if (permissionId == 4) {
            startContentView.setText("点击");
            // The app name is read from `R.string.app_name` and wrapped in the same brackets as
            // the other targets.
            contentView.setText("【" + getResources().getString(R.string.app_name) + "】");
            endContentView.setText("");
            switch (deviceType) {
                case 1:
                    contentView.setText("【" + getResources().getString(R.string.app_name) + "】");
                    endContentView.setText("并开启");
                    break;
                case 2:
                    contentView.setText("【" + getResources().getString(R.string.app_name) + "】");
                    endContentView.setText("并开启");
                    break;
                case 3:
                    contentView.setText("【自动启动】");
                    endContentView.setText("并开启");
                    break;
                case 4:
                    contentView.setText("【软件管理】\n"
                            + "【自启动管理】\n"
                            + "【" + getResources().getString(R.string.app_name) + "】");
                    break;
            }

        } else if (permissionId == 5) {
            // The end text here is set before the switch, and no case changes it.
            startContentView.setText("找到");
            contentView.setText("【通知管理】");
            endContentView.setText("并开启");
            switch (deviceType) {
                case 1:
                    contentView.setText("【通知管理】");
                    break;
                case 2:
                    contentView.setText("【通知管理】");
                    break;
                case 3:
                    contentView.setText("【通知管理】");
                    break;
                case 4:
                    contentView.setText("【" + getResources().getString(R.string.app_name) + "】");
                    break;
            }
        }

    }

    /**
     * Always resets the start and end text, but replaces the content only when `asBase` and its
     * step list are non-null; otherwise the content keeps its earlier text.
     */
    public void setASData(ASBase asBase) {
        startContentView.setText("找到");
        endContentView.setText("");
        if (asBase != null && asBase.step != null) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < asBase.step.size(); i++) {
                ASStepBean stepBean = asBase.step.get(i);
                // A step is skipped when its click type is "system" or its `find_text` is empty.
                // For example, steps with texts A (ordinary click), B (system) and C give "【A】", a
                // newline, then "【C】".
                if (!TextUtils.equals(stepBean.getClick_type(), "system") && !TextUtils.isEmpty(stepBean.find_text)) {
                    // The newline is keyed to the buffer, so only lines after the first get one.
                    if (buffer.length() > 0) {
                        buffer.append("\n" + "【" + stepBean.find_text + "】");
                    } else {
                        buffer.append("【" + stepBean.find_text + "】");
                    }
                }
            }
            // If every step is filtered out, the content becomes an empty string.
            contentView.setText(buffer.toString());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dismisses on every touch event that reaches this view, such as each down, move and up,
        // so the listener can be called several times in one gesture.
        if (dismissListener != null)
            dismissListener.dismiss();
        return super.onTouchEvent(event);
    }
}
