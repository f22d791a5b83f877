package com.torletec.nathfresh.util;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.torletec.nathfresh.gcm.MyGcmListenerService;
import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.model.InternetConnectionDetector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Background helpers: network state and push registration.
 */
public class BU {
	private static final String TAG = "BU";

	public static boolean isConnectingToInternet(Context context) {
		return new InternetConnectionDetector(context).isConnectingToInternet();
	}

	/**
	 * Registers this device for push messages once per user: the "is_token" preference is set
	 * once the service holds the token, and the sign-in paths clear it for a new user.
	 */
	public static void GcmRegistration(final Context context, final String app_id, final String name,
			final String email, final String user_type) {
		if (ACU.MySP.getSPBoolean(context, "is_token", false))
			return;
		new AsyncTask<Void, Void, String>() {
			private String token;

			@Override
			protected String doInBackground(Void... params) {
				try {
					token = GoogleCloudMessaging.getInstance(context).register(CommonUtilities.SENDER_ID);
					JSONObject obj = new JSONObject();
					obj.put("name", name);
					obj.put("email", email);
					obj.put("gcm_regid", token);
					obj.put("application_id", app_id);
					obj.put("user_type", user_type);
					return AccessWebServices.doPost(new JSONArray().put(obj), "gcm_register.php");
				} catch (Exception e) {
					LTU.LE(TAG, "GCM registration: " + e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(String result) {
				// Not stored on failure, so the next start tries again.
				if (result == null || !result.trim().equals("1"))
					return;
				new DataHelp(context).insertGCMDetails(name, "", token, app_id,
						DTU.getCurrentDateTimeStamp("yyyy-MM-dd HH:mm:ss"));
				ACU.MySP.setSPBoolean(context, "is_token", true);
				MyGcmListenerService.onRegistered(context, token);
			}
		}.execute();
	}
}
