/*
 * Handles clicks on the Today entry. It reads the owner's todayEvent when the click happens, not
 * when the listener is built, and passes that start time to openCalendarAt, which the Tomorrow
 * listener shares.
 */
package com.notification.os10phones.customviews.partial;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.notification.os10phones.myservices.NotifyService;

/**
 * Opens the phone's calendar at the start of today's event, or now when there is none,
 * then collapses the panel.
 */
class TodayEventClickListener implements View.OnClickListener {
    final ToDayPartial owner;

    TodayEventClickListener(ToDayPartial owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        long time = owner.todayEvent != null ? owner.todayEvent.getStartTime() : System.currentTimeMillis();
        openCalendarAt(time);
    }

    /**
     * Opens the phone's calendar at the given time and collapses the panel.
     */
    static void openCalendarAt(long time) {
        // The time is in epoch milliseconds, appended as the last segment of the calendar's time
        // URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.calendar/time/" + time));
        // Needed because the platform refuses to start an activity from a context that is not an
        // activity unless this flag is set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ToDayPartial.context.startActivity(intent);
        // Assumes NotifyService is running, as it is while its panel is shown. getInstance returns
        // null otherwise.
        NotifyService.getInstance().controller.collapse();
    }
}
