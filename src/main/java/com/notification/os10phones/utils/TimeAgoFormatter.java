/*
 * Measures against the current clock with minute resolution, so a post 300000 ms old reads as five
 * minutes ago, and the text never counts seconds.
 */
package com.notification.os10phones.utils;

import android.text.format.DateUtils;

/**
 * Formats a post time as how long ago it was, such as "5 minutes ago".
 */
public final class TimeAgoFormatter {

    public static String format(long postTime) {
        return DateUtils.getRelativeTimeSpanString(postTime, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
