package com.notification.os10phones.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.notification.os10phones.model.NotificationSummary;

import java.io.File;
import java.util.ArrayList;

/**
 * Asynchronously task for scanning the file storage
 * for image files
 *
 */
public class ImageScanTask extends AsyncTask {
	private Context context;
	private ArrayList<NotificationSummary> images = null;
	private ScanCallback callback;

	public ImageScanTask(Context context, ScanCallback callback) {
		this.context = context;
		this.callback = callback;
	}
	
	/**
	 * Scans the given directory
	 * @param dir directory
	 */
	private ArrayList<NotificationSummary> scanDirectory(File dir) {
		ArrayList<NotificationSummary> ls = new ArrayList<>();
        File[] files = dir.listFiles();
        // unreadable directories give no listing
        if (files == null) {
            return ls;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Recurses into every subdirectory, so the recursion depth follows the directory
                // depth below the root.
                ls.addAll(scanDirectory(f));
            } else {
                // A dot must appear after the first character of the full path, and the extension
                // match is case-sensitive, so a name ending in ".PNG" is not listed.
                if (f.getPath().lastIndexOf(".") > 0
                        && (f.getName().endsWith(".png")
                        || f.getName().endsWith(".jpg")
                        || f.getName().endsWith(".jpeg")
                        || f.getName().endsWith(".tiff")
                        || f.getName().endsWith(".bmp"))) {
                    ls.add(new NotificationSummary(f.getName(), f.length(), f.getPath()));
                }
            }
        }
        return ls;
	}
	
	/**
	 * Scans the external storage
	 * @param filePaths not used
	 */
	protected String runScan(String... filePaths) {
		scanStorage();	
		return null;
	}

	/**
	 * Initiates a scan in the file storage
	 */
    public void scanStorage() {
        // scanDirectory never returns null, so the body runs once and images stays non-null; later
        // calls on this task do not scan again.
        while (images == null) {
            File root = new File(Environment.getExternalStorageDirectory().getPath());
            images = scanDirectory(root);
        }
    }
	
    /**
     * Delivers the scan results to the callback, if one is set
     * @param filePaths The background result. Currently has no use
     */
    protected void deliverResult(String filePaths) {
    	super.onPostExecute(filePaths);
    	// do the callback
    	if(callback != null) {
    		callback.onScanComplete(this.images);
    	}
    }

	@Override
	protected Object doInBackground(Object... params) {
		// Runs on the worker thread. The result is always null, and the list reaches the callback
		// through the images field.
		return runScan();
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs on the main thread after doInBackground has returned, so the callback receives the
		// finished list.
		deliverResult((String) result);
	}

}
