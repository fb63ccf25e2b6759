package com.notification.os10phones.model;

/**
 * One calendar span whose start and end are epoch milliseconds, checked inclusively against the
 * current time by UsageLoadTask.
 */
public class UsageEntry {

    private String packageName;
    private String label;
    private long startTime;
    private long endTime;

    public String getPackageName() {
        return packageName;
    }

    public void setStartTime(long start) {
        startTime = start;
    }

    public void setPackageName(String pkg) {
        packageName = pkg;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long end) {
        endTime = end;
    }

    public void setLabel(String label_) {
        label = label_;
    }

    public long getEndTime() {
        return endTime;
    }
}
