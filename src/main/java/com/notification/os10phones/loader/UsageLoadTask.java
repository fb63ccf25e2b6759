/*
 * Loads calendar entries through CalendarReader on a background thread, picks the entry that
 * covers the present moment and the one that covers the same moment a day later, and passes both
 * to the callback on the main thread. doInBackground and onPostExecute only delegate to
 * loadEntries and onEntriesLoaded. The Integer parameters are accepted but not used.
 */
package com.notification.os10phones.loader;

import android.content.Context;
import android.os.AsyncTask;

import com.notification.os10phones.util.CalendarReader;
import com.notification.os10phones.model.UsageEntry;

import java.util.ArrayList;
import java.util.Calendar;

public class UsageLoadTask extends AsyncTask<Integer, Void, UsageEntry[]> {

    private Context context;
    private UsageCallback callback;

    public UsageLoadTask(final Context context, final UsageCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Bounds are inclusive at both ends. A later match overwrites an earlier one until both slots
     * are set, and one long entry can fill both slots. Example: an entry from 09:00 today to 10:00
     * tomorrow, checked at 12:00, fills only slot 0, because 12:00 tomorrow is past its end.
     * Unmatched slots stay null.
     */
    private UsageEntry[] pickEntries(ArrayList<UsageEntry> entries) {
        boolean currentSet = false;
        boolean nextSet = false;
        UsageEntry[] resultEntries = new UsageEntry[2];
        for (UsageEntry entry : entries) {
            if (entry.getStartTime() <= System.currentTimeMillis() &&
                    System.currentTimeMillis() <= entry.getEndTime()) {
                resultEntries[0] = entry;
                currentSet = true;
            }

            Calendar nextCal = Calendar.getInstance();
            nextCal.add(Calendar.DAY_OF_MONTH, 1);
            if (entry.getStartTime() <= nextCal.getTimeInMillis() &&
                    nextCal.getTimeInMillis() <= entry.getEndTime()) {
                resultEntries[1] = entry;
                nextSet = true;
            }

            if (currentSet && nextSet) {
                break;
            }
        }
        return resultEntries;

    }

    /**
     * Either argument may be null when no entry covered that moment.
     */
    protected void onEntriesLoaded(UsageEntry[] entries) {
        super.onPostExecute(entries);
        callback.onCurrentEvent(entries[0]);
        callback.onNextEvent(entries[1]);
    }

    protected UsageEntry[] loadEntries(Integer ... params) {
        return pickEntries(CalendarReader.loadEvents(context));
    }

    @Override protected UsageEntry[] doInBackground(Integer ...params) {
        return loadEntries(params);
    }

    @Override protected void onPostExecute(UsageEntry[] entries) {
        onEntriesLoaded(entries);
    }

}
