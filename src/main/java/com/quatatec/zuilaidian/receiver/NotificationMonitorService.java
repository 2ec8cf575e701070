/*
 * Hooks into the system notification stream as a NotificationListenerService; the posted and
 * removed handlers take no action on the StatusBarNotification they receive.
 */
package com.quatatec.zuilaidian.receiver;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class NotificationMonitorService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        //通知到来
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        //通知删除
    }
}
