/*
 * Touch handler for a notification row that joined an existing app card in the today panel. On
 * release it fires the notification's content intent and asks for the notification to be cancelled
 * through a package-limited broadcast. It then removes the entry and this single row, and
 * collapses the panel through the service singleton.
 */
package com.notification.os10phones.customviews.partial;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.notification.os10phones.model.NotificationInfo;
import com.notification.os10phones.myservices.NotifyService;

class EventTouchListener implements View.OnTouchListener {
    final NotificationInfo event;
    final ToDayPartial owner;

    EventTouchListener(ToDayPartial owner, NotificationInfo event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every event, so the row gets no other click or scroll handling;
        // only ACTION_UP does anything.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                try {
                    if (this.event.getContentIntent() != null)
                        this.event.getContentIntent().send();
                } catch (PendingIntent.CanceledException e) {
                    // When send reports the intent as cancelled, the same intent is scheduled with
                    // AlarmManager for the current time instead.
                    AlarmManager alarmManager = (AlarmManager) ToDayPartial.context.getSystemService(Service.ALARM_SERVICE);
                    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), this.event.getContentIntent());
                }

                // The extras match those the other cancel paths send: id, tag, package name, index
                // and the key when it is not null.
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
                // Only this row leaves its parent; the card and the separator bar placed before
                // the row stay.
                owner.events.remove(this.event);
                ((ViewGroup) v.getParent()).removeView(v);

                NotifyService.getInstance().controller.collapse();
                break;
        }

        return true;
    }
}
