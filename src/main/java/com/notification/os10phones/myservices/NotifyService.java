/*
 * Runs the overlay. onCreate stores itself as the static instance and inflates the
 * ToolbarPanelLayout. It sets up the signal view, the app search row and the notification pager,
 * then adds the layout as a full-width, top-anchored, non-focusable window only as tall as its
 * content. When the panel opens, the window fills the screen, takes focus and starts a
 * NotificationCollectTask to fill the pager; when it closes, the window shrinks back. Typing in
 * the search box refills the app row. release removes the window, and onDestroy only clears the
 * instance.
 */
package com.notification.os10phones.myservices;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.notification.os10phones.R;
import com.notification.os10phones.adapter.AppListAdapter;
import com.notification.os10phones.adapter.NotifyPagerAdapter;
import com.notification.os10phones.customviews.others.PartialSignalView;
import com.notification.os10phones.customviews.swipedown.ToolbarPanelLayout;
import com.notification.os10phones.loader.NotificationCallback;
import com.notification.os10phones.loader.NotificationCollectTask;
import com.notification.os10phones.model.AppInfo;
import com.notification.os10phones.model.NotificationInfo;
import com.notification.os10phones.util.AppList;

import java.util.ArrayList;

/**
 * Keeps the pull-down strip at the top of the screen as an overlay window. Pulled down, the
 * window fills the screen with the panel: signal dots, app search, and the Today and
 * Notifications pages, which get the current notifications each time the panel opens.
 */
public class NotifyService extends Service implements ToolbarPanelLayout.PanelListener,
        NotificationCallback, TextWatcher {
    /**
     * Set in onCreate and cleared in onDestroy. MainActivity and the panel's click listeners read
     * it.
     */
    private static NotifyService instance;
    /**
     * Gives code that holds only the static instance a way to close the panel.
     */
    public final Controller controller = new Controller();

    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private ToolbarPanelLayout panel;
    private NotifyPagerAdapter pagerAdapter;
    private AppList appList;
    private AppListAdapter appListAdapter;

    /**
     * Null while the service is not running.
     */
    public static NotifyService getInstance() {
        return instance;
    }

    /**
     * Lets the notification listeners close the panel.
     */
    public class Controller {
        public void collapse() {
            panel.closePanel();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Inflated without a parent because it becomes the root of its own window.
        panel = (ToolbarPanelLayout) LayoutInflater.from(this).inflate(R.layout.service_notify, null);
        panel.setPanelListener(this);
        // setType receives 1 when the SIM state is READY, and 0 in every other state, absent or
        // locked included.
        TelephonyManager telephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        ((PartialSignalView) panel.findViewById(R.id.psv_panel__signal))
                .setType(telephony.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0);

        appList = new AppList(this);
        // Starts with an empty list. afterTextChanged is the only code here that adds to it.
        appListAdapter = new AppListAdapter(this, new ArrayList<AppInfo>(), panel);
        RecyclerView apps = new RecyclerView(this);
        // Shows the matching apps as one horizontal row.
        apps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        apps.setAdapter(appListAdapter);
        ((ViewGroup) panel.findViewById(R.id.frl_panel__apps)).addView(apps);
        ((EditText) panel.findViewById(R.id.edt_panel__search)).addTextChangedListener(this);

        // Both page lists start empty and are replaced by onNotificationsCollected each time the
        // panel opens.
        pagerAdapter = new NotifyPagerAdapter(this, new ArrayList<NotificationInfo>(), new ArrayList<NotificationInfo>());
        ((ViewPager) panel.findViewById(R.id.vpg_panel__pages)).setAdapter(pagerAdapter);

        // While closed, the window is only as tall as the strip, so touches below it reach the app
        // underneath. NOT_FOCUSABLE leaves the keyboard and keys with that app.
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The platform refuses this window type without the draw-over-apps permission, which is
        // why MainActivity checks it before starting the service.
        windowManager.addView(panel, params);
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    /**
     * Takes the strip and the panel off the screen.
     */
    public void release() {
        // Pairs with the addView in onCreate. removeView expects the panel to still be attached.
        windowManager.removeView(panel);
    }

    /**
     * The window fills the screen and takes the keyboard while the panel is open.
     */
    @Override
    public void onPanelOpened() {
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Clearing NOT_FOCUSABLE lets the search field take the keyboard.
        params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowManager.updateViewLayout(panel, params);
        // A new task on every open, since an AsyncTask runs only once. Its results come back
        // through onNotificationsCollected.
        new NotificationCollectTask(this, this).execute();
    }

    @Override
    public void onPanelClosed() {
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Setting the flag again hands focus back to the app underneath.
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowManager.updateViewLayout(panel, params);
    }

    @Override
    public void onNotificationsCollected(ArrayList<NotificationInfo> customNotifications,
                                         ArrayList<NotificationInfo> titledNotifications) {
        // Replaces what the pages showed, so each open lists only what was active at collection
        // time.
        pagerAdapter.setItems(customNotifications, titledNotifications);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The app list shows the installed apps whose name holds the search text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Cleared first so each keystroke shows only the new matches. An empty box passes an empty
        // string, and searchApps decides what that matches.
        appListAdapter.clear();
        for (AppInfo app : appList.searchApps(s.toString())) {
            appListAdapter.add(app);
        }
    }
}
