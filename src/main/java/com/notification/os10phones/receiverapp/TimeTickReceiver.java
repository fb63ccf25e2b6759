/*
 * Forwards every receive to the Callback given at construction. The intent's action is never
 * checked, so the callback runs for any action the receiver is registered for.
 */
package com.notification.os10phones.receiverapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands every broadcast it receives, such as ACTION_TIME_TICK, on to its callback.
 */
public class TimeTickReceiver extends BroadcastReceiver {
    private Callback callback;

    public TimeTickReceiver(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.onReady();
    }
}
