/*
 * Checks whether this app holds notification listener access by reading the secure setting that
 * lists the enabled listeners.
 */
package com.notification.os10phones.util;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class NotificationAccess {
    public static boolean isNotificationListenerEnabled(Context context) {
        String pkgName = context.getPackageName();
        // Colon-separated list of flattened component names with listener access
        final String flat = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // Entries that do not parse as a component give null and are skipped. A match
                // needs only the same package name, whatever the class, so any listener belonging
                // to this app counts.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
