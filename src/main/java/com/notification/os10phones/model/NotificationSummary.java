/*
 * Record of a name, size and path, set once by the constructor; only the path can be read.
 */
package com.notification.os10phones.model;

public class NotificationSummary {

    private String name;
    private long size;
    private String path;

    public NotificationSummary(String inName, final long inSize, final String inPath) {
        name = inName;
        size = inSize;
        path = inPath;
    }

    public String getPath() {
        return path;
    }
}
