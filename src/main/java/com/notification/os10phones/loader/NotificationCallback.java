/*
 * Receives both result lists from one collection pass: notifications with custom content views
 * first, then titled notifications.
 */
package com.notification.os10phones.loader;

import com.notification.os10phones.model.NotificationInfo;

import java.util.ArrayList;

public interface NotificationCallback {

    void onNotificationsCollected(ArrayList<NotificationInfo> customNotifications, ArrayList<NotificationInfo> titledNotifications);
}
