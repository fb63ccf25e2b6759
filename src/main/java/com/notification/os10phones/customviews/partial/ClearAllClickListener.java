/*
 * Clears every notification in its owner's list by sending one cancel broadcast per item, then
 * empties the list and refreshes the adapter. It reads the owner's package-visible items, context
 * and adapter fields, so the owner must have been shown first.
 */
package com.notification.os10phones.customviews.partial;

import android.content.Intent;
import android.view.View;

class ClearAllClickListener implements View.OnClickListener {
    final NotifyPartial owner;

    ClearAllClickListener(NotifyPartial owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Each broadcast is limited to this app's package and carries the item's id, tag, package
        // name, index and, when present, its key.
        for (int i = 0; i < owner.items.size(); i++) {
            Intent intent = new Intent("com.approphoneos.inotystyleios.NLSCONTROL");
            intent.setPackage(owner.context.getPackageName());
            intent.putExtra("command", "cancel_position");
            intent.putExtra("id", owner.items.get(i).getNotificationId());
            intent.putExtra("tag", owner.items.get(i).getTag());
            intent.putExtra("packagename", owner.items.get(i).getPackageName());
            intent.putExtra("pos", owner.items.get(i).getIndex());
            if (owner.items.get(i).getKey() != null)
                intent.putExtra("key", owner.items.get(i).getKey());
            owner.context.sendBroadcast(intent);
        }

        // The list is emptied only after the loop, so indexes stay stable while the broadcasts are
        // built; the adapter is then told to redraw.
        owner.items.clear();
        owner.adapter.notifyDataSetChanged();
    }
}
