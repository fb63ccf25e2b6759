/*
 * Forwards each time-tick callback to its owner, which redraws the date text.
 */
package com.notification.os10phones.customviews.partial;

import com.notification.os10phones.receiverapp.Callback;

class TimeTickListener implements Callback {
    final ToDayPartial owner;

    TimeTickListener(ToDayPartial owner) {
        this.owner = owner;
    }

    @Override
    public void onReady() {
        owner.updateDate();
    }
}
