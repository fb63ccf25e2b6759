/*
 * Reads calendar events through the calendar content provider into one static list shared by all
 * callers. Each call to loadEvents empties and refills that list and returns the same list object.
 * A list held from an earlier call therefore changes when loadEvents runs again. Without the
 * calendar permission, the list is returned empty.
 */
package com.notification.os10phones.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.notification.os10phones.model.UsageEntry;

import java.util.ArrayList;

public class CalendarReader {
    public static ArrayList<UsageEntry> events = new ArrayList<>();

    public static ArrayList<UsageEntry> loadEvents(Context activity) {

        ContentResolver cr = activity.getContentResolver();
        Uri uri = Uri.parse("content://com.android.calendar/events");
        // Without the calendar permission the provider refuses the query, so no events are read.
        if (activity.checkSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            events.clear();
            return events;
        }
        // Calendar id and location are requested but never copied into entries; only title,
        // description, start and end are stored.
        Cursor cursor = cr.query(uri, new String[]{CalendarContract.Events.CALENDAR_ID
                , CalendarContract.Events.TITLE
                , CalendarContract.Events.DESCRIPTION
                , CalendarContract.Events.DTSTART
                , CalendarContract.Events.DTEND
                , CalendarContract.Events.EVENT_LOCATION}, null, null, null);

        events.clear();
        // moveToFirst returns false for an empty result, so the list stays empty.
        if (cursor.moveToFirst()) {


            do {
                try {
                    UsageEntry entry = new UsageEntry();
                    entry.setTitle(cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE)));
                    entry.setDescription(cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION)));
                    // Start and end are read as longs because the provider stores them as epoch
                    // milliseconds.
                    entry.setStartTime(cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART)));
                    entry.setEndTime(cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTEND)));
                    events.add(entry);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return events;

    }

}
