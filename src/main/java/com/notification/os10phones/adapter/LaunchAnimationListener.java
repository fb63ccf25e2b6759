/*
 * Ties the app launch to the press animation: clicks on the row are disabled while it runs, and
 * when it ends the chosen package's launch intent is started, the soft keyboard hidden, clicks
 * restored and the panel closed.
 */
package com.notification.os10phones.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Animation listener that launches the selected application
 * when the animation ends
 *
 */
class LaunchAnimationListener implements ViewPropertyAnimatorListener {
    final ItemClickListener itemClick;

    LaunchAnimationListener(ItemClickListener itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public void onAnimationStart(View view) {
        // Blocks repeat taps from starting a second animation and launch.
        itemClick.holder.container.setClickable(false);
    }

    @Override
    public void onAnimationEnd(View view) {
        Intent launchIntent = itemClick.adapter.context.getPackageManager().getLaunchIntentForPackage(itemClick.adapter.apps.get(itemClick.position).getPackageName());
        // NEW_TASK is needed when the adapter's context is not an Activity.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        itemClick.adapter.context.startActivity(launchIntent);

        InputMethodManager imm = (InputMethodManager)itemClick.adapter.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        itemClick.holder.container.setClickable(true);
        itemClick.adapter.panel.closePanel();

    }

    @Override
    public void onAnimationCancel(View view) {
        // A cancelled animation launches nothing but must still restore clicks.
        itemClick.holder.container.setClickable(true);
    }
}
