/*
 * Tests of the contact form, push registration, push messages and the notifications list, plus a
 * sweep that checks the action bar's Call and Search items on eight screens. contact fills and
 * submits the contact page in MainActivity's frame, push hands a message to the app's listener
 * service, titles reads a list's row titles, and withText finds an action-bar item by its text.
 * Each test begins with firstStart so the catalog, the welcome message and the push token are in
 * place.
 */
package com.torletec.nathfresh1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torletec.nathfresh.gcm.MyGcmListenerService;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.util.CommonUtilities;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class NotifyTest extends ShopTestBase {

	private static void contact(MainActivity main, String name, String email, String comment) {
		View page = main.findViewById(R.id.frame_container);
		((EditText) page.findViewById(R.id.edt_name)).setText(name);
		((EditText) page.findViewById(R.id.edt_email)).setText(email);
		((EditText) page.findViewById(R.id.edt_comment)).setText(comment);
		page.findViewById(R.id.btn_submit).performClick();
		idle();
	}

	/** Delivers a push message to the app's listener service the way the GCM stand-in does. */
	private static void push(String id, String title, String message) throws Exception {
		// The message travels as a JSON array in the "price" extra, and "from" carries the app's
		// sender id.
		JSONArray price = new JSONArray().put(new JSONObject().put("id", id).put("shortcode", "OU")
				.put("message", message).put("title", title).put("created_time", "2026-12-17 10:00:00"));
		Intent intent = new Intent().putExtra("from", CommonUtilities.SENDER_ID).putExtra("price", price.toString());
		// startCommand runs the listener's onStartCommand with that intent, so the message is
		// handled at once.
		Robolectric.buildService(MyGcmListenerService.class, intent).create().startCommand(0, 1);
	}

	private static String titles(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++)
			s.append(i > 0 ? "," : "").append(text(list.getChildAt(i), R.id.list_text_color_txt_title));
		return s.toString();
	}

	/** The action-bar item showing exactly that text, searched under root. */
	private static View withText(View root, String text) {
		// Button extends TextView, so buttons are excluded by hand; the search is depth-first and
		// returns the first match in child order, or null.
		if (root instanceof TextView && !(root instanceof Button) && text.equals(((TextView) root).getText().toString()))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void contactChecksThenUploadsTheMessage() {
		MainActivity main = firstStart();
		// Drawer group 3 opens the contact page in the frame.
		drawer(main, 3);
		// An empty comment stops at the fill-all alert before the email is checked.
		contact(main, "Asha", "asha@mail.com", "");
		assertEquals("Fill all the details !!!", alert());
		contact(main, "Asha", "asha.mail.com", "Do you deliver on Sunday?");
		assertEquals("Please enter valid email address!!!", alert());
		// The message is stored locally and posted; the local row is then marked uploaded with the
		// service's id in phpid.
		contact(main, "Asha", "asha@Mail2.co.in", "Do you deliver on Sunday?");
		assertEquals("Comment uploaded successfully!!!", toast());
		assertEquals("Do you deliver on Sunday?", service.contacts().get(0).optString("comment"));
		Cursor c = new DataHelp(main).getAllDetails("tbl_contact_detail", "");
		c.moveToFirst();
		assertEquals("true|" + service.contacts().get(0).optString("id"),
				c.getString(c.getColumnIndex("isuplode")) + "|" + c.getString(c.getColumnIndex("phpid")));

		// Offline, the send fails with a toast and the service still holds one contact.
		offline(main);
		contact(main, "Asha", "asha@mail.com", "And on Monday?");
		assertEquals("Please check internet connection!!!", toast());
		assertEquals(1, service.contacts().size());
	}

	@Test
	public void pushRegistrationRunsOncePerUser() throws Exception {
		MainActivity main = firstStart();
		// The first start registers one push token under the guest name and email, and stores one
		// message, the welcome shown in the list test.
		assertEquals(1, service.tokens().size());
		JSONObject token = service.tokens().get(0);
		assertEquals("Guest|guest@gmail.com", token.getString("name") + "|" + token.getString("email"));
		DataHelp dh = new DataHelp(main);
		assertEquals(1, dh.validateDevice());
		assertEquals(1, dh.getAllDetails("tbl_message", "").getCount());

		// Opening notifications and starting again must add neither a second token nor a second
		// message.
		start(NotificationActivityNew.class, new Intent());
		firstStart();
		assertEquals(1, service.tokens().size());
		assertEquals(1, dh.getAllDetails("tbl_message", "").getCount());
	}

	@Test
	public void aPushMessageIsStoredAndNotified() throws Exception {
		MainActivity main = firstStart();
		push("7", "Order shipped", "Your order 1001 is on its way");
		Cursor c = new DataHelp(main).getNewMessageNew();
		c.moveToFirst();
		assertEquals("7|Order shipped|Your order 1001 is on its way", c.getString(c.getColumnIndex("server_message_id")) + "|"
				+ c.getString(c.getColumnIndex("title")) + "|" + c.getString(c.getColumnIndex("message")));
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification posted under id 0 carries the message as its ticker text.
		Notification notification = shadowOf(manager).getNotification(0);
		assertEquals("Your order 1001 is on its way", notification.tickerText.toString());
		// Tapping the notification opens NotificationActivityNew.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(NotificationActivityNew.class.getName(), tap.getComponent().getClassName());
	}

	@Test
	public void notificationsListTheMessagesNewestFirst() throws Exception {
		MainActivity main = firstStart();
		push("7", "Order shipped", "Your order 1001 is on its way");
		// Drawer group 2 shows the notifications inside MainActivity's frame.
		drawer(main, 2);
		ListView list = (ListView) main.findViewById(R.id.frame_container).findViewById(R.id.list_main);
		// Newest first: the pushed message comes before the welcome message stored at the first
		// start.
		assertEquals("Order shipped,WelcomeMessage", titles(list));
		View row = list.getChildAt(0);
		assertEquals("Your order 1001 is on its way|2026-12-17 10:00:00",
				text(row, R.id.list_orders) + "|" + text(row, R.id.list_text_color_txt_date));
		NotificationActivityNew screen = start(NotificationActivityNew.class, new Intent());
		assertEquals("Order shipped,WelcomeMessage", titles((ListView) screen.findViewById(R.id.list_main)));
		// Tapping a row copies its message to the clipboard and confirms with a toast.
		click((ListView) screen.findViewById(R.id.list_main), 0);
		assertEquals("Copied!!!", toast());
		assertEquals("Your order 1001 is on its way",
				((android.content.ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

	}

	@Test
	public void callAndSearchWorkOnEveryScreen() {
		// This start downloads the catalog the other screens read.
		firstStart();
		Intent fruits = new Intent().putExtra("phpid", "1").putExtra("name", "Fruits");
		Activity[] screens = { firstStart(), start(CategoryActivity.class, new Intent()),
				start(ProductActivity.class, fruits), start(Product.class, new Intent().putExtra("product_type", "search")),
				start(ProductMenu.class, new Intent()), start(CartView.class, new Intent()),
				start(ShippingDetailsNew.class, new Intent().putExtra("type", "guest")),
				start(NotificationActivityNew.class, new Intent()) };
		// getNextStartedActivity hands out each started intent once, so the Search check reads
		// only the intent that tap started.
		for (Activity screen : screens) {
			withText(screen.getWindow().getDecorView(), "Call").performClick();
			Intent call = shadowOf(screen).getNextStartedActivity();
			// The screen's class name is the failure message, so a failure names the screen.
			assertEquals(screen.getClass().getSimpleName(), Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:02402345678", call.getData().toString());
			withText(screen.getWindow().getDecorView(), "Search").performClick();
			Intent search = shadowOf(screen).getNextStartedActivity();
			assertEquals(screen.getClass().getSimpleName(), Product.class.getName(), search.getComponent().getClassName());
			assertEquals("search", search.getStringExtra("product_type"));
		}
	}
}
