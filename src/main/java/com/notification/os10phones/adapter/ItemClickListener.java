/*
 * Reacts to a tap on an app row by playing a short press animation; the app launch itself waits
 * for LaunchAnimationListener at the animation's end.
 */
package com.notification.os10phones.adapter;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Click Listener class for items in the
 * app chooser layout
 *
 */
class ItemClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final AppViewHolder holder;
    final int position;

    ItemClickListener(AppListAdapter adapter, AppViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // BounceInterpolator maps time through sin(pi*t), so over 100 ms the scale dips toward 0.9
        // and returns to 1.
        ViewCompat
                .animate(v)
                .setDuration(100)
                .scaleX(0.9f)
                .scaleY(0.9f)
                .setInterpolator(new BounceInterpolator(adapter))
                .setListener(new LaunchAnimationListener(this))
                .withLayer()
                .start();

    }
}
