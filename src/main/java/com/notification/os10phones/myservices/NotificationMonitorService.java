/*
 * Keeps a static snapshot of the system's active notifications for getCurrentNotifications. It
 * rereads getActiveNotifications on connect, on every post and removal, and after each cancel. A
 * receiver registered in onCreate and unregistered in onDestroy listens for the NLSCONTROL action.
 * For the cancel_position command it cancels the notification whose key arrives in the key extra.
 */
package com.notification.os10phones.myservices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * The app's notification listener. It keeps the notifications currently posted for
 * NotificationCollectTask, and cancels one in the system when the panel asks for it with the
 * NLSCONTROL broadcast.
 */
public class NotificationMonitorService extends NotificationListenerService {
    /**
     * Null until the listener first connects. Each refresh replaces the whole array rather than
     * editing it.
     */
    private static StatusBarNotification[] currentNotifications;

    private final BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("cancel_position".equals(intent.getStringExtra("command"))) {
                cancelNotification(intent.getStringExtra("key"));
                // Refreshed here as well, so the snapshot does not depend on onNotificationRemoved
                // arriving.
                currentNotifications = getActiveNotifications();
            }
        }
    };

    public static StatusBarNotification[] getCurrentNotifications() {
        return currentNotifications;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered as not exported, so broadcasts from other apps do not reach this receiver.
        registerReceiver(controlReceiver, new IntentFilter("com.approphoneos.inotystyleios.NLSCONTROL"),
                RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(controlReceiver);
        super.onDestroy();
    }

    @Override
    public void onListenerConnected() {
        currentNotifications = getActiveNotifications();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // The posted notification is ignored and the whole list is reread, which also catches
        // updates to notifications already shown.
        currentNotifications = getActiveNotifications();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        currentNotifications = getActiveNotifications();
    }
}
