/*
 * Touch handler for the first row of a card in the today panel. On release it fires the
 * notification's content intent, broadcasts a cancel for it, and removes the entry from the
 * panel's list. It then drops the whole card, including any rows added to it later, and collapses
 * the panel.
 */
package com.notification.os10phones.customviews.partial;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.notification.os10phones.model.NotificationInfo;
import com.notification.os10phones.myservices.NotifyService;

class TodayItemTouchListener implements View.OnTouchListener {
    final NotificationInfo event;
    final ToDayPartial owner;

    TodayItemTouchListener(ToDayPartial owner, NotificationInfo event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every event; only ACTION_UP acts, and ACTION_DOWN is accepted so
        // that the UP event arrives.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                try {
                    if (this.event.getContentIntent() != null)
                        this.event.getContentIntent().send();
                } catch (PendingIntent.CanceledException e) {
                    // When send reports the intent as cancelled, the same intent is scheduled with
                    // AlarmManager for the current time.
                    AlarmManager alarmManager = (AlarmManager) ToDayPartial.context.getSystemService(Service.ALARM_SERVICE);
                    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), this.event.getContentIntent());
                }

                // The broadcast goes only to this app's package and carries the same extras as the
                // other cancel paths.
                Intent intent = new Intent("com.approphoneos.inotystyleios.NLSCONTROL");
                intent.setPackage(ToDayPartial.context.getPackageName());
                intent.putExtra("command", "cancel_position");
                intent.putExtra("id", this.event.getNotificationId());
                intent.putExtra("tag", this.event.getTag());
                intent.putExtra("packagename", this.event.getPackageName());
                intent.putExtra("pos", this.event.getIndex());
                if (this.event.getKey() != null)
                    intent.putExtra("key", this.event.getKey());
                ToDayPartial.context.sendBroadcast(intent);
                // Only this entry leaves events; other entries shown in the same card stay in the
                // list.
                owner.events.remove(this.event);
                // The row sits in the group's inner container; the whole group view leaves.
                View group = (View) v.getParent().getParent().getParent();
                // The card also leaves itemViews, so a later notification from the same app starts
                // a new card instead of joining the removed one.
                owner.itemViews.remove(group);
                owner.eventList.removeView(group);
                NotifyService.getInstance().controller.collapse();
                break;
        }

        return true;
    }
}
