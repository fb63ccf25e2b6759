/*
 * Holds one app's data. Every field is set once in the constructor and never changed, and the
 * getters expose name, package name and icon.
 */
package com.notification.os10phones.model;

import android.graphics.drawable.Drawable;

/**
 * One installed application, as listed by AppList.
 */
public class AppInfo {

    private String name;
    private String packageName;
    private String version;
    private int versionCode;
    private Drawable icon;

    public AppInfo(String name, String packageName, String version, int versionCode, Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.version = version;
        this.versionCode = versionCode;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        // The package name is the identifier the package manager knows the app by.
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }
}
