/*
 * Runs the start screen. onCreate finds the switch, the access button and the image grid, attaches
 * the listeners and asks for calendar and image permissions. onResume runs after each dialog or
 * settings visit: it syncs the switch with whether NotifyService has a live instance, hides the
 * access button once listener access exists, and starts a new ImageScanTask. That task reports
 * back through onScanComplete. Toggling the switch goes through ServiceController, and the overlay
 * check decides whether a start is allowed.
 */
package com.notification.os10phones;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.notification.os10phones.adapter.ImageAdapter;
import com.notification.os10phones.helper.ImageScanTask;
import com.notification.os10phones.helper.ScanCallback;
import com.notification.os10phones.helper.ServiceController;
import com.notification.os10phones.model.NotificationSummary;
import com.notification.os10phones.myservices.NotifyService;
import com.notification.os10phones.util.NotificationAccess;

import java.util.ArrayList;

/**
 * Start screen: switches the pull-down service on and off, sends the user to the notification
 * access settings while the app has none, and shows the images found on external storage.
 */
public class MainActivity extends Activity implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener, ScanCallback {
    private CompoundButton serviceSwitch;
    private View accessButton;
    private GridView imageGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        serviceSwitch = findViewById(R.id.swt_main__service);
        accessButton = findViewById(R.id.btn_main__access);
        imageGrid = findViewById(R.id.grv_main__images);
        accessButton.setOnClickListener(this);
        serviceSwitch.setOnCheckedChangeListener(this);
        // No permission result handler is overridden here. The onResume that follows the dialog
        // rescans with whatever access was granted.
        requestPermissions(new String[]{Manifest.permission.READ_CALENDAR,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES}, 0);
    }

    /**
     * Runs again on return from the permission dialog or the settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The listener is already attached, and setChecked calls it only when the state actually
        // changes. So a running service found while unchecked leads to start again, and a missing
        // one found while checked leads to stop.
        serviceSwitch.setChecked(NotifyService.getInstance() != null);
        accessButton.setVisibility(NotificationAccess.isNotificationListenerEnabled(this) ? View.GONE : View.VISIBLE);
        // A new task is needed on every resume, because an AsyncTask instance can be executed only
        // once.
        new ImageScanTask(this, this).execute();
    }

    /**
     * The strip is an overlay window, so the service starts only once drawing over other apps is
     * allowed.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked) {
            ServiceController.getInstance(this).stop();
        } else if (Settings.canDrawOverlays(this)) {
            ServiceController.getInstance(this).start();
        } else {
            // Turning the switch back off calls this listener again with checked false, which runs
            // the stop branch before the settings screen opens.
            button.setChecked(false);
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
        }
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    @Override
    public void onScanComplete(ArrayList<NotificationSummary> images) {
        // A new adapter on each scan, so the grid shows only the latest results.
        imageGrid.setAdapter(new ImageAdapter(this, images));
    }
}
