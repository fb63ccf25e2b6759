/*
 * Handles a tap on a notification row's clear button: it broadcasts a cancel command describing
 * the notification at the captured position, then drops that entry from the adapter's list and
 * refreshes the list.
 */
package com.notification.os10phones.adapter;

import android.content.Intent;
import android.view.View;

/**
 * Click Listener for the clear button of a notification item;
 * asks for the notification to be cancelled and removes it from the list
 *
 */
class CancelClickListener implements View.OnClickListener {
    final NotificationAdapter adapter;
    final int position;

    CancelClickListener(NotificationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.approphoneos.inotystyleios.NLSCONTROL");
        intent.putExtra("command", "cancel_position");
        // Extras are read before the removal below, after which this position names a different
        // entry.
        intent.putExtra("id", adapter.notifications.get(position).getNotificationId());
        intent.putExtra("tag", adapter.notifications.get(position).getTag());
        intent.putExtra("packagename",  adapter.notifications.get(position).getPackageName());
        intent.putExtra("pos", adapter.notifications.get(position).getIndex());
        // The key extra is left out when the entry has none.
        if(adapter.notifications.get(position).getKey() != null) {
            intent.putExtra("key", adapter.notifications.get(position).getKey());
        }
        adapter.context.sendBroadcast(intent);
        adapter.notifications.remove(position);
        adapter.notifyDataSetChanged();
    }
}
