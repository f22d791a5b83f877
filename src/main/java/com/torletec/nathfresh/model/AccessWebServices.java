package com.torletec.nathfresh.model;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.torletec.nathfresh.util.CommonUtilities;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Talks to the shop's web service. Every relative endpoint ("service.php",
 * "category_sub.php?category_id=3") resolves against CommonUtilities.URL_LIVE, and table uploads
 * post to URL_LIVE itself. All calls block, so they run from doInBackground.
 */
public class AccessWebServices {
	private static final String TAG = "AccessWebServices";
	private static final int TIMEOUT = 15000;

	// The shop's number, dialled by the call button on every screen.
	public String phone_number = "02402345678";

	private DataHelp dh;

	public AccessWebServices(Context context) {
		dh = new DataHelp(context);
	}

	/**
	 * Downloads rows and stores them in the table; false when the reply is not a JSON array.
	 */
	public boolean DownloadDataAll(String table, String url, String app_id) {
		String result = DownloadShortcode(url);
		if (!isArray(result))
			return false;
		dh.InsertDownloadAll(table, result);
		return true;
	}

	/**
	 * Downloads the ids of withdrawn rows and deletes them from the table.
	 */
	public boolean DownloadDisableDelete(String table, String url, String app_id) {
		String result = DownloadShortcode(url);
		if (!isArray(result))
			return false;
		dh.InsertDownloadDisableDelete(table, result);
		return true;
	}

	/**
	 * The reply's body, or null when the service can't be reached.
	 */
	public String DownloadShortcode(String url) {
		return request(url, null);
	}

	/**
	 * The reply's body, or "fail" when the service can't be reached.
	 */
	public String uplode_download(String url) {
		String result = request(url, null);
		return result == null ? "fail" : result;
	}

	/**
	 * Posts the table's rows still waiting for upload. The reply pairs each local id with the
	 * server's id: [{"id":..,"phpid":..}]. "nodata" when nothing waits, "fail" on error.
	 */
	public String UploadDataAll(String table) {
		try {
			JSONArray rows = new JSONArray();
			Cursor c = dh.getDataToUpload(table);
			while (c.moveToNext()) {
				JSONObject row = new JSONObject();
				for (int k = 0; k < c.getColumnCount(); k++)
					row.put(c.getColumnName(k), c.getString(k) == null ? "" : c.getString(k));
				rows.put(row);
			}
			c.close();
			if (rows.length() == 0)
				return "nodata";
			JSONObject upload = new JSONObject();
			upload.put("table", table);
			upload.put("data", rows);
			String result = request(CommonUtilities.URL_LIVE, upload.toString());
			return result == null ? "fail" : result;
		} catch (Exception e) {
			Log.e(TAG, "upload " + table + ": " + e);
			return "fail";
		}
	}

	public String UploadDataAllCS(String table) {
		return UploadDataAll(table);
	}

	/**
	 * Posts the JSON array to the endpoint; "fail" when the service can't be reached.
	 */
	public String uplode1(JSONArray array, String url) {
		String result = doPost(array, url);
		return result == null ? "fail" : result;
	}

	/**
	 * Posts the JSON array to the endpoint; null when the service can't be reached.
	 */
	public static String doPost(JSONArray array, String url) {
		return request(url, array.toString());
	}

	private static boolean isArray(String result) {
		try {
			new JSONArray(result);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * GET when body is null, else a JSON POST. Returns the reply's body, or null on any error.
	 */
	private static String request(String url, String body) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(new URL(CommonUtilities.URL_LIVE), url).openConnection();
			con.setConnectTimeout(TIMEOUT);
			con.setReadTimeout(TIMEOUT);
			if (body != null) {
				con.setDoOutput(true);
				con.setRequestMethod("POST");
				con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = con.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, url + ": HTTP " + con.getResponseCode());
				return null;
			}
			InputStream in = con.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;)
				bytes.write(buffer, 0, n);
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			Log.e(TAG, url + ": " + e);
			return null;
		} finally {
			if (con != null)
				con.disconnect();
		}
	}
}
