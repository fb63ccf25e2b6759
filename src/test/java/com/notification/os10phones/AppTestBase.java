/*
 * Provides the shared Robolectric setup for the app's tests. Before each test, setUpPhone swaps in
 * a paused AsyncTask executor, empties CALENDAR and grants calendar access. It also registers
 * CalendarProvider under the calendar authority, clears the ServiceController and NotifyService
 * singletons, and creates a connected NotificationMonitorService. The helpers then act as the
 * system or the user: post adds active notifications and pokes the listener, startService switches
 * the service on through MainActivity, and pullDown drags the overlay strip. settle runs queued
 * background work and main-looper tasks between steps.
 */
package com.notification.os10phones;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RemoteViews;

import com.notification.os10phones.customviews.swipedown.ToolbarPanelLayout;
import com.notification.os10phones.helper.ServiceController;
import com.notification.os10phones.myservices.NotificationMonitorService;
import com.notification.os10phones.myservices.NotifyService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the phone around the app: runs its background tasks, grants access, keeps a calendar,
 * posts notifications to the app's listener and starts the services the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Background AsyncTask work waits here until settle runs it, so a test decides when tasks
     * finish.
     */
    protected final PausedExecutorService background = new PausedExecutorService();
    protected Application app;
    /**
     * Created fresh for each test. post adds notifications through its shadow.
     */
    protected NotificationMonitorService monitor;

    /** The events the phone's calendar holds: title, start, end. */
    public static final List<Object[]> CALENDAR = new ArrayList<>();

    /**
     * Answers every query on its authority with the CALENDAR rows, whatever the URI, selection or
     * sort order. All writes do nothing.
     */
    public static class CalendarProvider extends ContentProvider {
        static Cursor last;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            // Checks READ_CALENDAR like the platform does, so a test that revokes the permission
            // sees the SecurityException the app would.
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("Permission Denial: " + Manifest.permission.READ_CALENDAR);
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            // Kept so a test can inspect the last cursor handed out, for example whether the app
            // closed it.
            last = cursor;
            // RowBuilder.add by column name skips columns missing from the projection, so a caller
            // that asks without TITLE gets no titles.
            for (Object[] event : CALENDAR) {
                cursor.newRow().add(CalendarContract.Events.TITLE, event[0])
                        .add(CalendarContract.Events.DTSTART, event[1]).add(CalendarContract.Events.DTEND, event[2]);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUpPhone() {
        app = RuntimeEnvironment.getApplication();
        // This has to happen before anything executes an AsyncTask. Otherwise the work goes to the
        // real executor and settle cannot drain it.
        ShadowPausedAsyncTask.overrideExecutor(background);
        CALENDAR.clear();
        // Granted by default, as if the user accepted MainActivity's permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        // Registered under com.android.calendar, the authority that TodayEventClickListener's time
        // URI uses.
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        // The app's singletons outlive a test in this host; a phone starts each run afresh.
        ReflectionHelpers.setStaticField(ServiceController.class, "instance", null);
        ReflectionHelpers.setStaticField(ServiceController.class, "intent", null);
        ReflectionHelpers.setStaticField(NotifyService.class, "instance", null);
        monitor = Robolectric.buildService(NotificationMonitorService.class).create().get();
        // Connecting sets the static snapshot to this monitor's empty list, instead of keeping the
        // previous test's array.
        monitor.onListenerConnected();
    }

    /** Runs what the app left to its background tasks and main thread, frames included. */
    protected void settle() {
        // Loops because main-thread work can queue more background tasks, such as onResume
        // starting ImageScanTask. Each 500 ms round also lets animations finish, such as
        // closePanel's 300 ms slide.
        do {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        } while (background.hasQueuedTasks());
    }

    protected void grantListenerAccess() {
        // Writes one package/class component name, the form the platform uses for enabled
        // notification listeners.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationMonitorService.class.getName());
    }

    /** Posts a notification as the system does, and tells the app's listener. */
    protected String post(String pkg, int id, Notification notification) {
        // The post time is set 300000 ms back, so time-ago text reads as five minutes instead of
        // now.
        String key = ((ShadowNotificationListenerService) shadowOf(monitor)).addActiveNotification(new StatusBarNotification(
                pkg, pkg, id, null, 0, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis() - 5 * 60000));
        // The listener ignores its argument and rereads the active list, so null is enough.
        monitor.onNotificationPosted(null);
        return key;
    }

    protected Notification titled(CharSequence title, String text, Intent open) {
        // The content intent must declare FLAG_IMMUTABLE, because recent platforms reject
        // PendingIntents without a mutability flag.
        return new Notification.Builder(app, "default").setContentTitle(title).setContentText(text)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentIntent(PendingIntent.getActivity(app, 0, open, PendingIntent.FLAG_IMMUTABLE)).build();
    }

    protected Notification customView(Intent open) {
        Notification notification = new Notification();
        // Builds a notification with only a RemoteViews content view and no title, set through the
        // public fields.
        notification.contentView = new RemoteViews(app.getPackageName(), R.layout.item_img);
        notification.contentIntent = PendingIntent.getActivity(app, 0, open, PendingIntent.FLAG_IMMUTABLE);
        return notification;
    }

    protected void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // loadLabel returns nonLocalizedLabel when it is set, so the app list sees label as the
        // app's name.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Switches the service on from the start screen, as the user does, and starts it as the system does. */
    protected NotifyService startService() {
        // Allowed first, so onCheckedChanged takes the start branch instead of opening overlay
        // settings.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CompoundButton) activity.findViewById(R.id.swt_main__service)).setChecked(true);
        // Robolectric records the start request without running the service. The service is built
        // from that intent and taken through create and startCommand by hand.
        Intent started = shadowOf(app).getNextStartedService();
        NotifyService service = Robolectric.buildService(NotifyService.class, started).create().startCommand(0, 1).get();
        settle();
        return service;
    }

    protected View overlay() {
        // Searches the views the shadow window manager holds. Returns null once the panel's window
        // is gone.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof ToolbarPanelLayout) {
                return view;
            }
        }
        return null;
    }

    /** Pulls the strip down with a finger. */
    protected void pullDown() {
        View strip = overlay().findViewById(R.id.viw_panel__strip);
        // Raw y goes from 0 to 400, far past any strip height, so the single MOVE opens the panel.
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 400, 0));
        settle();
    }

    protected void touch(View view) {
        // A DOWN and UP at the same point make a tap, which fires the view's click listener.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
    }

    protected boolean panelOpen() {
        // ToolbarPanelLayout changes this visibility only on a pull, or once the close animation
        // has ended.
        return overlay().findViewById(R.id.lnl_panel__content).getVisibility() == View.VISIBLE;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View root, Class<T> type) {
        // Searches depth-first with children in order, and the root itself counts. Returns the
        // first match, or null when there is none.
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
