/*
 * Single-method hook that TimeTickReceiver calls, with no data, on every receive.
 */
package com.notification.os10phones.receiverapp;

/**
 * Called by TimeTickReceiver on each broadcast it receives.
 */
public interface Callback {

    void onReady();
}
