/*
 * Reads the notifications currently posted to the status bar, held by NotificationMonitorService,
 * on a background thread and turns each into a NotificationInfo. Titled notifications go into one
 * list, grouped by package. Untitled ones that carry a custom content view go into a second list,
 * and the rest are dropped. doInBackground delegates to collectNotifications, which fills the two
 * instance lists. onPostExecute then runs deliverResult on the main thread, which hands both lists
 * to the callback. Because the lists live on the instance and AsyncTask runs only after the
 * background step ends, the callback always sees them fully built.
 */
package com.notification.os10phones.loader;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.notification.os10phones.R;
import com.notification.os10phones.util.NotificationAccess;
import com.notification.os10phones.model.NotificationInfo;
import com.notification.os10phones.myservices.NotificationMonitorService;

import java.util.ArrayList;
import java.util.Objects;

public class NotificationCollectTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private NotificationCallback callback;
    /**
     * Filled only by the background pass and handed to the callback afterwards; entries are
     * ordered so that each package's notifications sit together.
     */
    private ArrayList<NotificationInfo> titledNotifications = new ArrayList<NotificationInfo>();
    /**
     * Filled in arrival order, and every entry keeps the default sortOrder of 0.
     */
    private ArrayList<NotificationInfo> customNotifications = new ArrayList<NotificationInfo>();

    public NotificationCollectTask(final Context context, final NotificationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected Void collectNotifications(Void... params) {
        // When access is off or the service holds nothing, both lists stay empty, but the callback
        // still fires with them.
        if (NotificationAccess.isNotificationListenerEnabled(context) && NotificationMonitorService.getCurrentNotifications() != null) {
            StatusBarNotification[] notifications = NotificationMonitorService.getCurrentNotifications();
            // Counts only titled notifications, so the values it hands out can skip numbers once
            // entries are regrouped below.
            long sortOrder = 0;
            if (notifications != null) {
                PackageManager packageManager = context.getApplicationContext().getPackageManager();
                for (int i = 0; i < notifications.length; i++) {
                    NotificationInfo notifInfo = new NotificationInfo();
                    String appName = "";
                    Bundle extras = notifications[i].getNotification().extras;
                    // A notification without extras is left out of both lists.
                    if (extras == null)
                        continue;
                    ApplicationInfo info = null;
                    // A failed lookup leaves info null, so the app name becomes "(unknown)", the
                    // app icon null and the titled icon resource id 0.
                    try {
                        info = packageManager.getApplicationInfo(notifications[i].getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    appName = (String) (info != null ? packageManager.getApplicationLabel(info) : "(unknown)");
                    // Objects.toString with a null default keeps a missing title or text as null
                    // rather than the string "null"; a null title sends the notification to the
                    // custom-view branch.
                    String title = Objects.toString(extras.getCharSequence(Notification.EXTRA_TITLE), null);
                    String text = Objects.toString(extras.getCharSequence(Notification.EXTRA_TEXT), null);
                    // Bundle.getInt yields 0 when the extra is absent.
                    int iconResId = extras.getInt(Notification.EXTRA_SMALL_ICON);
                    int largeIconResId = extras.getInt(Notification.EXTRA_LARGE_ICON);
                    Bitmap bitmap = notifications[i].getNotification().largeIcon;
                    PendingIntent intent = notifications[i].getNotification().contentIntent;
                    Drawable icon = info != null ? info.loadIcon(packageManager) : null;
                    long time = notifications[i].getPostTime();
                    if (title != null && appName != null) {
                        // Notification keys exist only from API 20, so on older devices the key
                        // stays null.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                            notifInfo.setKey(notifications[i].getKey());
                        }
                        // Because && binds tighter than ||, this is true when the notification has
                        // at least one action, or when it has no text at all.
                        notifInfo.setHasActions(notifications[i].getNotification().actions != null && notifications[i].getNotification().actions.length > 0 || text == null);
                        // The index is the position in the source array, which counts skipped
                        // notifications too, so indexes can have gaps.
                        notifInfo.setIndex(i);
                        notifInfo.setNotificationId(notifications[i].getId());
                        notifInfo.setAppName(appName);
                        notifInfo.setPackageName(notifications[i].getPackageName());
                        notifInfo.setTag(notifications[i].getTag());
                        notifInfo.setFlags(notifications[i].getNotification().flags);
                        notifInfo.setTitle(title);
                        notifInfo.setText(text);
                        // In this branch the icon id comes from the owning app's ApplicationInfo,
                        // not from the notification's small-icon extra.
                        notifInfo.setIconResId(info != null ? info.icon : 0);
                        notifInfo.setAppIcon(icon);
                        // Notifications posted by this app itself (package names compared without
                        // case) are shown as "System" with the star icon.
                        if (notifications[i].getPackageName().equalsIgnoreCase(context.getPackageName())) {
                            notifInfo.setAppName("System");
                            notifInfo.setAppIcon(context.getResources().getDrawable(R.drawable.ic_star));
                        }
                        notifInfo.setLargeIconResId(largeIconResId);
                        notifInfo.setLargeIcon(bitmap);
                        notifInfo.setPostTime(time);
                        notifInfo.setContentIntent(intent);
                        // The counter's current value is assigned and then incremented.
                        notifInfo.setSortOrder(sortOrder++);

                        // Place it right after the first entry of the same package, sharing that entry's sort order
                        boolean inserted = false;
                        // Finds the first listed entry of the same package, copies its sortOrder
                        // and inserts the new entry just after it; the k++ always runs inside the
                        // loop. Example: with [A(0), B(1)], a new A gets order 0 and goes to
                        // position 1, giving [A, A', B]. A later A'' also lands at 1, giving [A,
                        // A'', A', B], so newer entries of a package come before older ones after
                        // the first. Here the counter's value 2 was used and then replaced, so the
                        // next new package gets 3.
                        for (int k = 0; k < titledNotifications.size(); k++) {
                            if (i != k && notifInfo.getPackageName().equals(titledNotifications.get(k).getPackageName())) {
                                notifInfo.setSortOrder(titledNotifications.get(k).getSortOrder());
                                if (k < titledNotifications.size()) {
                                    k++;
                                }
                                titledNotifications.add(k, notifInfo);
                                inserted = true;
                                break;
                            }
                        }
                        // With no entry of the same package listed yet, the entry goes to the end
                        // and keeps its own fresh sortOrder.
                        if (!inserted) {
                            titledNotifications.add(notifInfo);
                        }
                    } else {
                        // Without a title, only notifications that carry a custom content view are kept
                        if (notifications[i].getNotification().contentView != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                                notifInfo.setKey(notifications[i].getKey());
                            }
                            notifInfo.setHasActions(notifications[i].getNotification().actions != null && notifications[i].getNotification().actions.length > 0);
                            notifInfo.setIndex(i);
                            notifInfo.setNotificationId(notifications[i].getId());
                            notifInfo.setPackageName(notifications[i].getPackageName());
                            notifInfo.setTag(notifications[i].getTag());
                            notifInfo.setFlags(notifications[i].getNotification().flags);
                            notifInfo.setContentView(notifications[i].getNotification().contentView);
                            notifInfo.setAppName(appName);
                            // Unlike the titled branch, the icon id here is the notification's
                            // small-icon extra, or 0 when it is absent.
                            notifInfo.setIconResId(iconResId);
                            notifInfo.setLargeIconResId(largeIconResId);
                            notifInfo.setContentIntent(intent);
                            notifInfo.setLargeIcon(bitmap);
                            notifInfo.setAppIcon(icon);
                            notifInfo.setPostTime(time);
                            customNotifications.add(notifInfo);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs on the main thread through onPostExecute. The callback receives the live instance
     * lists, custom-view entries first and titled entries second.
     */
    protected void deliverResult(Void param) {
        super.onPostExecute(param);

        callback.onNotificationsCollected(customNotifications, titledNotifications);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override protected Void doInBackground(Void ...params) {
        return collectNotifications(params);
    }

    @Override protected void onPostExecute(Void param) {
        deliverResult(param);
    }

}
