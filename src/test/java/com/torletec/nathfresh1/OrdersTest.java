/*
 * Tests of My Orders for a logged-in customer: an order placed at checkout shows up after a sync,
 * the View dialog lists an order's lines, cancel answers by the delivery date, and reorder fills
 * the cart. rows flattens any table into "cell cell|cell cell" text; view taps a row's last cell
 * and returns the dialog it opens; status looks up an order's stored status in the local order
 * table. Each test starts from loggedIn, which seeds Ravi with order 1001 of 300 for a far-off
 * delivery date.
 */
package com.torletec.nathfresh1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.util.DTU;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class OrdersTest extends ShopTestBase {

	/** Each row of a table as its cells' texts joined by spaces, rows joined by "|". */
	private static String rows(TableLayout table) {
		StringBuilder s = new StringBuilder();
		for (int r = 0; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			StringBuilder cells = new StringBuilder();
			for (int c = 0; c < row.getChildCount(); c++)
				cells.append(((TextView) row.getChildAt(c)).getText()).append(' ');
			// Every cell is followed by a space, so trim drops the last one before rows are
			// joined.
			s.append(r > 0 ? "|" : "").append(cells.toString().trim());
		}
		return s.toString();
	}

	private static TableLayout orders(MainActivity main) {
		return (TableLayout) main.findViewById(R.id.frame_container).findViewById(R.id.dynamic_table_layout);
	}

	/** Taps "View" on the order table's row. */
	private static Dialog view(MainActivity main, int row) {
		// Row 0 is the header, so row 1 is the newest order.
		TableRow tableRow = (TableRow) orders(main).getChildAt(row);
		// The action cell is the row's last child.
		tableRow.getChildAt(tableRow.getChildCount() - 1).performClick();
		idle();
		return ShadowDialog.getLatestDialog();
	}

	private static String status(MainActivity main, String orderId) {
		android.database.Cursor c = new DataHelp(main).getAllDetailsByEmailId("tbl_order_detail", "ravi@mail.com", "");
		// The cursor starts before the first row, so moveToNext reaches row 0; the result is null
		// when no row has that phpid.
		while (c.moveToNext())
			if (c.getString(c.getColumnIndex("phpid")).equals(orderId))
				return c.getString(c.getColumnIndex("order_status"));
		return null;
	}

	@Test
	public void myOrdersListsAndSyncsAnOrderPlacedAtCheckout() throws Exception {
		MainActivity main = loggedIn();
		// Banana at quantity position 4 is 5 x 40 = 200.
		add(start(ProductActivity.class, new Intent().putExtra("phpid", "1").putExtra("name", "Fruits")), 1, 4);
		CartView cart = start(CartView.class, new Intent());
		// A logged-in customer skips the register/guest choice, and the form arrives filled from
		// the account.
		cart.findViewById(R.id.btn_place_order).performClick();
		ShippingDetailsNew checkout = next(cart, ShippingDetailsNew.class);
		assertEquals("ravi@mail.com|Ravi", ((EditText) checkout.findViewById(R.id.edt_email)).getText() + "|"
				+ ((EditText) checkout.findViewById(R.id.edt_first_name)).getText());
		CheckoutTest.pickSlot(checkout, 0);
		checkout.findViewById(R.id.chk_same).performClick();
		checkout.findViewById(R.id.btn_save).performClick();
		idle();
		inDialog(R.id.btnConfirm).performClick();
		idle();
		// 1002 follows the seeded 1001.
		assertTrue(alert().contains("your order id is:1002"));

		main = start(MainActivity.class, new Intent().putExtra("is_first", "no"));
		// Drawer group 5 is My Orders, which syncs with the service before listing.
		drawer(main, 5);
		assertEquals("Data sync successfully...!!!", toast());
		String table = rows(orders(main));
		assertTrue(table, table.startsWith("Id Date Total Action|1002 "));
		assertTrue(table, table.contains(" 200 View|1001 "));
		// Orders are listed newest first, and the footer adds them up: 200 + 300 = 500.
		assertTrue(table, table.endsWith("Total 500"));
	}

	@Test
	public void viewShowsTheOrderWithItsLines() throws Exception {
		MainActivity main = loggedIn();
		drawer(main, 5);
		// Row 1 is order 1001, the only order so far.
		Dialog order = view(main, 1);
		View root = order.getWindow().getDecorView();
		assertEquals("Order 1001-Pending", text(root, R.id.txt_order));
		assertTrue(text(root, R.id.txt_order_info1).startsWith("Order Date: 20"));
		assertTrue(text(root, R.id.txt_billing_address1).startsWith("Ravi Kumar\n12 MG Road"));
		// The seeded lines: Banana 2 x 40 = 80 and Apple 1 kg 1 x 220 = 220, 300 in all.
		assertEquals("Product Size Qnt Amt|Banana 0 2 80|Apple 1 kg 1 220|Grand Total 300",
				rows((TableLayout) root.findViewById(R.id.dynamic_table_layout)));

		// the screen survives being recreated, as on a rotation
		ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("is_first", "no")).setup();
		drawer(again.get(), 5);
		// The rebuilt activity must list the orders again without another drawer tap.
		again.recreate();
		idle();
		assertTrue(rows(orders(again.get())).contains("|1001 "));
	}

	@Test
	public void cancelAnswersByTheOrdersDeliveryDate() throws Exception {
		MainActivity main = loggedIn();
		drawer(main, 5);
		Dialog order = view(main, 1);
		// 1001's delivery date lies ahead, so the cancel goes through and its stored status
		// becomes Cancel.
		order.findViewById(R.id.btn_cancle).performClick();
		idle();
		assertEquals("Order cancel successfully & send mail to your email. Please check your email. !!!", alert());
		assertEquals("Cancel", status(main, "1001"));
		order = view(main, 1);
		// An order already cancelled cannot be cancelled again.
		order.findViewById(R.id.btn_cancle).performClick();
		idle();
		assertEquals("Order cancel fail...please try again!!!", toast());


		// an order whose delivery date has come
		seedOrder(ravi, "ravi@mail.com", DTU.getCurrentDateTimeStamp("yyyy-MM-dd"));
		main = start(MainActivity.class, new Intent().putExtra("is_first", "no"));
		drawer(main, 5);
		view(main, 1).findViewById(R.id.btn_cancle).performClick();
		idle();
		// A cancel on or after the delivery date is refused and the status stays Pending.
		assertEquals("Too late to cancel your order !!!", toast());
		assertEquals("Pending", status(main, "1002"));

		// With the service gone the cancel fails with the same toast as a repeat cancel.
		service.stop();
		view(main, 1).findViewById(R.id.btn_cancle).performClick();
		idle();
		assertEquals("Order cancel fail...please try again!!!", toast());
	}

	@Test
	public void reorderCopiesEveryLineIntoTheCart() throws Exception {
		MainActivity main = loggedIn();
		drawer(main, 5);
		// Reorder writes each line of the order into the local cart and opens the cart screen.
		view(main, 1).findViewById(R.id.btn_reorder).performClick();
		idle();
		assertEquals("Banana/0/2/40/80;Apple/1 kg/1/220/220", cart(main));
		next(main, CartView.class);
	}
}
