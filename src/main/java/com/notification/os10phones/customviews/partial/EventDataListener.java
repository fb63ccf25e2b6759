/*
 * Receives the two results of the usage load task and writes them into its owner's today and
 * tomorrow fields and text views.
 */
package com.notification.os10phones.customviews.partial;

import com.notification.os10phones.R;
import com.notification.os10phones.loader.UsageCallback;
import com.notification.os10phones.model.UsageEntry;

/**
 * Shows the calendar events now and tomorrow; a null entry shows the placeholder string instead.
 */
class EventDataListener implements UsageCallback {
    final ToDayPartial owner;

    EventDataListener(ToDayPartial owner) {
        this.owner = owner;
    }

    @Override
    public void onCurrentEvent(UsageEntry entry) {
        // The entry is stored on the owner even when null, so a missing event replaces any earlier
        // one.
        owner.todayEvent = entry;
        if (entry != null) {
            owner.eventToday.setText(entry.getTitle());
        } else {
            owner.eventToday.setText(R.string.str_noevent_today);
        }
    }

    @Override
    public void onNextEvent(UsageEntry entry) {
        // Same handling as onCurrentEvent, applied to tomorrow's field and text view.
        owner.tomorrowEvent = entry;
        if (entry != null) {
            owner.eventTomorrow.setText(entry.getTitle());
        } else {
            owner.eventTomorrow.setText(R.string.str_noevent_tomorrow);
        }
    }
}
