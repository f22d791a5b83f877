/*
 * Robolectric tests of signing up, signing in, password reset, account editing and logout, each
 * driven through the real dialogs and screens. Results are checked against the local database,
 * shared preferences, the service's recorded tokens and the alerts or toasts shown. Helpers at the
 * top build the common starting points: the drawer's registration dialog, and a cart holding
 * bananas with its login dialog opened by Place Order. Steps within a test depend on order, since
 * later steps read the accounts and rows that earlier steps created.
 */
package com.torletec.nathfresh1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.util.ACU;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AccountTest extends ShopTestBase {

	/**
	 * Fills all five registration fields, using an empty string for a field meant to stay blank.
	 * It then submits and lets queued work run so the alert or toast can be read.
	 */
	private static void register(String first, String last, String email, String password, String confirm) {
		type(R.id.edt_first_name, first);
		type(R.id.edt_last_name, last);
		type(R.id.edt_email, email);
		type(R.id.edt_password, password);
		type(R.id.edt_cpassword, confirm);
		inDialog(R.id.btn_submit).performClick();
		idle();
	}

	/** The drawer's login entry, then its dialog's registration. */
	private static MainActivity registrationFromDrawer() {
		// Drawer position 4 is Login while signed out, the fifth entry of
		// "Home,Shop,Notifications,Contact,Login".
		MainActivity main = firstStart();
		drawer(main, 4);
		inDialog(R.id.btnContinue).performClick();
		return main;
	}

	/** The cart with a Banana x3, its login dialog open. */
	private static CartView orderDialogFromCart() {
		ProductActivity fruits = fruits();
		// Row 1 is Banana, and quantity position 2 is three units, which gives Banana x3.
		add(fruits, 1, 2);
		CartView cart = start(CartView.class, new Intent());
		cart.findViewById(R.id.btn_place_order).performClick();
		return cart;
	}

	private static String signedIn(Context context) {
		Cursor c = new DataHelp(context).getAllDetails("tbl_first_download", "");
		c.moveToFirst();
		return c.getString(c.getColumnIndex("islogout")) + "|" + c.getString(c.getColumnIndex("user_name")) + "|"
				+ c.getString(c.getColumnIndex("used_by")) + "|" + ACU.MySP.getSPString(context, ACU.MySP.USER_NAME, "")
				+ "|" + ACU.MySP.getSPString(context, ACU.MySP.USER_EMAIL, "");
	}

	@Test
	public void registrationFromTheDrawerOpensMyAccount() throws Exception {
		MainActivity main = registrationFromDrawer();
		register("Asha", "Rao", "asha@mail.com", "secret1", "secret1");
		assertEquals("Registration successful!!!", alert());
		// The newest token the service recorded must belong to the account just registered.
		assertEquals("asha@mail.com", service.tokens().get(service.tokens().size() - 1).getString("email"));
		clickOk();
		assertEquals("True|asha@mail.com|Asha Rao|Asha Rao|asha@mail.com", signedIn(main));
		assertEquals("asha@mail.com", next(main, MyAccount.class).getIntent().getStringExtra("type"));
	}

	@Test
	public void registrationChecksItsFieldsInOrder() throws Exception {
		seedCustomer("Ravi", "Kumar", "ravi@mail.com", "secret1");
		MainActivity main = registrationFromDrawer();
		// Each resubmit corrects one more field, so the alerts follow the checks in order: blank
		// confirm, mismatched confirm, a five-letter password, an email without "@", then an email
		// the seeded customer already holds.
		register("Asha", "Rao", "asha@mail.com", "secret1", "");
		assertEquals("Please enter all the fields!!!", alert());
		register("Asha", "Rao", "asha@mail.com", "secret1", "secret2");
		assertEquals("Please enter correct confirm password!!!", alert());
		register("Asha", "Rao", "asha@mail.com", "short", "short");
		assertEquals("Password length must be greater than 6 characters!!!", alert());
		register("Asha", "Rao", "asha.mail.com", "secret1", "secret1");
		assertEquals("Please enter valid email address!!!", alert());
		register("Asha", "Rao", "ravi@mail.com", "secret1", "secret1");
		assertEquals("Email already exist please try another!!!", alert());
		// None of the rejected attempts may leave a user row behind.
		assertEquals(0, new DataHelp(main).getAllDetails("tbl_user_detail", "").getCount());
		// With every field valid, only the missing connection is left to report, and it comes as a
		// toast rather than an alert.
		offline(main);
		register("Asha", "Rao", "asha@mail.com", "secret1", "secret1");
		assertEquals("Internet connection issue!!!", toast());
	}

	@Test
	public void loginFromTheDrawerSignsInAndRestartsHome() throws Exception {
		seedCustomer("Ravi", "Kumar", "ravi@mail.com", "secret1");
		MainActivity main = firstStart();
		drawer(main, 4);
		// Blank fields give an alert, while a wrong password gives a toast.
		login("", "");
		assertEquals("Please enter all the fields!!!", alert());
		login("ravi@mail.com", "wrong12");
		assertEquals("Authentication fail...!!!", toast());
		login("ravi@mail.com", "secret1");
		assertEquals("True|ravi@mail.com|Ravi Kumar|Ravi Kumar|ravi@mail.com", signedIn(main));
		// Signing in leaves one row in tbl_order_detail.
		assertEquals(1, new DataHelp(main).getAllDetails("tbl_order_detail", "").getCount());
		assertEquals("ravi@mail.com", service.tokens().get(service.tokens().size() - 1).getString("email"));
		main = next(main, MainActivity.class);
		assertEquals("Hi Ravi Kumar", main.getActionBar().getTitle());
		// Once signed in, the drawer replaces Login with My Account, My Orders and Logout.
		assertEquals("Home,Shop,Notifications,Contact,My Account,My Orders,Logout", MainActivityTest.groups(main));
	}

	@Test
	public void loginFromTheCartOpensTheCheckoutWithTheCustomersOrders() throws Exception {
		// The "+" in the password must come through unchanged for the login to succeed.
		seedCustomer("Ravi", "Kumar", "ravi@mail.com", "secret+1");
		CartView cart = orderDialogFromCart();
		login("ravi@mail.com", "secret+1");
		assertEquals("Login successful!!!", toast());
		ShippingDetailsNew checkout = next(cart, ShippingDetailsNew.class);
		assertEquals("ravi@mail.com", checkout.getIntent().getStringExtra("type"));
		// The checkout form is prefilled with the customer's stored first name and address.
		assertEquals("Ravi|12 MG Road", ((EditText) checkout.findViewById(R.id.edt_first_name)).getText() + "|"
				+ ((EditText) checkout.findViewById(R.id.edt_address)).getText());
		assertEquals(1, new DataHelp(cart).getAllDetails("tbl_order_detail", "").getCount());
		assertEquals("ravi@mail.com", service.tokens().get(service.tokens().size() - 1).getString("email"));
	}

	@Test
	public void registrationFromTheCartGoesOnToTheCheckout() throws Exception {
		CartView cart = orderDialogFromCart();
		((RadioButton) inDialog(R.id.r_register)).setChecked(true);
		idle();
		register("Asha", "Rao", "asha@Mail2.co.in", "secret1", "secret1");
		assertEquals("Registration successful!!!", alert());
		// The mixed-case email reaches the service exactly as typed.
		assertEquals("asha@Mail2.co.in|Asha Rao", service.tokens().get(service.tokens().size() - 1).getString("email") + "|"
				+ service.tokens().get(service.tokens().size() - 1).getString("name"));
		clickOk();
		assertEquals("asha@Mail2.co.in", next(cart, ShippingDetailsNew.class).getIntent().getStringExtra("type"));
	}

	@Test
	public void forgotPasswordAnswersForKnownAndUnknownEmails() throws Exception {
		seedCustomer("Ravi", "Kumar", "ravi@mail.com", "secret1");
		MainActivity main = firstStart();
		drawer(main, 4);
		inDialog(R.id.txt_registration).performClick();
		type(R.id.edt_email, "ravi@mail.com");
		inDialog(R.id.btn_submit).performClick();
		idle();
		assertEquals("Password Reset Successfully & send to your email. Please check your email. !!!", alert());
		inDialog(R.id.txt_registration).performClick();
		type(R.id.edt_email, "nobody@mail.com");
		inDialog(R.id.btn_submit).performClick();
		idle();
		assertEquals("No Account Associated With This Email...!!!", toast());
	}

	@Test
	public void myAccountPageShowsAndEditsTheAccount() throws Exception {
		// loggedIn gives a home screen signed in as Ravi. Position 4 now opens My Account inside
		// the frame.
		MainActivity main = loggedIn();
		drawer(main, 4);
		View page = main.findViewById(R.id.frame_container);
		assertEquals("Welcome Ravi|Ravi Kumar|ravi@mail.com", text(page, R.id.txt_welcome) + "|"
				+ text(page, R.id.txt_display_name) + "|" + text(page, R.id.txt_email));
		assertTrue(text(page, R.id.txt_billing_address1).startsWith("Ravi Kumar\n12 MG Road\nAurangabad-431001"));

		// Contact info is edited from the page in MainActivity and moves on to MyAccount after the
		// alert. The shipping edit made there shows on MyAccount's own view.
		page.findViewById(R.id.txt_btn_contact_info).performClick();
		type(R.id.edt_last_name, "Sharma");
		type(R.id.edt_password, "secret2");
		type(R.id.edt_cpassword, "secret2");
		inDialog(R.id.btn_submit).performClick();
		idle();
		assertEquals("Registration successful!!!", alert());
		clickOk();
		View home = next(main, MyAccount.class).getWindow().getDecorView();
		home.findViewById(R.id.txt_btn_shipping_address).performClick();
		type(R.id.edt_street_s, "3 Lake Road");
		inDialog(R.id.btn_save_s).performClick();
		assertTrue(text(home, R.id.txt_shipping_address1).contains("3 Lake Road"));

		// Back on the first page, billing and shipping edits must redraw its text. The last
		// billing row stored under the email carries the seeded user's id.
		page.findViewById(R.id.txt_btn_billing_address).performClick();
		type(R.id.edt_street, "7 Station Road");
		inDialog(R.id.btn_save).performClick();
		idle();
		assertTrue(text(page, R.id.txt_billing_address1).contains("7 Station Road"));
		Cursor billing = new DataHelp(main).getAllDetailsByEmail("tbl_billing_address", "ravi@mail.com", "");
		billing.moveToLast();
		assertEquals(ravi, billing.getString(billing.getColumnIndex("user_id")));
		page.findViewById(R.id.txt_btn_shipping_address).performClick();
		type(R.id.edt_street_s, "9 Canal Road");
		inDialog(R.id.btn_save_s).performClick();
		idle();
		assertTrue(text(page, R.id.txt_shipping_address1).contains("9 Canal Road"));
	}

	@Test
	public void myAccountHostsTheAccountFragments() throws Exception {
		MainActivity main = loggedIn();
		// Position 6 is Logout while signed in, so home restarts as a guest before a new account
		// is registered.
		drawer(main, 6);
		main = next(main, MainActivity.class);
		drawer(main, 4);
		inDialog(R.id.btnContinue).performClick();
		register("Asha", "Rao", "asha@Mail2.co.in", "secret1", "secret1");
		clickOk();
		MyAccount account = next(main, MyAccount.class);
		assertEquals("Data sync successfully...!!!", toast());
		assertEquals("Welcome Asha", text(account.getWindow().getDecorView(), R.id.txt_welcome));

		// Tab 1 holds the contact form, prefilled with the registered last name.
		account.getActionBar().selectTab(account.getActionBar().getTabAt(1));
		idle();
		assertEquals("Rao", ((EditText) account.findViewById(R.id.edt_last_name)).getText().toString());
		// Changing the email to another customer's is refused. Restoring the account's own email
		// lets the new password upload.
		CheckoutTest.fill(account, R.id.edt_email, "ravi@mail.com");
		CheckoutTest.fill(account, R.id.edt_password, "secret3");
		CheckoutTest.fill(account, R.id.edt_cpassword, "secret3");
		account.findViewById(R.id.btn_submit).performClick();
		assertEquals("Email already register.!!!", alert());
		CheckoutTest.fill(account, R.id.edt_email, "asha@Mail2.co.in");
		account.findViewById(R.id.btn_submit).performClick();
		idle();
		assertEquals("Data inserted & uploaded successfully!!!", toast());
		// Authenticating against the service with the new password returns "1", which shows the
		// change reached it.
		assertEquals("1", new AccessWebServices(account).DownloadShortcode("authenticate.php?username=asha@Mail2.co.in&password=secret3"));

		// A second MyAccount on the same intent is moved to tab 1 and recreated, as on a rotation,
		// and must still greet the user.
		ActivityController<MyAccount> again = Robolectric.buildActivity(MyAccount.class, account.getIntent()).setup();
		again.get().getActionBar().selectTab(again.get().getActionBar().getTabAt(1));
		idle();
		again.recreate();
		idle();
		assertEquals("Welcome Asha", text(again.get().getWindow().getDecorView(), R.id.txt_welcome));

		// Tab 3 opens the cart.
		account.getActionBar().selectTab(account.getActionBar().getTabAt(3));
		idle();
		next(account, CartView.class);
	}

	@Test
	public void contactInfoOfAOneWordNameCanBeEdited() throws Exception {
		MainActivity main = registrationFromDrawer();
		// An empty last name gives a one-word name, which must not stop the contact form from
		// saving.
		register("Asha", "", "asha@Mail2.co.in", "secret1", "secret1");
		clickOk();
		View home = next(main, MyAccount.class).getWindow().getDecorView();
		home.findViewById(R.id.txt_btn_contact_info).performClick();
		type(R.id.edt_password, "secret2");
		type(R.id.edt_cpassword, "secret2");
		inDialog(R.id.btn_submit).performClick();
		idle();
		assertEquals("User data updated successfully!!!", toast());

		// The same form opened from the drawer still checks that the two passwords match.
		main = start(MainActivity.class, new Intent().putExtra("is_first", "no"));
		drawer(main, 4);
		main.findViewById(R.id.frame_container).findViewById(R.id.txt_btn_contact_info).performClick();
		type(R.id.edt_password, "secret3");
		type(R.id.edt_cpassword, "secret4");
		inDialog(R.id.btn_submit).performClick();
		assertEquals("Please enter correct confirm password!!!", alert());
	}

	@Test
	public void logoutRestartsHomeAsGuest() throws Exception {
		// Drawer position 6 logs out, and home restarts with the guest title and the guest drawer.
		MainActivity main = loggedIn();
		drawer(main, 6);
		assertEquals("Logout successfully!!!", toast());
		main = next(main, MainActivity.class);
		assertEquals("Hi Guest", main.getActionBar().getTitle());
		assertEquals("Home,Shop,Notifications,Contact,Login", MainActivityTest.groups(main));
	}
}
