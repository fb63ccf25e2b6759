/*
 * Handles clicks on the Tomorrow entry and falls back to the same clock time one day ahead. It
 * opens the calendar through TodayEventClickListener's openCalendarAt.
 */
package com.notification.os10phones.customviews.partial;

import android.view.View;

import java.util.Calendar;

/**
 * Opens the phone's calendar at the start of tomorrow's event, or at this time tomorrow when there
 * is none, then collapses the panel.
 */
class TomorrowEventClickListener implements View.OnClickListener {
    final ToDayPartial owner;

    TomorrowEventClickListener(ToDayPartial owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Calendar tomorrow = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over months and years, so 31 January at 09:00 becomes 1
        // February at 09:00.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        long time = owner.tomorrowEvent != null ? owner.tomorrowEvent.getStartTime() : tomorrow.getTimeInMillis();
        TodayEventClickListener.openCalendarAt(time);
    }
}
