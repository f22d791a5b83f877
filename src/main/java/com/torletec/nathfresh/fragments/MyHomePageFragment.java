/*
 * Shows a signed-in customer's account summary and lets them edit it: the welcome text, contact
 * details, and the latest billing and shipping addresses, all read from local tables keyed by the
 * user string. On creation the fragment looks up the user's remote id, may start a background
 * download of user and order data, and draws the summary from local rows. Each edit dialog fills
 * its inputs from the last stored row. Its save handler copies the inputs into the shared
 * positional tableArray, maps them onto the target table's column names in AddValues, stores the
 * JSON through InsertData and redraws. Contact edits are also uploaded in a background task whose
 * reply updates the user table. Most string fields are shared by all three dialogs, so whichever
 * dialog last displayed or saved decides their values.
 */
package com.torletec.nathfresh.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.model.InternetConnectionDetector;
import com.torletec.nathfresh.util.ACU;
import com.torletec.nathfresh.util.BU;
import com.torletec.nathfresh1.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MyHomePageFragment extends Fragment implements View.OnClickListener {

	/**
	 * Set in onCreateView and used by every dialog and progress dialog, so nothing here may run
	 * before the view is created.
	 */
	private Context context;	
	/**
	 * Billing dialog inputs, looked up again each time that dialog opens.
	 */
	EditText edt_company_name, edt_first_name, edt_last_name, edt_unit_no,
			edt_street_no, edt_street, edt_suburb, edt_pincode, edt_email,
			edt_phone;
	private EditText edt_password, edt_cpassword;
	/**
	 * Contact dialog inputs, bound in showDialogRegister and read by DisplayContactInfo and
	 * GetDetails.
	 */
	private EditText edt_first_name_c, edt_last_name_c, edt_email_c;
	/**
	 * Shipping dialog inputs, looked up again each time that dialog opens.
	 */
	EditText edt_company_name_s, edt_first_name_s, edt_last_name_s,
			edt_unit_no_s, edt_street_no_s, edt_street_s, edt_suburb_s,
			edt_pincode_s, edt_email_s, edt_phone_s;
	private TextView txt_welcome, txt_contact_info, txt_manage_address,
			txtODTitle, txtODTitleB, txtODTitleS, txt_billing_address,
			txt_shipping_address, txt_welcome_message, txt_display_name,
			txt_email_c, txt_billing_address1, txt_shipping_address1,
			txt_btn_contact_info, txt_btn_billing_address,
			txt_btn_shipping_address, txt_label;
	Button btn_save, btn_save_s;
	private Button btn_submit;
	private Dialog dialog_register, dialog_billing, dialog_shipping;
	TextView txt_company_name, txt_first_name, txt_last_name, txt_unit_no,
			txt_street_no, txt_street, txt_suburb, txt_pincode, txt_email,
			txt_phone;
	TextView txt_cpassword, txt_password;
	TextView txt_company_name_s, txt_first_name_s, txt_last_name_s,
			txt_unit_no_s, txt_street_no_s, txt_street_s, txt_suburb_s,
			txt_pincode_s, txt_email_s, txt_phone_s, txt_country_s, txt_country;
	private InternetConnectionDetector ci;
	private DataHelp dh;
	/**
	 * One-object JSON array built by the latest AddValues call and consumed by InsertData.
	 */
	private JSONArray array;
	private AccessWebServices aws;
	/**
	 * Used only for its column names and column count.
	 */
	private Cursor c_upload;
	private boolean isSuccess;
	/**
	 * Written on the background thread in UploadThread.doInBackground and read on the main thread
	 * in onPostExecute.
	 */
	String str_success;
	/**
	 * Positional row values: slot k is paired with column k of the target table in AddValues. A
	 * slot the current Get* method doesn't fill keeps whatever an earlier call left there, or
	 * null.
	 */
	String[] tableArray = new String[50];
	String CreatedBy = null, CreatedTime = null, UpdatedBy = null,
			UpdatedTime = null;
	/**
	 * Used both in the greeting text and as the lookup key for every getAllDetailsByEmail call.
	 */
	private String str_user;
	private Cursor cget;
	/**
	 * Filled on the background thread from the downloaded user row and used to build the order
	 * request.
	 */
	private String cust_id;
	String table_name = "tbl_user_detail", table_nameB = "tbl_billing_address",
			table_nameS = "tbl_shipping_address";

	public MyHomePageFragment(String user_type) {
		str_user = user_type;
	}

	/**
	 * Leaves str_user null, so the first greeting reads "Hello null" by string concatenation.
	 */
	public MyHomePageFragment() {
	}

	/**
	 * Pre-fills the contact dialog from the last user row, so it must run after showDialogRegister
	 * binds the edt_*_c fields. It captures id, phpid, date and status so that GetDetails writes
	 * them back into the same slots. Both password boxes are cleared, so the user has to type the
	 * password again on every update.
	 */
	private void DisplayContactInfo() {
		cget = dh.getAllDetailsByEmail(table_name, str_user, "");

		if (cget.moveToLast()) {
			id = cget.getString(cget.getColumnIndex("id"));
			phpid = cget.getString(cget.getColumnIndex("phpid"));
			date = cget.getString(cget.getColumnIndex("date"));
			status = cget.getString(cget.getColumnIndex("status"));

			// display_name is split back into the two name fields. With no last name the second
			// field is left empty. Extra words are dropped: "A B C" gives "A" and "B".
			String[] name = cget.getString(cget.getColumnIndex("display_name"))
					.split(" ");
			edt_first_name_c.setText(name[0]);
			edt_last_name_c.setText(name.length > 1 ? name[1] : "");
			// Kept apart from email so the submit handler can compare the stored address with the
			// typed one.
			email1 = cget.getString(cget.getColumnIndex("email"));
			edt_email_c.setText(email1);

			edt_password.setText("");
			edt_cpassword.setText("");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_my_home, container,
				false);

		// Requires a non-null container; the context comes from the parent view, not from the
		// fragment.
		context = container.getContext();

		dh = new DataHelp(context);
		ci = new InternetConnectionDetector(context);
		aws = new AccessWebServices(context);

		txt_label = (TextView) rootView.findViewById(R.id.txt_label);
		txt_welcome = (TextView) rootView.findViewById(R.id.txt_welcome);

		txt_contact_info = (TextView) rootView
				.findViewById(R.id.txt_contact_info);
		txt_manage_address = (TextView) rootView
				.findViewById(R.id.txt_manage_address);

		txt_billing_address = (TextView) rootView
				.findViewById(R.id.txt_billing_address);
		txt_shipping_address = (TextView) rootView
				.findViewById(R.id.txt_shipping_address);

		txt_welcome_message = (TextView) rootView
				.findViewById(R.id.txt_welcome_message);

		txt_display_name = (TextView) rootView
				.findViewById(R.id.txt_display_name);

		// Interim greeting only; DisplayDetails replaces it with the stored display name when a
		// user row exists.
		txt_display_name.setText("Hello " + str_user);

		txt_email_c = (TextView) rootView.findViewById(R.id.txt_email);

		// billing
		txt_billing_address1 = (TextView) rootView
				.findViewById(R.id.txt_billing_address1);
		// shipping
		txt_shipping_address1 = (TextView) rootView
				.findViewById(R.id.txt_shipping_address1);

		txt_btn_contact_info = (TextView) rootView
				.findViewById(R.id.txt_btn_contact_info);
		txt_btn_contact_info.setOnClickListener(this);

		txt_btn_billing_address = (TextView) rootView
				.findViewById(R.id.txt_btn_billing_address);
		txt_btn_billing_address.setOnClickListener(this);

		txt_btn_shipping_address = (TextView) rootView
				.findViewById(R.id.txt_btn_shipping_address);
		txt_btn_shipping_address.setOnClickListener(this);

		// user_id goes into slot 3 of every billing and shipping row that GetDetailsB or
		// GetDetailsS builds. With no user row it stays "".
		cget = dh.getAllDetailsByEmail("tbl_user_detail", str_user, "");
		if (cget.moveToLast()) {
			user_id = cget.getString(cget.getColumnIndex("phpid"));
		}

		// The download key comes from ACU.MySP under USER_EMAIL with "" as its default, not from
		// str_user.
		if (BU.isConnectingToInternet(context)) {
			new DownloadOrdersAsync().execute(ACU.MySP.getSPString(context,
					ACU.MySP.USER_EMAIL, ""));
		}
		// Draws cached local data at once. The download task calls DisplayDetails again when it
		// finishes, so the summary can change after the sync.
		DisplayDetails();

		return rootView;
	}

	@Override
	public void onClick(View v) {
		// The save buttons also register this listener at first, but they are later reassigned
		// anonymous listeners, so only these three ids reach it.
		switch (v.getId()) {
		case R.id.txt_btn_contact_info:
			showDialogRegister();
			break;
		case R.id.txt_btn_billing_address:
			showDialogBilling();
			break;
		case R.id.txt_btn_shipping_address:
			showDialogShipping();
			break;
		}
	}

	/**
	 * Builds a fresh dialog on each tap and hides the company, unit and street-number fields. The
	 * dialog is shown before its inputs are filled. Saving only writes to the local table; nothing
	 * is uploaded.
	 */
	private void showDialogShipping() {
		Log.v("StartOfDialogRegstr::", "IncomeId");
		try {
			dialog_shipping = new Dialog(context);
			dialog_shipping.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_shipping.setContentView(R.layout.shipping_details_edit);
			dialog_shipping.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			txt_suburb_s = (TextView) dialog_shipping
					.findViewById(R.id.txt_suburb_s);
			txt_first_name_s = (TextView) dialog_shipping
					.findViewById(R.id.txt_first_name_s);
			txt_unit_no_s = (TextView) dialog_shipping
					.findViewById(R.id.txt_unit_no_s);
			txt_unit_no_s.setVisibility(View.GONE);
			txt_street_no_s = (TextView) dialog_shipping
					.findViewById(R.id.txt_street_no_s);
			txt_street_no_s.setVisibility(View.GONE);
			txt_pincode_s = (TextView) dialog_shipping
					.findViewById(R.id.txt_pincode_s);
			txt_email_s = (TextView) dialog_shipping
					.findViewById(R.id.txt_email_s);
			txt_phone_s = (TextView) dialog_shipping
					.findViewById(R.id.txt_phone_s);
			txt_street_s = (TextView) dialog_shipping
					.findViewById(R.id.txt_street_s);
			txt_company_name_s = (TextView) dialog_shipping
					.findViewById(R.id.txt_company_name_s);
			txt_company_name_s.setVisibility(View.GONE);
			edt_suburb_s = (EditText) dialog_shipping
					.findViewById(R.id.edt_suburb_s);
			edt_first_name_s = (EditText) dialog_shipping
					.findViewById(R.id.edt_first_name_s);
			edt_last_name_s = (EditText) dialog_shipping
					.findViewById(R.id.edt_last_name_s);
			edt_company_name_s = (EditText) dialog_shipping
					.findViewById(R.id.edt_company_name_s);
			edt_company_name_s.setVisibility(View.GONE);
			edt_unit_no_s = (EditText) dialog_shipping
					.findViewById(R.id.edt_unit_no_s);
			edt_unit_no_s.setVisibility(View.GONE);
			edt_street_no_s = (EditText) dialog_shipping
					.findViewById(R.id.edt_street_no_s);
			edt_street_no_s.setVisibility(View.GONE);
			edt_pincode_s = (EditText) dialog_shipping
					.findViewById(R.id.edt_pincode_s);
			edt_email_s = (EditText) dialog_shipping
					.findViewById(R.id.edt_email_s);
			edt_phone_s = (EditText) dialog_shipping
					.findViewById(R.id.edt_phone_s);
			edt_street_s = (EditText) dialog_shipping
					.findViewById(R.id.edt_street_s);

			btn_save_s = (Button) dialog_shipping.findViewById(R.id.btn_save_s);
			btn_save_s.setOnClickListener(this);
			dialog_shipping.show();

			// Runs after show(). It also sets id and phpid from the stored shipping row, which the
			// save handler then writes back.
			DisplayShippingAddress();
			btn_save_s.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Must run before the checks, because the checks read the fields it sets and
					// it also builds the array that InsertData stores.
					GetDetailsS();
					// Only the six visible required inputs are checked; suburb and the hidden
					// fields may be empty.
					if (!first_name.equals("") && !last_name.equals("")
							&& !street.equals("") && !post_code.equals("")
							&& !email.equals("") && !phone.equals("")) {
						if (!email
								.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9_-]+\\.)+[a-zA-Z]+")) {
							dh.displayMessage("Please enter valid email address!!!");
							edt_email_s.setText("");
							edt_email_s.requestFocus();
						} else {
							InsertData(table_nameS);
							dialog_shipping.dismiss();
							DisplayDetails();

						}
					} else {
						dh.displayMessage("Please fill all fields!!!");
					}
				}
			});

		} catch (Exception e) {
			Log.e("income Edit Error", " " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Has the same shape and validation as the shipping dialog, with suburb preset to a fixed
	 * value and the password inputs also bound. Saving writes locally only.
	 */
	private void showDialogBilling() {
		Log.v("StartOfDialogRegstr::", "IncomeId");
		try {
			dialog_billing = new Dialog(context);
			dialog_billing.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_billing.setContentView(R.layout.billing_details_edit);
			dialog_billing.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			edt_suburb = (EditText) dialog_billing.findViewById(R.id.edt_suburb);
			// DisplayBillingAddress sets this same value again after reading the row, so the box
			// always ends up showing it.
			edt_suburb.setText("Aurangabad");
			edt_first_name = (EditText) dialog_billing
					.findViewById(R.id.edt_first_name);
			edt_last_name = (EditText) dialog_billing
					.findViewById(R.id.edt_last_name);
			edt_company_name = (EditText) dialog_billing
					.findViewById(R.id.edt_company_name);
			edt_company_name.setVisibility(View.GONE);
			edt_unit_no = (EditText) dialog_billing.findViewById(R.id.edt_unit_no);
			edt_unit_no.setVisibility(View.GONE);
			edt_street_no = (EditText) dialog_billing
					.findViewById(R.id.edt_street_no);
			edt_street_no.setVisibility(View.GONE);
			edt_pincode = (EditText) dialog_billing
					.findViewById(R.id.edt_pincode);
			edt_email = (EditText) dialog_billing.findViewById(R.id.edt_email);
			edt_phone = (EditText) dialog_billing.findViewById(R.id.edt_phone);

			// These are the same fields the contact dialog binds, so whichever dialog opened last
			// owns these references.
			edt_password = (EditText) dialog_billing
					.findViewById(R.id.edt_password);
			edt_cpassword = (EditText) dialog_billing
					.findViewById(R.id.edt_cpassword);

			edt_street = (EditText) dialog_billing.findViewById(R.id.edt_street);
			btn_save = (Button) dialog_billing.findViewById(R.id.btn_save);
			btn_save.setOnClickListener(this);
			txt_suburb = (TextView) dialog_billing.findViewById(R.id.txt_suburb);
			txt_first_name = (TextView) dialog_billing
					.findViewById(R.id.txt_first_name);
			txt_company_name = (TextView) dialog_billing
					.findViewById(R.id.txt_company_name);
			txt_company_name.setVisibility(View.GONE);
			txt_unit_no = (TextView) dialog_billing.findViewById(R.id.txt_unit_no);
			txt_unit_no.setVisibility(View.GONE);
			txt_street_no = (TextView) dialog_billing
					.findViewById(R.id.txt_street_no);
			txt_street_no.setVisibility(View.GONE);
			txt_pincode = (TextView) dialog_billing.findViewById(R.id.txt_pincode);
			txt_email = (TextView) dialog_billing.findViewById(R.id.txt_email);
			txt_phone = (TextView) dialog_billing.findViewById(R.id.txt_phone);
			txt_street = (TextView) dialog_billing.findViewById(R.id.txt_street);
			txtODTitleB = (TextView) dialog_billing.findViewById(R.id.txtODTitle);
			dialog_billing.show();

			DisplayBillingAddress();
			btn_save.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Fills the billing slots and builds the JSON array before the fields it sets
					// are checked.
					GetDetailsB();
					if (!first_name.equals("") && !last_name.equals("")
							&& !street.equals("") && !post_code.equals("")
							&& !email.equals("") && !phone.equals("")) {
						if (!email
								.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9_-]+\\.)+[a-zA-Z]+")) {
							dh.displayMessage("Please enter valid email address!!!");
							edt_email.setText("");
							edt_email.requestFocus();
						} else {
							// Local write only, then the summary is redrawn from the stored rows.
							InsertData(table_nameB);
							dialog_billing.dismiss();
							DisplayDetails();

						}
					} else {
						dh.displayMessage("Please fill all fields!!!");
					}
				}
			});

		} catch (Exception e) {
			Log.e("income Edit Error", " " + e);

			e.printStackTrace();
		}
	}

	/**
	 * Shared by every dialog. The display methods load id, phpid, date and status from stored
	 * rows, the Get* methods load the rest from inputs, and the save handlers test them. The ""
	 * defaults keep the first equals checks away from null.
	 */
	String id = "", phpid = "", date = "", username = "", password = "",
			nice_name = "", email = "", display_name = "", status = "",
			application_id = "", created_time = "", updated_time = "",
			created_by = "", updated_by = "", isuplode = "false", email1 = "";
	/**
	 * country is written to slot 5 of every address row. user_type is never assigned in this
	 * class, so slot 4 is always "".
	 */
	String user_id = "", user_type = "", country = "India",
			first_name = "", last_name = "", company = "", unit_no = "",
			street_no = "", street = "", suburb = "", post_code = "",
			phone = "", name = "", type = "", number = "", expiry_month = "",
			expiry_year = "", verification_no = "", order_id = "", comment = "";

	/**
	 * The email box is filled from str_user, not from the stored row. When no billing row exists,
	 * id and phpid keep whatever the last display call loaded, possibly from another table.
	 */
	private void DisplayBillingAddress() {
		edt_email.setText(str_user);

		cget = dh.getAllDetailsByEmail("tbl_billing_address", str_user, "");

		if (cget.moveToLast()) {
			id = cget.getString(cget.getColumnIndex("id"));
			phpid = cget.getString(cget.getColumnIndex("phpid"));
			edt_suburb.setText(cget.getString(cget.getColumnIndex("suburb")));
			edt_first_name.setText(cget.getString(cget
					.getColumnIndex("first_name")));
			edt_last_name.setText(cget.getString(cget.getColumnIndex("last_name")));
			edt_unit_no.setText(cget.getString(cget.getColumnIndex("unit_no")));
			edt_street_no
					.setText(cget.getString(cget.getColumnIndex("street_no")));
			edt_pincode.setText(cget.getString(cget.getColumnIndex("post_code")));
			edt_phone.setText(cget.getString(cget.getColumnIndex("phone")));
			edt_street.setText(cget.getString(cget.getColumnIndex("street")));
		}
		// Runs even when a row was found, so the stored suburb never shows in the box.
		edt_suburb.setText("Aurangabad");

	}

	/**
	 * Mirrors DisplayBillingAddress for the shipping table, without overriding suburb.
	 */
	private void DisplayShippingAddress() {
		edt_email_s.setText(str_user);

		cget = dh.getAllDetailsByEmail("tbl_shipping_address", str_user, "");

		if (cget.moveToLast()) {
			id = cget.getString(cget.getColumnIndex("id"));
			phpid = cget.getString(cget.getColumnIndex("phpid"));
			edt_suburb_s
					.setText(cget.getString(cget.getColumnIndex("suburb")));
			edt_first_name_s.setText(cget.getString(cget
					.getColumnIndex("first_name")));
			edt_last_name_s.setText(cget.getString(cget
					.getColumnIndex("last_name")));
			edt_unit_no_s
					.setText(cget.getString(cget.getColumnIndex("unit_no")));
			edt_street_no_s.setText(cget.getString(cget
					.getColumnIndex("street_no")));
			edt_pincode_s.setText(cget.getString(cget
					.getColumnIndex("post_code")));
			edt_phone_s.setText(cget.getString(cget.getColumnIndex("phone")));
			edt_street_s.setText(cget.getString(cget.getColumnIndex("street")));
		}

	}

	private ArrayList<String> autoArray, autoArrayM, autoArrayY;
	private ArrayAdapter<String> arrayAdapter;

	/**
	 * Redraws the summary from the last row of each table. The local cursor shadows the field. Any
	 * exception, such as a missing column, is caught, so a view then keeps its earlier text.
	 */
	private void DisplayDetails() {
		try {

			Log.v("MyHmFr", "" + str_user);
			Cursor cget = dh.getAllDetailsByEmail(table_name, str_user, "");
			if (cget.moveToLast()) {
				txt_welcome.setText("Welcome "
						+ cget.getString(cget.getColumnIndex("nice_name")));
				txt_display_name.setText(cget.getString(cget
						.getColumnIndex("display_name")));
				txt_email_c.setText(cget.getString(cget
						.getColumnIndex("email")));
			}

			cget = dh.getAllDetailsByEmail(table_nameB, str_user, "");
			if (cget.moveToLast()) {
				// A billing row with an empty phone leaves the previous billing text in place; the
				// shipping block below has no such check.
				if (!cget.getString(cget.getColumnIndex("phone")).equals("")) {
					// Lines are joined as HTML. For example, first "Ann", last "Lee", street "1
					// Main", suburb "X", post_code "12", country "India" and phone "99" render as
					// Ann Lee / 1 Main / X-12 / India / T:99, in black.
					String str_billing_address = "<font color=black>"
							+ cget.getString(cget.getColumnIndex("first_name"))
							+ " "
							+ cget.getString(cget.getColumnIndex("last_name"))
							+ "<br>"
							+ cget.getString(cget.getColumnIndex("street"))
							+ "<br>"
							+ cget.getString(cget.getColumnIndex("suburb"))
							+ "-"
							+ cget.getString(cget.getColumnIndex("post_code"))
							+ "<br>"
							+ cget.getString(cget.getColumnIndex("country"))
							+ "<br>T:"
							+ cget.getString(cget.getColumnIndex("phone"))
							+ "</font>";
					txt_billing_address1.setText(Html
							.fromHtml(str_billing_address));
				}
			}

			cget = dh.getAllDetailsByEmail(table_nameS, str_user, "");

			if (cget.moveToLast()) {
				String str_shipping_address = "<font color=black>"
						+ cget.getString(cget.getColumnIndex("first_name"))
						+ " "
						+ cget.getString(cget.getColumnIndex("last_name"))
						+ "<br>"
						+ cget.getString(cget.getColumnIndex("street"))
						+ "<br>"
						+ cget.getString(cget.getColumnIndex("suburb"))
						+ "-"
						+ cget.getString(cget.getColumnIndex("post_code"))
						+ "<br>"
						+ cget.getString(cget.getColumnIndex("country"))
						+ "<br>T:"
						+ cget.getString(cget.getColumnIndex("phone"))
						+ "</font>";
				txt_shipping_address1.setText(Html
						.fromHtml(str_shipping_address));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds the contact dialog and relabels its submit button "Update". A valid submit needs an
	 * internet connection, then writes locally and uploads.
	 */
	public void showDialogRegister() {
		Log.v("StartOfDialogRegstr::", "IncomeId");
		try {
			dialog_register = new Dialog(context);
			dialog_register.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_register.setContentView(R.layout.registration_details);
			dialog_register.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			btn_submit = (Button) dialog_register.findViewById(R.id.btn_submit);
			btn_submit.setText("Update");

			edt_first_name_c = (EditText) dialog_register
					.findViewById(R.id.edt_first_name);
			edt_last_name_c = (EditText) dialog_register
					.findViewById(R.id.edt_last_name);
			edt_email_c = (EditText) dialog_register.findViewById(R.id.edt_email);

			edt_password = (EditText) dialog_register
					.findViewById(R.id.edt_password);
			edt_cpassword = (EditText) dialog_register
					.findViewById(R.id.edt_cpassword);

			txtODTitle = (TextView) dialog_register.findViewById(R.id.txtODTitle);
			dialog_register.show();
			DisplayContactInfo();
			btn_submit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					GetDetails();
					// Checks run in this order: every box filled, passwords match, length, then
					// email format. Only the first failing check shows a message.
					if (!display_name.equals("") && !email.equals("")
							&& !password.equals("")
							&& !edt_cpassword.getText().toString().equals("")) {
						if (!password.equals(edt_cpassword.getText().toString())) {
							dh.displayMessage("Please enter correct confirm password!!!");
							edt_cpassword.requestFocus();
							edt_cpassword.setText("");
						} else if (edt_password.getText().toString().length() < 6) {
							dh.displayMessage("Password length must be greater than 6 characters!!!");
							edt_password.requestFocus();
							edt_password.setText("");
							edt_cpassword.setText("");
						} else if (!email
								.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9_-]+\\.)+[a-zA-Z]+")) {
							dh.displayMessage("Please enter valid email address!!!");
							edt_email_c.setText("");
							edt_email_c.requestFocus();
						} else {
							// Both branches save only when online. When offline nothing is written
							// and the dialog stays open.
							if (email.equals(email1)) {
								if (ci.isConnectingToInternet()) {
									// The local write happens first; the upload then runs in the
									// background while the dialog closes.
									InsertData(table_name);
									UploadData(table_name);
									dialog_register.dismiss();
								} else {
									dh.mToast("Internet connection issue!!!");
								}
							} else {
								if (ci.isConnectingToInternet()) {
									InsertData(table_name);
									UploadData(table_name);
									dialog_register.dismiss();
								} else {
									dh.mToast("Internet connection issue!!!");
								}
							}

						}
					} else {
						dh.displayMessage("Please enter all the fields!!!");
					}
				}
			});

		} catch (Exception e) {
			Log.e("income Edit Error", " " + e);

			e.printStackTrace();
		}
	}

	/**
	 * Fills slots 0 to 14 for the user table. username and email both come from the email box, and
	 * nice_name is the first name alone. display_name joins first and last with a space, so "Ann"
	 * with an empty last name gives "Ann ", which still passes the non-empty check.
	 */
	public void GetDetails() {
		tableArray[0] = id;
		tableArray[1] = phpid;
		tableArray[2] = date;
		username = edt_email_c.getText().toString();
		tableArray[3] = username;// username
		password = edt_password.getText().toString();
		tableArray[4] = password;// password
		nice_name = edt_first_name_c.getText().toString();
		tableArray[5] = nice_name;
		email = edt_email_c.getText().toString();
		tableArray[6] = email;// email
		display_name = edt_first_name_c.getText().toString() + " "
				+ edt_last_name_c.getText().toString();
		tableArray[7] = display_name;
		tableArray[8] = status;// status
		tableArray[9] = application_id;// application id
		tableArray[10] = created_time;
		tableArray[11] = created_time;
		tableArray[12] = created_by;
		tableArray[13] = created_by;
		tableArray[14] = isuplode;

		// Turns the slots into a JSON object keyed by the user table's column names.
		AddValues(table_name);
	}

	/**
	 * Fills slots 0 to 21 for the billing table. id, phpid and date are whatever the last display
	 * call left, and slot 8 is the literal "c".
	 */
	public void GetDetailsB() {
		tableArray[0] = id;
		tableArray[1] = phpid;
		tableArray[2] = date;
		tableArray[3] = user_id;
		tableArray[4] = user_type;
		tableArray[5] = country;
		first_name = edt_first_name.getText().toString();
		tableArray[6] = first_name;
		last_name = edt_last_name.getText().toString();
		tableArray[7] = last_name;
		tableArray[8] = "c";
		unit_no = edt_unit_no.getText().toString();
		tableArray[9] = unit_no;
		street_no = edt_street_no.getText().toString();
		tableArray[10] = street_no;
		street = edt_street.getText().toString();
		tableArray[11] = street;
		suburb = edt_suburb.getText().toString();
		tableArray[12] = suburb;
		post_code = edt_pincode.getText().toString();
		tableArray[13] = post_code;
		email = edt_email.getText().toString();
		tableArray[14] = email;
		phone = edt_phone.getText().toString();
		tableArray[15] = phone;
		tableArray[16] = application_id;
		tableArray[17] = created_time;
		tableArray[18] = created_time;
		tableArray[19] = created_by;
		tableArray[20] = created_by;
		tableArray[21] = isuplode;

		AddValues(table_nameB);
	}

	/**
	 * Same slot layout as GetDetailsB, but read from the shipping dialog's inputs.
	 */
	public void GetDetailsS() {
		tableArray[0] = id;
		tableArray[1] = phpid;
		tableArray[2] = date;
		tableArray[3] = user_id;
		tableArray[4] = user_type;
		tableArray[5] = country;
		first_name = edt_first_name_s.getText().toString();
		tableArray[6] = first_name;
		last_name = edt_last_name_s.getText().toString();
		tableArray[7] = last_name;
		tableArray[8] = "c";
		unit_no = edt_unit_no_s.getText().toString();
		tableArray[9] = unit_no;
		street_no = edt_street_no_s.getText().toString();
		tableArray[10] = street_no;
		street = edt_street_s.getText().toString();
		tableArray[11] = street;
		suburb = edt_suburb_s.getText().toString();
		tableArray[12] = suburb;
		post_code = edt_pincode_s.getText().toString();
		tableArray[13] = post_code;
		email = edt_email_s.getText().toString();
		tableArray[14] = email;
		phone = edt_phone_s.getText().toString();
		tableArray[15] = phone;
		tableArray[16] = application_id;
		tableArray[17] = created_time;
		tableArray[18] = created_time;
		tableArray[19] = created_by;
		tableArray[20] = created_by;
		tableArray[21] = isuplode;

		AddValues(table_nameS);
	}

	/**
	 * Sends the JSON text from the latest AddValues call, so a Get* method must run first to set
	 * array; the returned boolean chooses the toast.
	 */
	protected void InsertData(String table_name) {
		isSuccess = dh.InsertAllDetails(table_name, array.toString());
		if (isSuccess) {
			dh.mToast("Data updated successfully!!!");
		} else {
			dh.mToast("Data updation fail!!!");
		}
	}

	/**
	 * Asks for the table's rows only to learn its column count and names, then pairs column k with
	 * tableArray[k]. A null slot removes that key, as org.json's put does with null values. More
	 * than 50 columns overflows the array, and the exception is caught, leaving array empty.
	 */
	private void AddValues(String tabl) {
		try {
			// A new array on each call, so it always holds at most the one object built here.
			array = new JSONArray();

			c_upload = dh.getAllDetails(tabl, application_id);
			JSONObject obj = new JSONObject();

			int count = c_upload.getColumnCount();
			Log.v("TotlColumn:", "" + count);
			for (int k = 0; k < count; k++) {
				obj.put(c_upload.getColumnName(k), tableArray[k]);
			}
			array.put(obj);
			Log.v(tabl, "Array::" + array.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void UploadData(String tableName) {
		new UploadThread().execute(tableName);
	}

	// upload data
	class UploadThread extends AsyncTask<String, Integer, Float> {

		/**
		 * Modal spinner shown for the whole upload; taps outside it don't cancel it.
		 */
		private ProgressDialog u_dialog;

		@Override
		protected void onPreExecute() {

			u_dialog = new ProgressDialog(context);
			u_dialog.setMessage("Uploading.....please wait");
			u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			u_dialog.setCanceledOnTouchOutside(false);
			u_dialog.show();

		}

		@Override
		protected Float doInBackground(String... params) {
			// The return value is unused; the reply reaches onPostExecute only through
			// str_success.
			str_success = aws.UploadDataAll(params[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Float result) {
			// Both "fail" and "nodata" show the same toast. Any other reply is parsed as a JSON
			// array of objects with id and phpid.
			if (str_success.equals("fail")) {
				dh.mToast("Updation fail....try again!!!");

			} else if (str_success.equals("nodata")) {
				dh.mToast("Updation fail....try again!!!");
			} else {
				try {
					JSONArray jArray = new JSONArray(str_success);
					int count = 0;
					for (int i = 0; i < jArray.length(); i++) {
						try {
							// Extract data.
							JSONObject json_data = jArray.getJSONObject(i);
							String id = json_data.getString("id");
							String phpid = json_data.getString("phpid");
							// A phpid other than "" or "0" updates the matching row of the user
							// table (table_name, not the upload parameter). The tally in count is
							// never read, and both branches show the same success toast.
							if (!phpid.equals("0") && !phpid.equals("")
									&& !phpid.equals(null)) {

								count += dh.updateStatusAll(table_name,
										id.toString().trim(),
										phpid.toString().trim());

								dh.mToast("User data updated successfully!!!");
							} else {
								dh.mToast("User data updated successfully!!!");
							}

							// Called once per reply element, so a reply with several elements
							// redraws the summary several times.
							DisplayDetails();

						} catch (Exception e) {
							e.printStackTrace();
							dh.mToast("Email already exist please try another!!!");
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			// Runs on every path, so the spinner always closes once the reply has been handled.
			u_dialog.dismiss();
		}

	}

	/**
	 * Runs two downloads in order in one background call, because the order request needs the
	 * customer id that the first download stores locally.
	 */
	class DownloadOrdersAsync extends AsyncTask<String, Integer, Float> {

		private ProgressDialog u_dialog;

		@Override
		protected void onPreExecute() {
			u_dialog = new ProgressDialog(context);
			u_dialog.setMessage("Getting data.....please wait");
			u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			u_dialog.setCanceledOnTouchOutside(false);
			u_dialog.show();
		}

		@Override
		protected Float doInBackground(String... params) {
			aws.DownloadDataAll(
					"tbl_user_detail", "service_user_cust.php?cust_email="
							+ params[0], "");

			// Looks the user up by username with the same email value that was used for the
			// download.
			cget = dh.getAllDetailsByUsername(table_name, params[0], "");

			if (cget.moveToLast()) {
				// display_name is a shared field, so this also changes what the contact dialog's
				// validation reads if it is open.
				cust_id = cget.getString(cget.getColumnIndex("phpid"));
				display_name = cget.getString(cget
						.getColumnIndex("display_name"));
			}

			// With no matching user row, cust_id keeps its earlier value, or null, which
			// concatenation turns into the text "null".
			aws.DownloadDataAll(
					"order", "service_order.php?cust_id="
							+ cust_id, "");

			return null;
		}

		@Override
		protected void onPostExecute(Float result) {
			// Neither download result is checked, so this toast appears either way.
			// The summary is redrawn from the local tables afterwards.
			dh.mToast("Data sync successfully...!!!");
			DisplayDetails();
			u_dialog.dismiss();
		}

	}
}
