/*
 * Tests MainActivity through the manifest's real launcher intent on top of AppTestBase. It checks
 * that the switch starts unchecked and saves a rendered screenshot. It also checks that the access
 * button shows only without listener access, and that the switch first asks for the overlay
 * permission, then starts and stops NotifyService with its strip. Last, it checks that the grid
 * lists only image files from external storage.
 */
package com.notification.os10phones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;

import com.notification.os10phones.myservices.NotifyService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Native graphics give real pixels when drawing and encoding bitmaps, which both the screenshot
 * and the image files depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends AppTestBase {

    /** Starts the manifest's launcher activity as a phone does. */
    private ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // Resolved from the manifest instead of naming MainActivity, so the test also checks which
        // activity the launcher opens.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launcher).setup();
        // Lets the ImageScanTask started by onResume finish before the test looks at the screen.
        settle();
        return controller;
    }

    @Test
    public void launcherActivityStartsAndShowsItsScreen() throws Exception {
        Activity activity = launch().get();
        View screen = activity.getWindow().getDecorView();
        assertFalse(((CompoundButton) activity.findViewById(R.id.swt_main__service)).isChecked());

        // Takes the decor view's size after setup. createBitmap throws if either side is zero.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // A relative path, resolved against the working directory of the test run.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void startScreenSendsToListenerSettingsOnlyWithoutAccess() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        View access = controller.get().findViewById(R.id.btn_main__access);
        assertEquals(View.VISIBLE, access.getVisibility());
        access.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        grantListenerAccess();
        // Pausing and resuming reruns onResume, which checks access again the way returning from
        // settings does.
        controller.pause().resume();
        assertEquals(View.GONE, access.getVisibility());
    }

    @Test
    public void switchStartsTheServiceWithItsStripAndStopsIt() throws Exception {
        CompoundButton toggle = launch().get().findViewById(R.id.swt_main__service);
        toggle.setChecked(true);
        assertFalse("no overlay permission yet", toggle.isChecked());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        // Without the overlay permission, no service start is recorded.
        assertNull(shadowOf(app).getNextStartedService());

        NotifyService service = startService();
        assertNotNull(overlay().findViewById(R.id.viw_panel__strip));
        // A fresh activity takes the switch state from NotifyService.getInstance, which is set
        // once the service has been created.
        assertTrue(((CompoundButton) launch().get().findViewById(R.id.swt_main__service)).isChecked());

        ((CompoundButton) launch().get().findViewById(R.id.swt_main__service)).setChecked(false);
        // overlay returns null once no ToolbarPanelLayout remains among the window manager's
        // views.
        assertNull(overlay());
        assertEquals(NotifyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    private static void write(File file, Bitmap.CompressFormat format) throws IOException {
        // Creates the DCIM folder under external storage when it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 7 by 5 bitmap, so the grid cell's bitmap width can be checked against 7.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(format, 100, out);
        }
    }

    @Test
    public void imageGridShowsTheImagesOnExternalStorage() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "DCIM/photo.jpg"), Bitmap.CompressFormat.JPEG);
        // Real image data under a .txt name. The expected count of 1 below means this file must
        // not be listed.
        write(new File(root, "notes.txt"), Bitmap.CompressFormat.PNG);

        GridView grid = launch().get().findViewById(R.id.grv_main__images);
        assertEquals(1, grid.getAdapter().getCount());
        // A null convertView makes the adapter build a new cell.
        ImageView cell = (ImageView) grid.getAdapter().getView(0, null, grid);
        // A width of 7 means the cell shows the written file decoded at full size.
        assertEquals(7, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
    }
}
