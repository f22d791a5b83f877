package com.torletec.nathfresh.util;

import android.content.Context;
import android.content.Intent;

/**
 * Server addresses and notification helpers shared across the app.
 */
public final class CommonUtilities {
	
/**
 * Not final, so any class can reassign it at runtime.
 */
public static String URL_LIVE="http://app.example/android/service/index.php?/UploadDownload_ecs";
	
	public static String URL_VTS="http://www.vts.example/client/t/pages/service/index.php?/Download_vehicletrack_demo";
	
	public static final String SENDER_ID = "YOUR_SENDER_ID"; // Place here your Google project id

	static final String DISPLAY_MESSAGE_ACTION = "com.gcm.notification.DISPLAY_MESSAGE";

	static final String EXTRA_MESSAGE = "message";

	static final String TAG = "Order Updates";
	
	/**
	 * Notifies UI to display a message.
	 *
	 * @param context application's context.
	 * @param message message to be displayed.
	 */
	public static void displayMessage(Context context, String message) {
		// Receivers match on this action and read the text under EXTRA_MESSAGE, so changing either
		// constant stops delivery to them.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
}
