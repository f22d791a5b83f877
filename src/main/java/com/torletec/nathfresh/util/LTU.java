package com.torletec.nathfresh.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Log and toast helpers: LI/LE log info/error, TIS shows a short toast and TEL a long one, each
 * also logged.
 */
public class LTU {

	public static void LI(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void LE(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void TIS(Context context, String tag, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		Log.i(tag, msg);
	}

	public static void TEL(Context context, String tag, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		Log.e(tag, msg);
	}
}
