/*
 * Robolectric tests that drive the cart, coupon, place-order and guest checkout screens against
 * the service started for each test, then check both what the screens show and what reached the
 * service. cartOfTwo builds the same two-line cart through the Fruits list for most tests. totals
 * and cart() turn the screen and the local cart table into strings so one assertion covers a whole
 * state. guestCheckout and pickSlot carry a cart through the guest form and the slot dialog;
 * pickSlot is static and OrdersTest reuses it.
 */
package com.torletec.nathfresh1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.util.DTU;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CheckoutTest extends ShopTestBase {

	/** Banana x1 (40) and Apple 1 kg x2 (440) through the Fruits list, then the cart. */
	private CartView cartOfTwo() {
		// Row 1 of the Fruits list is Banana, added at quantity position 0 (1 x 40 = 40); row 0 is
		// Apple.
		ProductActivity fruits = fruits();
		add(fruits, 1, 0);
		View apple = ((ListView) fruits.findViewById(R.id.list)).getChildAt(0);
		// The size must be chosen before the add so the cart row takes "1 kg"; quantity position 1
		// then gives 2 x 220 = 440, for a cart of 480.
		select((Spinner) apple.findViewById(R.id.spinner_size), 1);
		add(fruits, 0, 1);
		return start(CartView.class, new Intent());
	}

	/**
	 * Joins subtotal, shipping, discount and grand total with "|", e.g. "Rs 480|Rs 30|Rs 0|Rs 510"
	 * for the cart of two.
	 */
	private static String totals(CartView cart) {
		View root = cart.getWindow().getDecorView();
		return text(root, R.id.txt_total1) + "|" + text(root, R.id.txt_shipment1) + "|"
				+ text(root, R.id.activity_cart_view_txt_discount) + "|" + text(root, R.id.txt_grand_total1);
	}

	/**
	 * Types the code and taps apply; idle lets the coupon check's result reach the labels before
	 * the caller reads them.
	 */
	private static void coupon(CartView cart, String code) {
		((EditText) cart.findViewById(R.id.activity_cart_view_edt_coupon)).setText(code);
		cart.findViewById(R.id.activity_cart_view_txt_apply).performClick();
		idle();
	}

	@Test
	public void cartListsRowsAndRecomputesOnChange() {
		CartView cart = cartOfTwo();
		ListView list = (ListView) cart.findViewById(R.id.list);
		View banana = list.getChildAt(0);
		assertEquals("Banana|0|40|0", text(banana, R.id.textView_productName) + "|" + text(banana, R.id.txt_size) + "|"
				+ text(banana, R.id.textView1) + "|" + ((Spinner) banana.findViewById(R.id.spinner_quantity)).getSelectedItemPosition());
		// 40 + 440 = 480, plus 30 shipping and no discount gives 510.
		assertEquals("Rs 480|Rs 30|Rs 0|Rs 510", totals(cart));

		// Quantity position 2 means 3 bananas, 3 x 40 = 120, so the subtotal becomes 560; the next
		// assertion shows shipping dropping to Rs 0 at that amount while 480 and 120 are charged
		// Rs 30.
		select((Spinner) banana.findViewById(R.id.spinner_quantity), 2);
		assertEquals("Banana/0/3/40/120;Apple/1 kg/2/220/440", cart(cart));
		assertEquals("Rs 560|Rs 0|Rs 0|Rs 560", totals(cart));

		// In the cart the row's button_add_cart deletes the line; removing Apple leaves 120 + 30 =
		// 150.
		list.getChildAt(1).findViewById(R.id.button_add_cart).performClick();
		idle();
		assertEquals("Product Deleted Successfully !!!", toast());
		assertEquals("Rs 120|Rs 30|Rs 0|Rs 150", totals(cart));

		// Deleting the last line empties the cart, and three of the labels then show a bare "0"
		// rather than "Rs 0".
		list.getChildAt(0).findViewById(R.id.button_add_cart).performClick();
		idle();
		assertEquals("Empty cart....please add lunch to your cart!!!", toast());
		assertEquals("0|0|Rs 0|0", totals(cart));
	}

	@Test
	public void cartDropsARepricedLineWithoutItsSizeAndRepricesTheRest() throws Exception {
		cartOfTwo();
		// Product 102 is Banana and 101 is Apple; the next first start downloads the changed
		// prices into the local catalog.
		service.updateProduct("102", "price", "45");
		service.updateProduct("101", "price", "130");
		firstStart();
		// The Banana line, which has no size, is gone, and Apple's rate moves from 220 to 230, so
		// 2 x 230 = 460.
		assertEquals("Apple/1 kg/2/230/460", cart(start(CartView.class, new Intent())));
	}

	@Test
	public void couponsLowerTheGrandTotal() {
		CartView cart = cartOfTwo();
		// FLAT50 takes a flat 50 off: 480 + 30 - 50 = 460.
		coupon(cart, "FLAT50");
		assertEquals("Valid coupon code!!!", toast());
		assertEquals("Rs 480|Rs 30|Rs 50|Rs 460", totals(cart));
		// SAVE10 replaces the earlier coupon and takes 10% of the 480 subtotal, not of the total
		// with shipping: 510 - 48 = 462.
		coupon(cart, "SAVE10");
		assertEquals("Valid coupon code!!!", toast());
		assertEquals("Rs 480|Rs 30|Rs 48|Rs 462", totals(cart));
		// An unknown code clears any discount, bringing the grand total back to 510.
		coupon(cart, "NOSUCH");
		assertEquals("Invalid coupon code!!!", toast());
		assertEquals("Rs 480|Rs 30|Rs 0|Rs 510", totals(cart));
		// With no network the coupon check stops with an alert instead of a toast.
		offline(cart);
		coupon(cart, "FLAT50");
		assertEquals("Internet connection problem!!!", alert());
	}

	@Test
	public void placeOrderChecksTheCartThenAsksHowToGoOn() {
		ProductActivity fruits = fruits();
		CartView cart = start(CartView.class, new Intent());
		// An empty cart is refused before anything else is checked.
		cart.findViewById(R.id.btn_place_order).performClick();
		assertEquals("No item to order!!!", toast());

		// One Banana at 40 is under the minimum order of 100.
		add(fruits, 1, 0);
		cart = start(CartView.class, new Intent());
		cart.findViewById(R.id.btn_place_order).performClick();
		assertEquals("Minimum order amount is 100", toast());

		// The second Banana line lifts the cart past the minimum, so the tap now opens the dialog
		// that asks how to go on.
		add(fruits, 1, 2);
		cart = start(CartView.class, new Intent());
		cart.findViewById(R.id.btn_place_order).performClick();
		// Choosing register swaps in a form that has a confirm-password field.
		Dialog order = ShadowDialog.getLatestDialog();
		((RadioButton) order.findViewById(R.id.r_register)).setChecked(true);
		idle();
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edt_cpassword) != null);

		cart = start(CartView.class, new Intent());
		// A fresh cart screen is started because the register form replaced the earlier choice
		// dialog.
		cart.findViewById(R.id.btn_place_order).performClick();
		((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.r_guest)).setChecked(true);
		idle();
		// Choosing guest opens the shipping form with type "guest".
		assertEquals("guest", next(cart, ShippingDetailsNew.class).getIntent().getStringExtra("type"));

		cart = start(CartView.class, new Intent());
		// "Anything else" restarts the home screen with is_first "no", which MainActivityTest
		// shows skips the catalog download.
		cart.findViewById(R.id.btn_anything_else).performClick();
		assertEquals("no", shadowOf(cart).getNextStartedActivity().getStringExtra("is_first"));
	}

	/** Fills the guest form of the checkout. */
	static ShippingDetailsNew guestCheckout(CartView cart) {
		// No customer is logged in, so place order shows the register/guest choice first.
		cart.findViewById(R.id.btn_place_order).performClick();
		((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.r_guest)).setChecked(true);
		idle();
		ShippingDetailsNew checkout = next(cart, ShippingDetailsNew.class);
		// Each field gets a valid value so a test can blank or spoil exactly one and see which
		// check fires.
		fill(checkout, R.id.edt_first_name, "Asha");
		fill(checkout, R.id.edt_last_name, "Rao");
		fill(checkout, R.id.edt_address, "12 MG Road");
		fill(checkout, R.id.edt_pincode, "431001");
		fill(checkout, R.id.edt_email, "asha@mail.com");
		fill(checkout, R.id.edt_phone, "9876543210");
		return checkout;
	}

	static void fill(android.app.Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	/** Opens the slot list for the delivery date and taps the slot at that position. */
	static void pickSlot(ShippingDetailsNew checkout, int position) {
		// btnSelect opens the slot list for the date in edt_delivery_date, today unless a test
		// changes it.
		checkout.findViewById(R.id.btnSelect).performClick();
		idle();
		// inDialog searches the newest dialogs first, so the slot list just opened is found.
		click((ListView) inDialog(R.id.dialog_slot_selection_lv_slot), position);
	}

	@Test
	public void guestCheckoutPlacesTheOrder() throws Exception {
		CartView cart = cartOfTwo();
		coupon(cart, "FLAT50");
		ShippingDetailsNew checkout = guestCheckout(cart);
		pickSlot(checkout, 0);
		// The label shows the date as dd-MM-yyyy, while the order sent to the service carries
		// yyyy-MM-dd.
		String today = DTU.getCurrentDateTimeStamp("dd-MM-yyyy");
		assertEquals("Date " + today + " Slot 09:00 - 12:00", text(checkout.getWindow().getDecorView(), R.id.txt_click_here_slot));
		// Tapping chk_same is what lets save through; checkoutChecksItsFieldsInOrder shows save
		// stopping at the terms alert without it.
		checkout.findViewById(R.id.chk_same).performClick();
		checkout.findViewById(R.id.btn_save).performClick();
		idle();
		// Save opens a comment dialog, and only its confirm posts the order.
		Dialog comment = ShadowDialog.getLatestDialog();
		((EditText) comment.findViewById(R.id.edt_comment)).setText("Ring twice");
		comment.findViewById(R.id.btnConfirm).performClick();
		idle();
		// 1001 is the first order id a fresh service gives out.
		assertTrue(alert().startsWith("Thank you for your order!. your order id is:1001"));
		// Placing the order empties the local cart.
		assertEquals("", cart(checkout));

		JSONObject order = service.orders().get(0);
		// order_total is the 480 subtotal without shipping or coupon, with the discount of 50 and
		// shipping of 30 sent as their own fields; slot position 0 is slot_id 1.
		assertEquals(DTU.getCurrentDateTimeStamp("yyyy-MM-dd") + "|1|480.0|50.0|30|Ring twice|asha@mail.com",
				order.getString("order_date") + "|" + order.getString("slot_id") + "|" + order.getString("order_total") + "|"
						+ order.getString("discount") + "|" + order.getString("shipping_amount") + "|"
						+ order.getString("comment") + "|" + order.getString("email"));
		JSONArray lines = order.getJSONArray("lines");
		assertEquals("Banana 1 40|Apple 1 kg 2 440", lines.getJSONObject(0).getString("product_name") + " "
				+ lines.getJSONObject(0).getString("quantity") + " " + lines.getJSONObject(0).getString("total_amount") + "|"
				+ lines.getJSONObject(1).getString("product_name") + " " + lines.getJSONObject(1).getString("product_size") + " "
				+ lines.getJSONObject(1).getString("quantity") + " " + lines.getJSONObject(1).getString("total_amount"));

		// OK on the thank-you alert restarts the home screen without a catalog download.
		clickOk();
		assertEquals("no", shadowOf(checkout).getNextStartedActivity().getStringExtra("is_first"));
	}

	@Test
	public void checkoutChecksItsFieldsInOrder() {
		CartView cart = cartOfTwo();
		ShippingDetailsNew checkout = guestCheckout(cart);
		// The checks run as: all fields filled, email form, slot chosen, terms accepted; each
		// failure stops at its own alert.
		fill(checkout, R.id.edt_phone, "");
		checkout.findViewById(R.id.btn_save).performClick();
		assertEquals("Please Fill All Fields!!!", alert());
		fill(checkout, R.id.edt_phone, "9876543210");
		fill(checkout, R.id.edt_email, "asha.mail.com");
		checkout.findViewById(R.id.btn_save).performClick();
		assertEquals("Please Enter Valid Email Address!!!", alert());
		// An uppercase, digit-bearing, multi-part domain still passes the email check.
		fill(checkout, R.id.edt_email, "asha@Mail2.co.in");
		checkout.findViewById(R.id.btn_save).performClick();
		assertEquals("Select slot!!!", alert());
		pickSlot(checkout, 2);
		checkout.findViewById(R.id.btn_save).performClick();
		assertEquals("Please Accept Terms & Conditions!!!", alert());
	}

	@Test
	public void aFullSlotIsRefusedAndAnotherDayOffersIt() throws Exception {
		String today = DTU.getCurrentDateTimeStamp("yyyy-MM-dd");
		// One pending order on today's date for slot 2 is posted straight to the service, which is
		// enough for the app to treat that slot as full.
		AccessWebServices.doPost(new JSONArray().put(new JSONObject().put("id", "1").put("order_date", today)
				.put("slot_id", "2").put("order_status", "Pending")), "order_customer_new.php");
		ShippingDetailsNew checkout = guestCheckout(cartOfTwo());
		// Position 1 is the slot the seeded order holds, so it is refused with a toast and the
		// label stays unchanged.
		pickSlot(checkout, 1);
		assertEquals("This slot is full!", toast());
		pickSlot(checkout, 2);
		// Today's date goes through DTU.getddmmyyDate to reach the dd-MM-yyyy form the label uses.
		assertEquals("Date " + DTU.getddmmyyDate(today) + " Slot 17:00 - 20:00",
				text(checkout.getWindow().getDecorView(), R.id.txt_click_here_slot));

		// the same slot on the next day is free
		Calendar tomorrow = Calendar.getInstance();
		// Fullness counts per date, so tomorrow's slot at position 1 must be offered.
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		checkout.findViewById(R.id.edt_delivery_date).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
		// The picker only writes its date back to edt_delivery_date when the positive button is
		// pressed.
		picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		idle();
		String next = new SimpleDateFormat("dd-MM-yyyy").format(tomorrow.getTime());
		assertEquals(next, text(checkout.getWindow().getDecorView(), R.id.edt_delivery_date));
		// The slot refused for today is accepted for tomorrow.
		pickSlot(checkout, 1);
		assertEquals("Date " + next + " Slot 12:00 - 15:00", text(checkout.getWindow().getDecorView(), R.id.txt_click_here_slot));
	}

	@Test
	public void confirmingOfflineAsksToTryAgain() {
		ShippingDetailsNew checkout = guestCheckout(cartOfTwo());
		pickSlot(checkout, 0);
		checkout.findViewById(R.id.chk_same).performClick();
		checkout.findViewById(R.id.btn_save).performClick();
		idle();
		// The network is taken away after save, so the comment dialog is already showing and only
		// the final post fails.
		offline(checkout);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
		idle();
		assertEquals("Please check internet & try again!!!", alert());
		// Nothing reached the service, so the order list stays empty.
		assertEquals(0, service.orders().size());
	}
}
