package com.torletec.nathfresh1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.util.CommonUtilities;

import dalvik.system.CloseGuard;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import shopservice.ShopService;

/**
 * Runs each test against a fresh service replacement. AsyncTasks run their background part at
 * once and deliver their result on the next idle of the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
	protected ShopService service;
	protected String ravi;

	@Before
	public void startService() throws Exception {
		service = new ShopService(new File("stubs/service"));
		CommonUtilities.URL_LIVE = service.url();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// the app leaves cursors open; keep the leak reports out of the test output
		CloseGuard.setEnabled(false);
	}

	@After
	public void stopService() {
		service.stop();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** The first start: MainActivity downloads the catalog. */
	protected static MainActivity firstStart() {
		return start(MainActivity.class, new Intent());
	}

	/**
	 * A customer who registered earlier on another device and has an order for 2030-01-01, which
	 * gave the service his addresses. Returns his id at the service.
	 */
	protected String seedCustomer(String first, String last, String email, String password) throws Exception {
		JSONObject user = new JSONObject().put("id", "1").put("phpid", "0").put("username", email)
				.put("password", password).put("nice_name", first).put("email", email).put("display_name", first + " " + last);
		HttpURLConnection con = (HttpURLConnection) new URL(service.url()).openConnection();
		con.setDoOutput(true);
		con.getOutputStream().write(new JSONObject().put("table", "tbl_user_detail")
				.put("data", new JSONArray().put(user)).toString().getBytes("UTF-8"));
		String id = new JSONArray(new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next())
				.getJSONObject(0).getString("phpid");
		seedOrder(id, email, "2030-01-01");
		return id;
	}

	/** An order of the customer for that delivery date: Banana x2 (80) and Apple 1 kg (220). */
	protected static void seedOrder(String custId, String email, String date) throws Exception {
		JSONArray lines = new JSONArray();
		for (String[] l : new String[][] { { "102", "Banana", "0", "2", "40", "80" }, { "101", "Apple", "1 kg", "1", "220", "220" } }) {
			JSONObject line = new JSONObject().put("id", "1").put("cust_id", custId).put("email", email)
					.put("order_date", date).put("slot_id", "1").put("order_status", "Pending").put("order_total", "300")
					.put("product_id", l[0]).put("product_name", l[1]).put("delivery_date", l[2]).put("quantity", l[3])
					.put("rate", l[4]).put("total_amount", l[5]);
			for (String key : new String[] { "", "_s" })
				line.put("first_name" + key, "Ravi").put("last_name" + key, "Kumar").put("street" + key, "12 MG Road")
						.put("suburb" + key, "Aurangabad").put("post_code" + key, "431001").put("phone" + key, "9876543210");
			lines.put(line);
		}
		AccessWebServices.doPost(lines, "order_customer_new.php");
	}

	/** Fills and sends the login dialog. */
	protected static void login(String email, String password) {
		type(R.id.edt_email, email);
		type(R.id.edt_password, password);
		inDialog(R.id.btnLogin).performClick();
		idle();
	}

	/** Ravi, a customer with an order, logged in from the drawer: the restarted home. */
	protected MainActivity loggedIn() throws Exception {
		ravi = seedCustomer("Ravi", "Kumar", "ravi@mail.com", "secret1");
		MainActivity main = firstStart();
		drawer(main, 4);
		login("ravi@mail.com", "secret1");
		return next(main, MainActivity.class);
	}

	/** Taps a drawer entry of MainActivity. */
	protected static void drawer(MainActivity main, int group) {
		ExpandableListView drawer = (ExpandableListView) main.findViewById(R.id.list_slidermenu);
		click(drawer, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)));
	}

	protected static void type(int id, String value) {
		((EditText) inDialog(id)).setText(value);
	}

	/** First start, then the Fruits list from the home grid: Apple (sizes), Banana, Mango (none in stock). */
	protected static ProductActivity fruits() {
		MainActivity main = firstStart();
		click((GridView) main.findViewById(R.id.activity_category_gv_list_category), 0);
		return next(main, ProductActivity.class);
	}

	/** Adds a row of a product list to the cart with the quantity at that spinner position. */
	protected static void add(Activity list, int row, int quantity) {
		View view = ((ListView) list.findViewById(R.id.list)).getChildAt(row);
		select((Spinner) view.findViewById(R.id.spinner_quantity), quantity);
		view.findViewById(R.id.button_add_cart).performClick();
		idle();
	}

	/** The activity the given one started last, started in turn. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	/** Takes the device's network away. */
	protected static void offline(Context context) {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	protected static void click(AdapterView<?> list, int position) {
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		idle();
	}

	protected static void select(Spinner spinner, int position) {
		spinner.setSelection(position);
		idle();
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The pending cart rows as "name/size/quantity/rate/total", joined by ";". */
	protected static String cart(Context context) {
		Cursor c = new DataHelp(context).getDataToUpload("tbl_cart_detail");
		StringBuilder s = new StringBuilder();
		while (c.moveToNext())
			s.append(s.length() > 0 ? ";" : "").append(c.getString(c.getColumnIndex("product_name"))).append('/')
					.append(c.getString(c.getColumnIndex("product_size"))).append('/')
					.append(c.getString(c.getColumnIndex("quantity"))).append('/')
					.append(c.getString(c.getColumnIndex("rate"))).append('/')
					.append(c.getString(c.getColumnIndex("total_amount")));
		return s.toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The view with that id in the latest dialog that holds one. */
	protected static View inDialog(int id) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i).findViewById(id) != null)
				return shown.get(i).findViewById(id);
		throw new AssertionError("no dialog holds " + id);
	}

	/** The message of the last AlertDialog shown (DataHelp.displayMessage and the like). */
	protected static String alert() {
		return ((TextView) lastAlert().findViewById(android.R.id.message)).getText().toString();
	}

	protected static void clickOk() {
		lastAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static AlertDialog lastAlert() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog))
				return (AlertDialog) shown.get(i);
		throw new AssertionError("no alert shown");
	}
}
