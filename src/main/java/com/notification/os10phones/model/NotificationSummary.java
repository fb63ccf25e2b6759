package com.notification.os10phones.model;

public class NotificationSummary {

    private String packageName;
    private long time;
    private String title;

    /**
     * The third argument is stored as the title, and only the title has a getter.
     */
    public NotificationSummary(String inName, final long inTime, final String inDesc) {
        packageName = inName;
        time = inTime;
        title = inDesc;
    }

    public String getTitle() {
        return title;
    }
}
