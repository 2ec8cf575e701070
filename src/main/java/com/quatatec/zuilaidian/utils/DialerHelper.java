/*
 * Builds the app's confirmation dialogs and bottom popups, and sends the user to the system
 * screens for choosing the default phone app. Each show method inflates a layout and wires its
 * buttons to dismiss first and then call the supplied listener or callback; no state is kept
 * between calls. The call-permission dialog reads RingtoneHelper.isDefaultDialer once. On the
 * matching button it either leads the user to make this app the default
 * (openDefaultDialerSettings, chosen per device model) or hands the role back to another dialer
 * (requestDefaultDialer). That other dialer's package comes from getDefaultDialerPackage, which
 * tries a system query, then a scan of installed dialers, then a manufacturer-based constant.
 */
package com.quatatec.zuilaidian.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatatec.asmhelp.util.DeviceInfo;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.base.BaseDialog;
import com.quatatec.zuilaidian.common.CacheCleanListener;
import com.quatatec.zuilaidian.common.ViewClickListener;
import com.quatatec.zuilaidian.ui.main.activity.fix.SystemTipsActivity;
import com.quatatec.zuilaidian.ui.main.widget.StateButton;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;

import java.util.List;

public class DialerHelper {
    // 原包名配置（兼容版本）
    private static final String DIALER_PACKAGE = "com.android.dialer";
    /**
     * Last-resort answer of getDefaultDialerPackage when the manufacturer does not match
     * VIVO_MANUFACTURER.
     */
    private static final String CONTACTS_PACKAGE = "com.android.contacts";
    /**
     * Compared with Build.MANUFACTURER ignoring case; a match makes the last-resort answer
     * DIALER_PACKAGE instead of CONTACTS_PACKAGE.
     */
    public static final String VIVO_MANUFACTURER = "vivo";
    /**
     * 显示退出登录确认对话框
     */
    public static void showLogoutDialog(Context context, String message, final CacheCleanListener listener) {
        // The cast requires context to be an Activity, or a ClassCastException is thrown. While
        // the activity is finishing nothing is shown and the listener is never called.
        if (((Activity) context).isFinishing()) {
            return;
        }
        final BaseDialog dialog = new BaseDialog(context, R.style.base_dialog_style);
        dialog.setContentView(R.layout.logout_dlog);
        dialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch closes it, so from the user's side only the
        // two buttons end the dialog.
        dialog.setCancelable(false);
        dialog.setGravity(BaseDialog.GRAVITY_CENTER);
        dialog.setWidthRatio(0.0d);
        dialog.setHeightRatio(0.465f);
        dialog.applyLayout();
        dialog.show();

        // Views are looked up after show. The listener must be non-null because both buttons call
        // it without a check.
        final TextView tvContext = (TextView) dialog
                .findViewById(R.id.content);
        tvContext.setText(message);
        final Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
        final Button btnCancle = (Button) dialog
                .findViewById(R.id.btnCancle);
        // 点击“确定”
        btnOk.setOnClickListener(v -> {
            // Dismissing before the callback means the dialog is already gone even if the listener
            // throws.
            dialog.dismiss();
            listener.onConfirm();
        });
        // 点击“取消”
        btnCancle.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onCancel();
        });
    }


    /**
     * Asks whether the app should keep or take the default phone app role; the texts and the
     * meaning of each button depend on isDefault. When already default, the left button hands the
     * role to another dialer and the right one only closes. When not default, the left one only
     * closes and the right one opens the settings route that makes this app default. A non-null
     * callback hears every dismissal, whichever control caused it.
     */
    public static void showCallPermissionDialog(final Activity activity, DismissCallback callback) {
        // Read once; the button handlers use this captured value, so a change while the dialog is
        // open does not switch their behaviour.
        boolean isDefault = RingtoneHelper.isDefaultDialer();
        Dialog dialog = new Dialog(activity, R.style.base_dialog_style);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_call_default, null);

        StateButton btnContinue = view.findViewById(R.id.left_btn);
        StateButton btnChange = view.findViewById(R.id.right_btn);
        TextView tvContent = view.findViewById(R.id.change_call_tools_tv);
        if (isDefault) {
            tvContent.setText("仍然建议您开启权限\n关闭后来电秀可能无法展示");
            btnContinue.setText("继续关闭");
            btnChange.setText("保持开启");
        } else {
            tvContent.setText("建议开启来电页面替换权限\n防止来电秀失效哦");
            btnContinue.setText("下次再说");
            btnChange.setText("立即开启");
        }
        // The close icon only dismisses, but the dismiss listener set below still reports it to
        // the callback.
        view.findViewById(R.id.close_iv).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dialog.dismiss();
            }
        });

        btnContinue.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dialog.dismiss();
                if (isDefault) {
                    // Asks the system to make the package from getDefaultDialerPackage the
                    // default, which takes the role away from this app.
                    DialerHelper.requestDefaultDialer(activity);
                }
            }
        });

        btnChange.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dialog.dismiss();
                if (!isDefault) {
                    // Passes this app's own package so that it becomes the candidate default
                    // dialer.
                    DialerHelper.openDefaultDialerSettings(activity, activity.getPackageName());
                }
            }
        });

        // Set before show, so the close icon and both buttons all report through notifyDismiss.
        dialog.setOnDismissListener(dialogInterface -> notifyDismiss(callback, dialogInterface));

        dialog.setContentView(view);
        // Not cancelable, so the back key and outside touches do nothing; only the three controls
        // close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }




    /**
     * The DialogInterface is not used, and a null callback is ignored, so callers may pass null.
     */
    private static void notifyDismiss(DismissCallback callback, DialogInterface dialogInterface) {
        if (callback != null) {
            callback.onDismiss();
        }
    }

    /**
     * Told when the call-permission dialog is dismissed by any of its controls.
     */
    public interface DismissCallback {
        void onDismiss();
    }
    /**
     * Only the right button calls callback.onContinue. The left button, the close icon, the back
     * key and an outside touch all just close the dialog without telling the caller.
     */
    public static void showContinueDialog(final Activity activity, ContinueCallback callback) {
        Dialog dialog = new Dialog(activity, R.style.base_dialog_style);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ask_is_continue, null);
        StateButton btnContinue = view.findViewById(R.id.left_btn);
        StateButton btnChange = view.findViewById(R.id.right_btn);
        view.findViewById(R.id.close_iv).setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dialog.dismiss();
            }
        });

        btnContinue.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dialog.dismiss();
            }
        });

        btnChange.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dialog.dismiss();
                // A null callback is allowed and makes this button a plain close.
                if (callback != null)
                    callback.onContinue();
            }
        });

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    /**
     * Invoked only from the right button of the continue dialog, after that dialog has been
     * dismissed.
     */
    public interface ContinueCallback {
        void onContinue();
    }


    /**
     * 显示清除缓存
     */
    public static void showCacheCleanDialog(Context context, final CacheCleanListener listener) {
        // Same Activity requirement and finishing check as showLogoutDialog.
        if (((Activity) context).isFinishing()) {
            return;
        }
        final BaseDialog dialog = new BaseDialog(context, R.style.BottomDialogAnimation);
        dialog.setContentView(R.layout.cach_clean_dlg);
        // Unlike the logout dialog, this one closes on the back key or an outside touch, and in
        // that case neither listener method is called.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setGravity(BaseDialog.GRAVITY_BOTTOM);
        dialog.setWidthRatio(0.0d);
        dialog.setHeightDp(111.0f);
        dialog.applyLayout();
        dialog.show();

        final TextView cacheItem = (TextView) dialog
                .findViewById(R.id.tvCacheItem);
        final TextView btnCancle = (TextView) dialog
                .findViewById(R.id.tvCancleItem);
        // 点击“确定”
        cacheItem.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onConfirm();
        });
        // 点击“取消”
        btnCancle.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onCancel();
        });
    }

    /**
     * 显示清除缓存
     */
    public static void showCacheCleanPopup(View anchorView, Context context, final CacheCleanListener listener) {
        // Popup form of the cache-clean sheet using the same layout. It is inflated without a
        // parent, spans the full width, wraps its height and is placed at the bottom of
        // anchorView's window.
        View view = LayoutInflater.from(context).inflate(R.layout.cach_clean_dlg, null, false);
        final TextView cacheItem = (TextView) view
                .findViewById(R.id.tvCacheItem);
        final TextView btnCancle = (TextView) view
                .findViewById(R.id.tvCancleItem);

        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.anim.gift_slide_out_bottom);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // The popup is shown at the bottom of the window that holds anchorView.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        // 点击“确定”
        cacheItem.setOnClickListener(v -> {
            // Listeners are attached after showing. The listener must be non-null because both
            // items call it directly.
            popupWindow.dismiss();
            listener.onConfirm();
        });
        // 点击“取消”
        btnCancle.setOnClickListener(v -> {
            popupWindow.dismiss();
            listener.onCancel();
        });
    }





    /**
     * 跳转到系统默认应用设置页面（指定设备标签）
     */
    private static void openDefaultDialerSettings(Activity activity, String packageName) {
        // Every model lookup and launch sits inside one try. An intent that no activity resolves,
        // or any other exception here, ends in a toast instead of a crash.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Model names are matched ignoring case, and this single model gets the
                // notification access screen rather than a dialer chooser.
                if (DeviceInfo.getModel().equalsIgnoreCase("NTS-AL00")) {
                    // 通知使用权页面
                    Intent intent1 = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent1);
                } else if (DeviceInfo.getModel().equalsIgnoreCase("HUAWEI MLA-AL10")
                        || DeviceInfo.getModel().equalsIgnoreCase("NCE-AL10")
                        || DeviceInfo.getModel().equalsIgnoreCase("CAM-AL00")
                        || DeviceInfo.getModel().equalsIgnoreCase("DLI-AL10")
                        || DeviceInfo.getModel().equalsIgnoreCase("JMM-AL10")
                ) {
                    // 直接跳转默认应用设置页面
                    Intent intent2 = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                    // Holds the menu labels shown by SystemTipsActivity as the path to follow.
                    // Each model group picks both the settings activity to open and its own label
                    // path.
                    String[] strings;
                    if (DeviceInfo.getModel().equalsIgnoreCase("HUAWEI MLA-AL10")) {
                        intent2.setComponent(new ComponentName(
                                "com.android.settings",
                                "com.android.settings.Settings$AdvancedAppsActivity"));
                        strings = new String[]{"默认应用设置", "拨号", "3D动态壁纸"};
                    } else if (DeviceInfo.getModel().equalsIgnoreCase("CAM-AL00")
                            || DeviceInfo.getModel().equalsIgnoreCase("NCE-AL10")) {
                        intent2.setComponent(new ComponentName(
                                "com.android.settings",
                                "com.android.settings.Settings$ManageApplicationsActivity"));//高级
                        strings = new String[]{"高级", "默认应用设置", "拨号", "3D动态壁纸"};
                    } else if (DeviceInfo.getModel().equalsIgnoreCase("DLI-AL10")
                            || DeviceInfo.getModel().equalsIgnoreCase("JMM-AL10")) {
                        intent2.setComponent(new ComponentName(
                                "com.android.settings",
                                "com.android.settings.Settings$ManageApplicationsActivity"));//设置
                        strings = new String[]{"设置", "默认应用设置", "拨号", "3D动态壁纸"};
                    } else {
                        intent2.setComponent(new ComponentName(
                                "com.android.settings",
                                "com.android.settings.Settings$AdvancedAppsActivity"));//高级
                        strings = new String[]{"默认应用设置", "拨号", "3D动态壁纸"};
                    }
                    // The explicit component makes this named settings activity open regardless of
                    // the action. The tip is posted 600 ms later on a Handler bound to the calling
                    // thread's looper, so it starts after the settings screen has been launched.
                    activity.startActivity(intent2);
                    // 稍后显示操作路径提示
                    new Handler().postDelayed(() -> openSystemTips(activity, strings), 600);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 标准方式：请求更换默认拨号应用
                    Intent intent5 = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                    intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent5.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName);
                    activity.startActivity(intent5);
                }

            } else {
                // 通知使用权页面
                Intent intent0 = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                intent0.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent0);
            }
        } catch (Exception e) {
            ToastUtils.show("暂不支持此功能");
        }
    }

    /**
     * The label path travels as a String[] extra under the key extra_as_custom, which
     * SystemTipsActivity must read with the same key.
     */
    private static void openSystemTips(Activity activity, String[] strings) {
        activity.startActivity(new Intent(activity, SystemTipsActivity.class).putExtra("extra_as_custom", strings));
    }

    /**
     * 请求设置为默认电话应用（Android 6+ 使用）
     */
    private static void requestDefaultDialer(Activity activity) {
        // On M and above, asks the system to make another dialer the default, using the package
        // from getDefaultDialerPackage. The outcome returns to the activity's onActivityResult
        // with request code 10011. Below M, the notification access screen opens instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
            intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                    getDefaultDialerPackage(activity));
            activity.startActivityForResult(intent, 10011);
        } else {
            // 通知使用权页面
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }





    /**
     * 获取系统默认电话应用包名（完整兼容）
     */
    public static String getDefaultDialerPackage(Context context) {
        // 1. 系统API（Android 5.0+）
        String pkg = getSystemDialerPackage(context);
        // Each step returns as soon as it finds a package, so the result is never null: if both
        // lookups fail, the constant chosen by manufacturer is returned.
        if (pkg != null) return pkg;

        // 2. 包名扫描
        pkg = findInstalledDialerPackage(context);
        if (pkg != null) return pkg;

        // 3. 兜底：厂商判断
        return Build.MANUFACTURER.equalsIgnoreCase(DialerHelper.VIVO_MANUFACTURER) ?
                DIALER_PACKAGE : CONTACTS_PACKAGE;
    }

    /**
     * 方法1：系统API（5.0+）
     */
    @SuppressLint("WrongConstant")
    private static String getSystemDialerPackage(Context context) {
        // Below Lollipop there is no telecom service, so null sends the caller on to the package
        // scan.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return null;
        try {
            Object telecomManager = context.getSystemService(Context.TELECOM_SERVICE); // 反射获取，避免低版本报错
            // Called by name through ReflectUtils with no arguments. Any exception, including a
            // failed cast of a non-String result, yields null and moves the caller to the next
            // step.
            Object systemDialerPackage = ReflectUtils.invokeMethod(
                    telecomManager,
                    "getSystemDialerPackage",
                    (Class<?>[]) null,
                    new Object[]{}
            );
            return (String) systemDialerPackage;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 方法2：扫描安装的拨号应用包名
     */
    private static String findInstalledDialerPackage(Context context) {
        // The installed-dialer list comes from a hidden platform class by reflection. Any failure
        // leaves it null, and the method then returns null.
        List<String> installedDialers = null;
        try {
            installedDialers = (List<String>) ReflectUtils.invokeStaticMethod(
                    "android.telecom.DefaultDialerManager",
                    "getInstalledDialerApplications",
                    new Class<?>[]{Context.class},
                    new Object[]{context});
        } catch (Exception e) {
        }
        if (installedDialers == null || installedDialers.isEmpty()) return null;

        // 优先找系统应用
        for (String pkg : installedDialers) {
            // The first pass prefers packages whose names contain either marker substring,
            // skipping this app; [own app, com.example.phone, com.android.dialer] returns
            // com.android.dialer. The second pass takes the first package that is not this app, so
            // [own app, com.example.phone] returns com.example.phone, and a list holding only this
            // app gives null.
            if (!pkg.equals(context.getPackageName()) &&
                    (pkg.contains("android") || pkg.contains("google"))) {
                return pkg;
            }
        }
        // 其他拨号应用
        for (String pkg : installedDialers) {
            if (!pkg.equals(context.getPackageName())) {
                return pkg;
            }
        }
        return null;
    }
}
