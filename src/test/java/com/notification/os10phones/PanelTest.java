/*
 * Robolectric tests that drive the notification panel end to end through the running service and
 * its overlay window. Each test first sets up state with the base-class helpers: installed apps,
 * posted notifications, calendar rows, SIM state or permissions. It then starts the service, pulls
 * the strip down and inspects or clicks views found in the overlay. Most UI actions post work, so
 * the tests call settle() after a click before asserting on system state, such as active
 * notifications, started activities or broadcasts. The tests also check the panel state this way.
 */
package com.notification.os10phones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.notification.os10phones.adapter.NotificationAdapter;
import com.notification.os10phones.customviews.others.NotifyItemView;
import com.notification.os10phones.customviews.others.PartialSignalView;
import com.notification.os10phones.customviews.partial.NotifyPartial;
import com.notification.os10phones.customviews.partial.ToDayPartial;
import com.notification.os10phones.myservices.NotifyService;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PanelTest extends AppTestBase {
    private static final String MAIL = "com.example.mail";

    /**
     * Listener access is granted before the service starts, because without it the collect task
     * hands back empty lists (see withoutListenerAccessBothListsAreEmpty). The panel is pulled
     * open only after the service exists.
     */
    private NotifyService openPanel() {
        grantListenerAccess();
        NotifyService service = startService();
        pullDown();
        return service;
    }

    /**
     * Returns the first sticky-header list found in the overlay, which is the one on the
     * notifications page.
     */
    private StickyListHeadersListView list() {
        return find(overlay(), StickyListHeadersListView.class);
    }

    /**
     * Uses toString(), so spans such as the bold title in the listing test are compared as plain
     * text.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pullingTheStripOpensThePanelAndCollapseGivesTheStripBack() {
        NotifyService service = startService();
        assertFalse(panelOpen());
        pullDown();
        assertTrue(panelOpen());
        // When open, the overlay window fills the screen. After collapse it shrinks back to the
        // strip's wrap-content height.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, overlay().getLayoutParams().height);
        ViewPager pager = overlay().findViewById(R.id.vpg_panel__pages);
        // There are exactly two pages: the today page and the notifications page.
        assertEquals(2, pager.getAdapter().getCount());
        assertNotNull(find(pager, ToDayPartial.class));
        assertNotNull(find(pager, NotifyPartial.class));

        service.controller.collapse();
        settle();
        assertFalse(panelOpen());
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, overlay().getLayoutParams().height);
    }

    @Test
    public void notificationsPageListsTitledNotificationsUnderAppHeaders() {
        install(MAIL, "Mail");
        // The title is a Spanned with markup, and the row is expected to show only its plain text.
        post(MAIL, 1, titled(Html.fromHtml("<b>Hello</b>", 0), "World", new Intent("open.mail")));
        // The test's own package is posted without install(), and its header is expected to read
        // "System".
        post(app.getPackageName(), 2, titled("Update", "Ready", new Intent("open.update")));
        openPanel();

        NotificationAdapter adapter = (NotificationAdapter) list().getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals(View.GONE, overlay().findViewById(R.id.txv_partial_noty__empty).getVisibility());
        // Headers come from the adapter's section grouping by app name, so position 0 is the Mail
        // group and position 1 is the app's own group.
        assertEquals("Mail", text(adapter.getHeaderView(0, null, list()), R.id.txv_item_ltv_header_noty));
        assertEquals("System", text(adapter.getHeaderView(1, null, list()), R.id.txv_item_ltv_header_noty));
        View row = adapter.getView(0, null, list());
        assertEquals("Hello", text(row, R.id.txv_item_ltv_child_noty__app_name));
        assertEquals("World", text(row, R.id.txv_item_ltv_child_noty__content));
        // The expected age text is an exact string, so it depends on the post time that the
        // helpers give the notification.
        assertEquals("5 minutes ago", text(row, R.id.txv_item_ltv_child_noty__time_ago));
    }

    @Test
    public void emptyPageShowsItsEmptyViewAndClearAllSendsNothing() {
        openPanel();
        assertEquals(View.VISIBLE, overlay().findViewById(R.id.txv_partial_noty__empty).getVisibility());
        // Clear-all on an empty page must neither fail nor send a broadcast, and the list stays
        // empty.
        overlay().findViewById(R.id.btn_partial_today_fotter__clear_all).performClick();
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void clearButtonCancelsThatNotificationInTheSystem() {
        post(MAIL, 1, titled("First", "a", new Intent("a")));
        String kept = post(MAIL, 2, titled("Second", "b", new Intent("b")));
        openPanel();
        // findViewById returns the first clear button in the layout, which belongs to the first
        // row (notification 1). The notification whose key post() returned for id 2 must therefore
        // survive.
        overlay().findViewById(R.id.imv_item_ltv_child_noty__clear).performClick();
        settle();
        assertEquals(1, list().getAdapter().getCount());
        assertEquals(1, monitor.getActiveNotifications().length);
        assertEquals(kept, monitor.getActiveNotifications()[0].getKey());
    }

    @Test
    public void tappingARowOpensItCancelsItAndClosesThePanel() {
        post(MAIL, 1, titled("Hello", "World", new Intent("open.mail")));
        openPanel();
        // The click goes to the ListView wrapped inside the sticky-header list, because item
        // clicks are handled there and not on the wrapper.
        list().getWrappedList().performItemClick(list().getWrappedList().getChildAt(0), 0, 0);
        settle();
        assertEquals("open.mail", shadowOf(app).getNextStartedActivity().getAction());
        // A single tap does three things: it sends the notification's own intent, removes the
        // notification from the system and from the list, and collapses the panel.
        assertEquals(0, monitor.getActiveNotifications().length);
        assertEquals(0, list().getAdapter().getCount());
        assertFalse(panelOpen());
    }

    @Test
    public void clearAllCancelsEveryListedNotification() {
        post(MAIL, 1, titled("First", "a", new Intent("a")));
        post(MAIL, 2, titled("Second", "b", new Intent("b")));
        openPanel();
        overlay().findViewById(R.id.btn_partial_today_fotter__clear_all).performClick();
        settle();
        assertEquals(0, monitor.getActiveNotifications().length);
        assertEquals(0, list().getAdapter().getCount());
        assertEquals(View.VISIBLE, overlay().findViewById(R.id.txv_partial_noty__empty).getVisibility());
    }

    @Test
    public void todayPageGroupsCustomViewsPerAppAndTouchOpensAndCancels() {
        install(MAIL, "Mail");
        post(MAIL, 1, customView(new Intent("open.first")));
        post(app.getPackageName(), 2, customView(new Intent("open.own")));
        post(MAIL, 3, customView(new Intent("open.third")));
        openPanel();

        ViewGroup groups = overlay().findViewById(R.id.lnl_partial_today__list_noty);
        ToDayPartial today = find(overlay(), ToDayPartial.class);
        // The private field "events" is read by reflection and fed back through hide/show to force
        // a rebuild, so renaming that field breaks this test.
        today.hide();
        today.show(ReflectionHelpers.getField(today, "events"));
        // Three custom-view notifications from two packages give two groups: Mail (ids 1 and 3)
        // first, then the app's own.
        assertEquals(2, groups.getChildCount());
        NotifyItemView mail = (NotifyItemView) groups.getChildAt(0);
        assertEquals("Mail", mail.getTitle());
        ViewGroup rows = mail.findViewById(R.id.lnl_item_noty_today_view__add_item);
        // Rows in a group are separated by a divider view, so two rows make three children.
        assertEquals("row, separator, row", 3, rows.getChildCount());

        touch(rows.getChildAt(0));
        assertEquals("open.first", shadowOf(app).getNextStartedActivity().getAction());
        // Touching a row cancels only that notification, so three active notifications become two.
        assertEquals(2, monitor.getActiveNotifications().length);
        assertFalse(panelOpen());
        assertEquals(1, groups.getChildCount());
    }

    @Test
    public void todayPageShowsTheEventNowAndOpensTheCalendarThere() {
        long now = System.currentTimeMillis();
        // Calendar rows are {title, start millis, end millis}. This one spans the current moment
        // by one minute on each side.
        CALENDAR.add(new Object[]{"Standup", now - 60000, now + 60000});
        openPanel();
        assertEquals("Standup", text(overlay(), R.id.txv_partial_today__event));
        assertEquals(app.getString(R.string.str_noevent_tomorrow), text(overlay(), R.id.txv_partial_today__event_tomorow));

        overlay().findViewById(R.id.txv_partial_today__event).performClick();
        settle();
        // The calendar is opened at the event's start time in milliseconds, here now - 60000.
        assertEquals("content://com.android.calendar/time/" + (now - 60000),
                shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(panelOpen());
        // The cursor taken from the calendar provider must be closed after the query.
        assertTrue(CalendarProvider.last.isClosed());
    }

    @Test
    public void todayPageWithoutCalendarPermissionShowsNoEvents() {
        long now = System.currentTimeMillis();
        CALENDAR.add(new Object[]{"Standup", now - 60000, now + 60000});
        shadowOf(app).denyPermissions(android.Manifest.permission.READ_CALENDAR);
        openPanel();
        // When calendar permission is denied, the no-event text is shown even though an event
        // spans now.
        assertEquals(app.getString(R.string.str_noevent_today), text(overlay(), R.id.txv_partial_today__event));
    }

    @Test
    public void todayPageDateIsRefreshedOnEveryTimeTick() {
        openPanel();
        TextView date = overlay().findViewById(R.id.txv_partial_today__date);
        // The date is formatted with the default locale, as weekday, a line break, then day and
        // month name.
        String today = new SimpleDateFormat("EEEE,\ndd MMMM").format(new Date());
        assertEquals(today, date.getText().toString());
        // The text is blanked first, so the assertion after TIME_TICK proves that the receiver
        // rewrote it and that the initial value did not simply remain.
        date.setText("");
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        settle();
        assertEquals(today, date.getText().toString());
    }

    @Test
    public void searchFiltersInstalledAppsAndTappingOneLaunchesIt() {
        install(MAIL, "Mail");
        openPanel();
        ((EditText) overlay().findViewById(R.id.edt_panel__search)).setText("Notification");
        settle();
        RecyclerView apps = find(overlay(), RecyclerView.class);
        assertEquals(1, apps.getAdapter().getItemCount());

        apps.getChildAt(0).performClick();
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(panelOpen());
    }

    @Test
    public void signalDotsAreFilledOnlyWithAReadySim() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // With no SIM, the last signal dot starts out empty.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        startService();
        ImageView dot = overlay().findViewById(R.id.imv_partial_signal_strength__dot5);
        assertEquals(R.drawable.ic_signal_empty, shadowOf(dot.getDrawable()).getCreatedFromResId());

        ((PartialSignalView) overlay().findViewById(R.id.psv_panel__signal)).setType(1);
        assertEquals(R.drawable.ic_signal_fill, shadowOf(dot.getDrawable()).getCreatedFromResId());

        // A view built on its own, outside the service, gives the same fill, so setType does not
        // rely on the overlay's state.
        PartialSignalView built = new PartialSignalView(app);
        built.setType(1);
        dot = built.findViewById(R.id.imv_partial_signal_strength__dot5);
        assertEquals(R.drawable.ic_signal_fill, shadowOf(dot.getDrawable()).getCreatedFromResId());
    }
}
