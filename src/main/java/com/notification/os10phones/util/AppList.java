/*
 * Builds an in-memory snapshot of installed packages and filters it by display label. The
 * constructor loads the list once through loadInstalledApps, and searchApps then scans only that
 * snapshot. Packages installed later are not seen until a new AppList is created.
 */
package com.notification.os10phones.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.notification.os10phones.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppList {

    private List<AppInfo> apps;
    private Context context;

    public AppList(Context ctx) {
        context = ctx;
        apps = loadInstalledApps(ctx);
    }

    public List<AppInfo> loadInstalledApps(Context ctx) {
        List<AppInfo> rawAppList = new ArrayList<>();

        PackageManager pm = ctx.getPackageManager();
        // Flag 0 asks for no extra package data; the label, version and icon are all loaded
        // through each package's applicationInfo.
        List<PackageInfo> appPacks = pm.getInstalledPackages(0);
        for (int i = 0; i < appPacks.size(); i++) {
            PackageInfo p = appPacks.get(i);
            String appName = p.applicationInfo.loadLabel(pm).toString();
            String packageName = p.packageName;
            String version = p.versionName;
            int versionCode = p.versionCode;
            Drawable icon = p.applicationInfo.loadIcon(pm);
            rawAppList.add(new AppInfo(appName, packageName, version, versionCode, icon));
        }
        return rawAppList;
    }

    public List<AppInfo> searchApps(String query) {
        List<AppInfo> matches = new ArrayList<>();
        for (AppInfo entry:apps) {
            // Case-insensitive substring match on the label; an empty query matches every app,
            // since "" is contained in any name.
            if (entry.getName().toLowerCase().contains(query.toLowerCase())) {
                matches.add(entry);
            }
        }
        return matches;
    }
}
