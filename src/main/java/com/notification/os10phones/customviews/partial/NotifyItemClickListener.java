/*
 * Handles a tap on a row of the notification list. It collapses the panel, fires the row's content
 * intent, broadcasts a cancel for that notification, and then drops the row from the owner's list
 * and refreshes the adapter.
 */
package com.notification.os10phones.customviews.partial;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.notification.os10phones.myservices.NotifyService;

class NotifyItemClickListener implements AdapterView.OnItemClickListener {
    final NotifyPartial owner;

    NotifyItemClickListener(NotifyPartial owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Collapsing happens before the content intent is sent.
        NotifyService.getInstance().controller.collapse();

        try {
            if (owner.items.get(position).getContentIntent() != null)
                owner.items.get(position).getContentIntent().send();
        } catch (PendingIntent.CanceledException e) {
            // If send reports the intent as cancelled, the same intent is scheduled with
            // AlarmManager for the current time.
            AlarmManager alarmManager = (AlarmManager) owner.context.getSystemService(Service.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), owner.items.get(position).getContentIntent());
        }

        Intent intent = new Intent("com.approphoneos.inotystyleios.NLSCONTROL");
        intent.setPackage(owner.context.getPackageName());
        intent.putExtra("command", "cancel_position");
        intent.putExtra("id", owner.items.get(position).getNotificationId());
        intent.putExtra("tag", owner.items.get(position).getTag());
        intent.putExtra("packagename", owner.items.get(position).getPackageName());
        intent.putExtra("pos", owner.items.get(position).getIndex());
        if (owner.items.get(position).getKey() != null)
            intent.putExtra("key", owner.items.get(position).getKey());
        owner.context.sendBroadcast(intent);

        // The item is removed by position only after every items.get(position) read, because
        // removal shifts later entries down. Example: with three items, tapping position 1 removes
        // it, and the former index 2 becomes index 1.
        owner.items.remove(position);
        owner.adapter.notifyDataSetChanged();
    }
}
