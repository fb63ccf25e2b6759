/*
 * Tests the non-UI rules behind the panel: notification collection and grouping, the adapter's
 * section index, choosing calendar events, the image file scan and app name search. Each async
 * task is started with a callback that copies its results into a local list or array. settle()
 * then runs the task, so the assertions read what the callback stored.
 */
package com.notification.os10phones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Notification;
import android.content.Intent;
import android.os.Environment;

import com.notification.os10phones.adapter.NotificationAdapter;
import com.notification.os10phones.helper.ImageScanTask;
import com.notification.os10phones.loader.NotificationCollectTask;
import com.notification.os10phones.loader.UsageCallback;
import com.notification.os10phones.loader.UsageLoadTask;
import com.notification.os10phones.model.AppInfo;
import com.notification.os10phones.model.NotificationInfo;
import com.notification.os10phones.model.NotificationSummary;
import com.notification.os10phones.model.UsageEntry;
import com.notification.os10phones.util.AppList;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RulesTest extends AppTestBase {
    private static final String MAIL = "com.example.mail";
    /**
     * The collect callback appends the custom-view list first and the titled list second, so index
     * 0 is custom and index 1 is titled.
     */
    private final List<List<NotificationInfo>> collected = new ArrayList<>();

    private void collect() {
        // execute() only queues the task, and settle() lets it finish and deliver the callback
        // before anything is read.
        new NotificationCollectTask(app, (custom, titled) -> collected.addAll(Arrays.asList(custom, titled))).execute();
        settle();
    }

    private static List<String> titles(List<NotificationInfo> list) {
        List<String> titles = new ArrayList<>();
        for (NotificationInfo info : list) {
            titles.add(info.getTitle());
        }
        return titles;
    }

    @Test
    public void withoutListenerAccessBothListsAreEmpty() {
        // Without listener access, the two lists stay empty, although one titled and one custom
        // notification are posted.
        post(MAIL, 1, titled("Hello", "World", new Intent("a")));
        post(MAIL, 2, customView(new Intent("b")));
        collect();
        assertEquals(0, collected.get(0).size());
        assertEquals(0, collected.get(1).size());
    }

    @Test
    public void collectSplitsCustomViewsFromTitledOnesAndGroupsSamePackage() {
        install(MAIL, "Mail");
        grantListenerAccess();
        post(MAIL, 1, titled("a", "x", new Intent("a")));
        post(app.getPackageName(), 2, titled("b", "x", new Intent("b")));
        post(MAIL, 3, titled("c", "x", new Intent("c")));
        post(MAIL, 4, customView(new Intent("d")));
        // A bare Notification (id 5) and one whose extras are null (id 6) fall into neither list.
        // The titled list ends with three entries and the custom list with only id 4.
        post(MAIL, 5, new Notification());
        Notification noExtras = titled("f", "x", new Intent("f"));
        noExtras.extras = null;
        post(MAIL, 6, noExtras);
        collect();

        List<NotificationInfo> titled = collected.get(1);
        // Entries from the same package are kept together: Mail's a and c come before the app's
        // own b, even though b was posted between them.
        assertEquals(Arrays.asList("a", "c", "b"), titles(titled));
        assertEquals(titled.get(0).getSortOrder(), titled.get(1).getSortOrder());
        // The app's own package is expected to get sort order 1, and both Mail entries share one
        // order value.
        assertEquals(1, titled.get(2).getSortOrder());
        assertEquals("Mail", titled.get(1).getAppName());
        assertEquals("System", titled.get(2).getAppName());
        assertEquals(1, collected.get(0).size());
        assertEquals(4, collected.get(0).get(0).getNotificationId());
    }

    @Test
    public void adapterSectionsStartWhereTheAppNameChanges() {
        ArrayList<NotificationInfo> list = new ArrayList<>();
        for (String name : new String[]{"A", "A", "B", "A"}) {
            NotificationInfo info = new NotificationInfo();
            info.setAppName(name);
            list.add(info);
        }
        NotificationAdapter adapter = new NotificationAdapter(app, list);
        // A new section starts at each change of app name, so the names A, A, B, A give three
        // sections, and A appears twice.
        assertArrayEquals(new Object[]{"A", "B", "A"}, adapter.getSections());
        // Section 1 (B) starts at list index 2.
        assertEquals(2, adapter.getPositionForSection(1));
        // Section 9 is out of range and maps to the start of the last section, index 3. Likewise,
        // -1 maps to index 0.
        assertEquals("clamped to the last", 3, adapter.getPositionForSection(9));
        assertEquals("clamped to the first", 0, adapter.getPositionForSection(-1));
        assertEquals(0, adapter.getSectionForPosition(1));
        assertEquals(2, adapter.getSectionForPosition(3));
        // An empty list still answers 0 and does not throw.
        assertEquals(0, new NotificationAdapter(app, new ArrayList<NotificationInfo>()).getPositionForSection(0));
    }

    private UsageEntry[] loadUsage() {
        // Slot 0 receives the current event and slot 1 the next event. A slot stays null when its
        // callback never fires.
        final UsageEntry[] slots = new UsageEntry[2];
        new UsageLoadTask(app, new UsageCallback() {
            @Override public void onCurrentEvent(UsageEntry entry) { slots[0] = entry; }
            @Override public void onNextEvent(UsageEntry entry) { slots[1] = entry; }
        }).execute();
        settle();
        return slots;
    }

    @Test
    public void usagePicksTheEventNowAndTheOneAtThisTimeTomorrow() {
        long now = System.currentTimeMillis();
        long day = 24 * 60 * 60 * 1000L;
        // An empty calendar leaves both slots null.
        assertArrayEquals(new UsageEntry[2], loadUsage());

        // The event a day ago is ignored. The one spanning now becomes current, and the one
        // spanning this time tomorrow becomes next.
        CALENDAR.add(new Object[]{"yesterday", now - day - 60000, now - day + 60000});
        CALENDAR.add(new Object[]{"tomorrow", now + day - 60000, now + day + 60000});
        CALENDAR.add(new Object[]{"now", now - 60000, now + 60000});
        UsageEntry[] slots = loadUsage();
        assertEquals("now", slots[0].getTitle());
        assertEquals("tomorrow", slots[1].getTitle());

        CALENDAR.clear();
        // An event from a minute ago until two days ahead covers both now and this time tomorrow,
        // so the very same entry object fills both slots.
        CALENDAR.add(new Object[]{"trip", now - 60000, now + 2 * day});
        slots = loadUsage();
        assertSame(slots[0], slots[1]);
        // An event starting in one minute is not current.
        CALENDAR.set(0, new Object[]{"later", now + 60000, now + 120000});
        assertNull(loadUsage()[0]);
    }

    @Test
    public void imageScanKeepsTheImageExtensionsInEveryFolder() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Files of several types are created on purpose. d.tiff and e.bmp are kept. f.PNG
        // (upper-case extension), g.gif and h (no extension) are dropped. sub/deep/i.png shows
        // that the scan goes down into subfolders.
        for (String name : new String[]{"a.png", "b.jpg", "c.jpeg", "d.tiff", "e.bmp", "f.PNG", "g.gif", "h", "sub/deep/i.png"}) {
            File file = new File(root, name);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        final List<String> found = new ArrayList<>();
        new ImageScanTask(app, images -> {
            for (NotificationSummary image : images) {
                // Strips the storage root and its separator, so that paths compare relative to the
                // root, for example "sub/deep/i.png".
                found.add(image.getPath().substring(root.getPath().length() + 1));
            }
        }).execute();
        settle();
        Collections.sort(found);
        assertEquals(Arrays.asList("a.png", "b.jpg", "c.jpeg", "d.tiff", "e.bmp", "sub/deep/i.png"), found);
    }

    @Test
    public void appSearchMatchesAnyPartOfTheNameIgnoringCase() {
        install(MAIL, "Mail");
        install("com.example.maps", "Maps");
        install("com.example.clock", "Clock");
        AppList apps = new AppList(app);
        List<String> names = new ArrayList<>();
        // "MA" matches Mail and Maps regardless of case, but not Clock.
        for (AppInfo info : apps.searchApps("MA")) {
            names.add(info.getName());
        }
        Collections.sort(names);
        assertEquals(Arrays.asList("Mail", "Maps"), names);
        // An empty query returns every installed app.
        assertEquals(apps.loadInstalledApps(app).size(), apps.searchApps("").size());
    }
}
