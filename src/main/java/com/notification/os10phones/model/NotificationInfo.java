/*
 * Plain mutable record of one posted notification, filled field by field while collecting and then
 * read by callback consumers. Some values (icon resource ids, flags, large icon, the actions
 * marker) have only setters here.
 */
package com.notification.os10phones.model;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

public class NotificationInfo {

    private String packageName;
    /**
     * Stays null on devices below API 20, where the collecting code cannot read a key.
     */
    private String key;
    private int notificationId;
    private String title;
    /**
     * Position of the notification in the array it was read from, counting skipped entries.
     */
    private int index;
    /**
     * Grouping value: titled notifications of the same package share the value of the first one
     * listed, and custom-view entries keep 0.
     */
    private long sortOrder;
    /**
     * For titled notifications this is the owning app's icon; for custom-view notifications it is
     * the small-icon extra.
     */
    private int iconResId;
    private int largeIconResId;
    private String tag;
    private long postTime;
    private String appName;
    private String text;
    /**
     * Holds the int notification flags, widened to long.
     */
    private long flags;
    private RemoteViews contentView;
    private Drawable appIcon;
    private PendingIntent contentIntent;
    private Bitmap largeIcon;
    /**
     * For titled notifications this is also true when the text is missing; for custom-view ones it
     * depends on actions alone.
     */
    private boolean hasActions;

    public long getSortOrder() {
        return sortOrder;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSortOrder(long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
    }

    public void setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setContentView(RemoteViews contentView) {
        this.contentView = contentView;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setHasActions(boolean hasActions) {
        this.hasActions = hasActions;
    }

    public String getKey() {
        return key;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getIndex() {
        return index;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLargeIconResId(int largeIconResId) {
        this.largeIconResId = largeIconResId;
    }

    public String getTag() {
        return tag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getPostTime() {
        return postTime;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public RemoteViews getContentView() {
        return contentView;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getAppName() {
        return appName;
    }

}
