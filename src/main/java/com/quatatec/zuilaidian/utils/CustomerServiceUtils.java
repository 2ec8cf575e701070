package com.quatatec.zuilaidian.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Customer service is reached through WeChat.
 */
public class CustomerServiceUtils {

    public static void openCustomerService(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }
}
