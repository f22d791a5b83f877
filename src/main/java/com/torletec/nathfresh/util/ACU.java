/*
 * Groups the app's shared-preference access, with every read and write going through one private
 * preferences file under fixed key names.
 */
package com.torletec.nathfresh.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App constants and helpers.
 */
public class ACU {

	/**
	 * The signed-in user's name and email, and flags such as "is_token", kept in shared
	 * preferences.
	 */
	public static class MySP {
		public static final String USER_NAME = "user_name";
		public static final String USER_EMAIL = "user_email";
		/**
		 * Every get and set below uses this one file, so a key written by one screen can be read
		 * by any other.
		 */
		private static final String PREFS = "nathfresh";

		private static SharedPreferences prefs(Context context) {
			return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		}

		public static String getSPString(Context context, String key, String defValue) {
			return prefs(context).getString(key, defValue);
		}

		public static void setSPString(Context context, String key, String value) {
			// commit writes synchronously and returns only after the change is saved, so it blocks
			// the calling thread until then.
			prefs(context).edit().putString(key, value).commit();
		}

		public static boolean getSPBoolean(Context context, String key, boolean defValue) {
			return prefs(context).getBoolean(key, defValue);
		}

		public static void setSPBoolean(Context context, String key, boolean value) {
			prefs(context).edit().putBoolean(key, value).commit();
		}
	}
}
