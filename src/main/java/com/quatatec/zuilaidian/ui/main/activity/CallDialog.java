/*
 * Shows a floating system-level window with a phone number, a formatted call duration and close,
 * dial and SMS buttons. The constructor formats the duration and adds the window at once through
 * attach. attach inflates the layout, fills the text views through bindViews and sizes the window
 * to the screen. Each button handler ends with dismiss, which removes the view and drops the
 * WindowManager reference, so one instance is shown once.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;

public class CallDialog {

    private Context context;
    private View rootView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private int screenWidth;
    private int screenHeight;
    private String phoneNumber;
    private String callTime;

    private TextView timeView;
    private TextView phoneNumView;

    /**
     * time is passed through RingtoneHelper.formatDuration before it is displayed, and the window
     * is on screen as soon as the constructor returns.
     */
    public CallDialog(Context context, String phoneNum, int time) {
        this.phoneNumber = phoneNum;
        this.callTime = RingtoneHelper.formatDuration(time);
        attach(context);
    }

    private void attach(Context context) {
        this.context = context;

        // Inflated with a null parent because the view is attached to the WindowManager rather
        // than to an existing view hierarchy.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.activity_talk_dialog, null);
        bindViews();

        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);// 获取WindowManager
        layoutParams = new WindowManager.LayoutParams();

        //设定为系统级窗口
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        // 像素格式
        layoutParams.format = PixelFormat.RGBA_8888;
        // 居中显示
        layoutParams.gravity = Gravity.CENTER;
        // 不获取焦点、全屏
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParams.alpha = 1.0f;
        // Truncated to an int: on a screen 1080 pixels wide, 1080 × 0.695 = 750.6 becomes a
        // 750-pixel-wide window.
        layoutParams.width = (int) (screenWidth * 0.695); // 屏宽的0.695
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应

        windowManager.addView(rootView, layoutParams);
    }

    /*绑定相关的View*/
    private void bindViews() {
        timeView = (TextView) rootView.findViewById(R.id.tvPhoneTime);
        phoneNumView = (TextView) rootView.findViewById(R.id.tvPhoneNum);
        timeView.setText("通话：" + this.callTime);
        phoneNumView.setText(this.phoneNumber);
        rootView.findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);
        rootView.findViewById(R.id.ivCall).setOnClickListener(this::onCallClick);
        rootView.findViewById(R.id.ivSMS).setOnClickListener(this::onSmsClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call; the
     * window then closes.
     */
    private void onCallClick(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        context.startActivity(intent);
        dismiss();
    }

    private void onSmsClick(View view) {
        Uri smsToUri = Uri.parse("smsto:"+phoneNumber);
        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
        context.startActivity(intent);
        dismiss();
    }

    /**
     * Must run at most once per instance: after it, windowManager is null, so a further call would
     * throw a NullPointerException.
     */
    private void dismiss() {
        windowManager.removeView(rootView);
        windowManager = null;
    }
}
