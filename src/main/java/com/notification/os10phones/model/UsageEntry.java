/*
 * Calendar entry with a title, a description and start and end instants. The loader compares these
 * times with System.currentTimeMillis, so they are epoch milliseconds.
 */
package com.notification.os10phones.model;

public class UsageEntry {

    private String title;
    private String description;
    /**
     * UsageLoadTask counts both ends of the range as covered.
     */
    private long startTime;
    private long endTime;

    public String getTitle() {
        return title;
    }

    public void setStartTime(long start) {
        startTime = start;
    }

    public void setTitle(String eventTitle) {
        title = eventTitle;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long end) {
        endTime = end;
    }

    public void setDescription(String eventDescription) {
        description = eventDescription;
    }

    public long getEndTime() {
        return endTime;
    }
}
