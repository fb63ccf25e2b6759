package com.notification.os10phones.helper;

import com.notification.os10phones.model.NotificationSummary;

import java.util.ArrayList;

/**
 * Scanner callback
 *
 */
public interface ScanCallback {
	/**
	 * Dispatch the result set on scan complete
	 * @param images the results
	 */
	void onScanComplete(ArrayList<NotificationSummary> images);
}
