/*
 * Collects a delivery address, delivery slot and order comment on a checkout screen, stores them
 * in local tables and uploads the order with its cart lines. onCreate reads the user type and
 * totals from the intent and may prefill the address, and the slot dialog posts the chosen date to
 * the server through DownloadSlotData so the user can pick an active slot. Saving validates the
 * form, then each GetDetails* method fills the shared tableArray and AddValues turns it into a
 * one-row JSON array in `array`, which the next InsertData or InsertData1 call stores, so a fill
 * must come right before its insert. Confirming the comment dialog stores the comment and order
 * rows and starts UploadThreadBack: its background UploadOrder builds one JSON object per cart
 * row, and its result handler passes the returned ids to the status updates and shows the order
 * number.
 */
package com.torletec.nathfresh1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.torletec.nathfresh.adapter.SlotSelectionAdapter;
import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.model.InternetConnectionDetector;
import com.torletec.nathfresh.util.BU;
import com.torletec.nathfresh.util.DTU;
import com.torletec.nathfresh.util.LTU;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener: onClick handles the save button, the date field and the slot
 * button, while the item-selected and checked-changed callbacks declared here do nothing.
 */
public class ShippingDetailsNew extends Activity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener,
		CompoundButton.OnCheckedChangeListener {
	Button btn_save;
	CheckBox chk_same;
	private DataHelp dh;
	private Cursor cget, cget1, cget12, cget3;
	EditText edt_first_name, edt_last_name, edt_address, edt_city,
			edt_pincode, edt_email, edt_phone,edt_cpassword,edt_password,edt_delivery_date;
	private Context context;
	private JSONArray array,array_slot_list;
	JSONArray jArray;
	JSONArray jsonArray;
    private ArrayAdapter<String> arrayAdapter;
    private Dialog dialog,dialog_comment;
    
	private ArrayList<String> autoArray, autoArrayM, autoArrayY;
	/**
	 * Scratch row shared by every GetDetails* method. Each method writes values by position and
	 * AddValues reads them back by cursor column index, so slot k must hold the value for column k
	 * of the target table. Slots are never cleared, so any index a fill does not set keeps the
	 * value from an earlier fill.
	 */
	String[] tableArray = new String[50];
	Spinner spn_slot;
	String selectedItem_slot;
	TextView txt_label, txt_select_slot;
    TableRow tblrow_pass, tblrow_pass_text;

	String TAG = "ShippingDetailsNew";
	/**
	 * Date and slot id sent with the order. Both stay "0" until a slot is picked in the slot
	 * dialog, and saving is refused until then through is_done_slot.
	 */
	String str_date = "0";
	String str_slot_id = "0";
	private String str_user;
	private InternetConnectionDetector ci;
	SlotSelectionAdapter adapter;
	private Button btnSelect;
	private ListView listView;
	private TextView txtError;
	
	private EditText edt_comment;
	private Button btnConfirm,btnCancle;
	private TextView txtCDTitle,txt_comment;

	private int mDay, mYear, mMonth,mDay1,mYear1, mMonth1;

	String CreatedBy = null;
	String CreatedTime = null;
	String UpdatedBy = null;
	String UpdatedTime = null;

	String table_name = "tbl_billing_address";
	String table_name1 = "tbl_shipping_address";
	String table_name2 = "tbl_card_detail";
	String table_name3 = "tbl_comment_detail";
	String table_name4 = "tbl_order_detail";

	/**
	 * idb is the id of the latest billing row found by SetBillingAddress and becomes column 0 of
	 * the billing row written on save; it stays "0" when no row exists. date is the yyyy-MM-dd
	 * string built by SetDate.
	 */
	String idb = "0", ids = "0", id = "0", phpid = "", date = "";
	String user_id = "", user_type = "", country = "India", first_name = "",last_name = "",
			company = "", unit_no = "", street_no = "", street = "", suburb = "",post_code = "",
			email = "", phone = "",application_id = "", created_time = "",updated_time = "",
			created_by = "", updated_by = "";
	String isuplode = "false";
	String order_id = "", comment = "";
	String email1 = "";
	/**
	 * inset_flag mirrors the result of the most recent insert as 1 or 0.
	 */
	int inset_flag = 0, update_flag = 0, upload_flag = 0;
	boolean isSuccess = false;

	private Cursor c_upload;

	private String product_type = "", ship_to = "", total_amount = "",
			order_total = "", order_status = "Pending";
	private AccessWebServices aws;

	/**
	 * Raw response of the order upload. UploadOrder writes it on the worker thread and
	 * UploadThreadBack.onPostExecute parses it; AsyncTask runs onPostExecute after doInBackground
	 * returns, so the value written there is visible.
	 */
	String str_success;
	String username = "", password = "", nice_name = "", display_name = "",status = "";
	/**
	 * is_done_slot gates saving. is_done_billing is true when a prefilled billing row has a first
	 * name, or after a save.
	 */
	boolean is_done_shipping = false, is_done_billing = false,is_done_payment = false, is_done_slot=false;
	private String discount = "0";
	private String shipping_amount = "0";
	String str_slot = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_details_new);
		context = this;
		txt_label = (TextView) findViewById(R.id.txtLabel);
		dh = new DataHelp(this);
		ci = new InternetConnectionDetector(this);
		aws = new AccessWebServices(this);
		// The first row of the download table decides the greeting: the used_by name when its
		// islogout column equals "True", otherwise "Guest", which is also used when the table is
		// empty.
		cget = dh.getAllDetails("tbl_first_download", "");
		if (cget.moveToFirst()) {
			if (cget.getString(cget.getColumnIndex("islogout")).equals("True")) {
				str_user = cget.getString(cget.getColumnIndex("used_by"));
			} else {
				str_user = "Guest";
			}
		} else {
			str_user = "Guest";
		}
		getActionBar().setTitle("Hi " + str_user);
		getActionBar().setBackgroundDrawable(
				this.getResources().getDrawable(R.drawable.back_actionbar1));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		edt_first_name = (EditText) findViewById(R.id.edt_first_name);
		edt_last_name = (EditText) findViewById(R.id.edt_last_name);
		edt_address = (EditText) findViewById(R.id.edt_address);
		edt_city = (EditText) findViewById(R.id.edt_city);
		edt_city.setText("Aurangabad");
		edt_pincode = (EditText) findViewById(R.id.edt_pincode);
		edt_email = (EditText) findViewById(R.id.edt_email);
		edt_phone = (EditText) findViewById(R.id.edt_phone);
		edt_password = (EditText) findViewById(R.id.edt_password);
		edt_cpassword = (EditText) findViewById(R.id.edt_cpassword);
		tblrow_pass = (TableRow) findViewById(R.id.tbrow_pass);
		tblrow_pass_text = (TableRow) findViewById(R.id.tbrow_pass_txt);
		
		edt_delivery_date = (EditText) findViewById(R.id.edt_delivery_date);
		btnSelect = (Button) findViewById(R.id.btnSelect);
		btnSelect.setOnClickListener(this);
		spn_slot = (Spinner) findViewById(R.id.spn_slot);
		
		txt_select_slot = (TextView) findViewById(R.id.txt_click_here_slot);

		// Defaults the delivery date to today; getJsonData later sends this field's text when
		// slots are requested.
		edt_delivery_date.setText(DTU.getCurrentDateTimeStamp("dd-MM-yyyy"));
		edt_delivery_date.setOnClickListener(this);
		
		btn_save = (Button) findViewById(R.id.btn_save);
		btn_save.setOnClickListener(this);

		chk_same = (CheckBox) findViewById(R.id.chk_same);
		chk_same.setOnCheckedChangeListener(this);

		// Position 0 is skipped. For later positions the chosen label is compared, trimmed, with
		// the slot field of each object in jArray, and the id of the last match goes to
		// str_slot_id.
		spn_slot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (spn_slot.getSelectedItemId() > 0) {
					try {
						selectedItem_slot = parent.getItemAtPosition(position)
								.toString();
						LTU.LI(TAG, "slot" + selectedItem_slot);

						if (jArray != null) {
							if (jArray.length() > 0) {

								for (int k = 0; k < jArray.length(); k++) {

									if (jArray
											.getJSONObject(k)
											.getString("slot")
											.trim()
											.equals(selectedItem_slot.trim())) {
										str_slot_id = jArray.getJSONObject(k)
												.getString("id");
										LTU.LI(TAG, "slot_id" + str_slot_id);

									}
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Sets created_time and date, which every row built later copies.
		SetDate();
		// Any exception while reading the extras, for example an intent without extras, resets
		// total_amount to "0"; extras read before the failure keep their values.
		try {
			total_amount = "0";
			user_type = getIntent().getExtras().getString("type");
			total_amount = getIntent().getExtras().getString("total_amount");
			discount = getIntent().getExtras().getString("discount");
			shipping_amount = getIntent().getExtras().getString(
					"shipping_amount");
			Log.v(table_name, "total:" + total_amount);
			Log.v("Shipping", "user_type" + user_type + "_total_amount"+ total_amount);
			// user_type picks one of three paths. "register" looks up the user row for that value.
			// "guest" hides the password rows. Any other value is treated as the user's email: the
			// password rows are hidden, the user's phpid becomes user_id and the form is prefilled
			// from the billing table.
			if (user_type.equals("register")) {
				cget = dh.getAllDetailsByEmail("tbl_user_detail", user_type,"");
				if (cget.moveToLast()) 
				{
					user_id = cget.getString(cget.getColumnIndex("phpid"));
				}
			} else {
				if (user_type.equals("guest")) {
					tblrow_pass.setVisibility(View.GONE);
					tblrow_pass_text.setVisibility(View.GONE);
				} else {
					tblrow_pass.setVisibility(View.GONE);
					tblrow_pass_text.setVisibility(View.GONE);
					cget = dh.getAllDetailsByEmail("tbl_user_detail", user_type,"");
					if (cget.moveToLast()) {
						user_id = cget.getString(cget.getColumnIndex("phpid"));
					}
					SetBillingAddress(user_type);
				}
			}
			// An empty total is replaced by "0" before it is copied into the order row.
			if (total_amount.equals("")||total_amount.equals(null)) {
				total_amount = "0";
			}
		} catch (Exception ex) {
			total_amount = "0";
		}

	}

	/**
	 * Builds date as yyyy-MM-dd with zero padding. Calendar months start at 0, so the month
	 * written is mMonth + 1. For example, month index 2 and day 7 give the suffix -03-07, and
	 * month index 10 and day 15 give -11-15. created_time gets the full timestamp with seconds.
	 */
	private void SetDate() {
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		created_time = df.format(c.getTime());

		if ((mMonth >= 0 && mMonth < 9) && (mDay > 0 && mDay < 10)) {
			date = String.valueOf(mYear) + "-0" + String.valueOf(mMonth + 1)
					+ "-0" + String.valueOf(mDay);
		} else if (mMonth >= 0 && mMonth < 9) {
			date = String.valueOf(mYear) + "-0" + String.valueOf(mMonth + 1) + "-"
					+ String.valueOf(mDay);
		} else if (mDay > 0 && mDay < 10) {
			date = String.valueOf(mYear) + "-" + String.valueOf(mMonth + 1)
					+ "-0" + String.valueOf(mDay);
		} else {
			date = String.valueOf(mYear) + "-" + String.valueOf(mMonth + 1) + "-"
					+ String.valueOf(mDay);
		}

	}

	/**
	 * Prefills the form from the latest billing row for the given email and locks the email and
	 * city fields. idb and ids are reset first, so a missing row leaves the next save writing id
	 * "0".
	 */
	private void SetBillingAddress(String type) {
		edt_email.setText(type);
		edt_email.setEnabled(false);
		idb = "0";
		ids = "0";
		cget = dh.getAllDetailsByEmail("tbl_billing_address", type,application_id);
		if (cget.moveToLast()) {

			idb = cget.getString(cget.getColumnIndex("id"));

			edt_city.setText(cget.getString(cget.getColumnIndex("suburb")));
			edt_city.setEnabled(false);
			edt_first_name.setText(cget.getString(cget.getColumnIndex("first_name")));
			edt_last_name.setText(cget.getString(cget.getColumnIndex("last_name")));
			edt_pincode.setText(cget.getString(cget.getColumnIndex("post_code")));
			edt_phone.setText(cget.getString(cget.getColumnIndex("phone")));
			edt_address.setText(cget.getString(cget.getColumnIndex("street")));

			// A row with an empty first name counts as unfinished. The city is reset and the names
			// come from the user's display_name split on spaces, so "Ann Lee" fills Ann and Lee. A
			// one-word name throws on nm[1]; the exception is caught after the first name is set,
			// and the last name stays as loaded.
			if (cget.getString(cget.getColumnIndex("first_name")).equals("")) {
				edt_city.setText("Aurangabad");
				is_done_billing = false;
				try {
					cget1 = dh.getAllDetailsByEmail("tbl_user_detail", type,application_id);
					if (cget1.moveToLast()) {
						String[] nm = cget1.getString(
								cget1.getColumnIndex("display_name")).split(" ");
						edt_first_name.setText(nm[0]);
						edt_last_name.setText(nm[1]);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				is_done_billing = true;
			}

		}
	}

	public int getDynamicMonthsIndex(String month) {
		int dynamicIndex = 0;
		try {
			System.out.println("Month Size : " + autoArrayM.size());
			for (int i = 0; i < autoArrayM.size(); i++) {
				System.out.println("All Months : " + autoArrayM.get(i)
						+ "Month : " + month + " I :" + i + " Array Month : "
						+ autoArrayM.get(i));
				if (autoArrayM.get(i).equals(month)) {
					dynamicIndex = i;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dynamicIndex;
	}

	public int getDynamicYearIndex(String year) {
		int dynamicIndex = 0;
		try {
			System.out.println("Month Size : " + autoArrayY.size());
			for (int i = 0; i < autoArrayY.size(); i++) {
				System.out.println("All year : " + autoArrayY.get(i) + "year : "
						+ year + " I :" + i + " Array year : "
						+ autoArrayY.get(i));
				if (autoArrayY.get(i).equals(year)) {
					dynamicIndex = i;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dynamicIndex;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// GetDetails runs first, so the fields checked below hold the current form text and
		// `array` already holds the billing row.
		case R.id.btn_save:
			GetDetails();
			if(!(first_name.equals("")) && !(last_name.equals("")) && !(street.equals("")) && !(post_code.equals("")) && !(email.equals("")) && !(phone.equals("")))
			{
				 if(!(email.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9_-]+\\.)+[a-zA-Z]+")))
				 {
					 dh.displayMessage("Please Enter Valid Email Address!!!");
					 edt_email.setText("");
					 edt_email.requestFocus();
				 }
				 else
				 {
				   	 // Checks run in order: slot chosen, terms box ticked, then, for register
				   	 // users, both password fields filled and equal. Each failure shows one
				   	 // message and stops the save.
				   	 if(is_done_slot)
					 {
						 if(chk_same.isChecked())
						 {
							 if(user_type.equals("register"))
							 {
								 if (!edt_password.getText().toString().equals("") && !edt_cpassword.getText().toString().equals("")) 
								 {
									 if (!edt_password.getText().toString().equals(edt_cpassword.getText().toString())) {
											dh.displayMessage("Please Enter Correct Confirm Password!!!");
									} 
									 else
									 {
										 	// Order matters here. InsertData stores the billing
										 	// array built by GetDetails, then GetDetailsU replaces
										 	// `array` with the user row before InsertData1 stores
										 	// it.
										 	InsertData(table_name); //billing 
							                GetDetailsU();
											InsertData1("tbl_user_detail"); // user
											is_done_billing = true;
											showDialogComment();
									 }
								 } 
								 else 
								 {
										dh.displayMessage("Please Enter Password!!!");
								}
							 }
							 else
								{
							    // Non-register users store the billing row without a toast, still
							    // using the array built by GetDetails.
							    InsertData1(table_name); //billing 
								is_done_billing = true;
								showDialogComment();
							}
						}
						else 
						{
							dh.displayMessage("Please Accept Terms & Conditions!!!");
						}
					}
					else
					{
						dh.displayMessage("Select slot!!!");
					}
				 }	
			}
			else
			{
				dh.displayMessage("Please Fill All Fields!!!");
			}
			break;

		case R.id.edt_delivery_date:
			DTU.showDatePickerDialog(context, 1, edt_delivery_date);
			break;

		case R.id.btnSelect:
			showSlotDialog();
			break;
		}
	}
	
	/**
	 * Opens a dialog as wide as the display minus 20 px. When online, it posts the delivery date
	 * and lists the returned slots. getJsonData must run before the task starts because
	 * doInBackground posts jsonArray. The list is filled later in onPostExecute, so attaching the
	 * click listener after show still catches every click.
	 */
	private void showSlotDialog() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_slot_selection);


		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		int width = size.x-20;
		int height = size.y-80;

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = width;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(lp);

		listView = (ListView) dialog.findViewById(R.id.dialog_slot_selection_lv_slot);
		txtError = (TextView)dialog.findViewById(R.id.dialog_slot_selection_txtError);

		dialog.show();


		if (BU.isConnectingToInternet(getApplicationContext())) {
			getJsonData();
			new DownloadSlotData().execute();

		} else {
			LTU.TIS(this, "TAG", "Plz check internet connection");
		}



		// Only objects whose is_active is "Y" are accepted. Picking one stores its id, date and
		// slot, shows them, sets is_done_slot and closes the dialog. Any other value shows a
		// full-slot message and keeps the dialog open.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Log.d(TAG, "clicked!!!!!!");
				try {
					JSONObject json_data = (JSONObject) parent.getAdapter().getItem(position);

					if(json_data.getString("is_active").equals("Y"))
					{
						str_slot_id = json_data.getString("id");
						str_date = json_data.getString("date");
						str_slot = json_data.getString("slot");

						LTU.LI(TAG, "str_slot_id" + str_slot_id );
						txt_select_slot.setText("Date "+DTU.getddmmyyDate(str_date) +" Slot "+str_slot);
						is_done_slot=true;

						dialog.dismiss();
					}
					else
					{
						LTU.TIS(ShippingDetailsNew.this, "", "This slot is full!");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}



			}
		});
	}
	
	/**
	 * Both action views get listeners built from CartView.MyMenuItemStuffListener. The search view
	 * opens Product with product_type "search" and closes this screen.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main_actions1, menu);

		View menu_search = menu.findItem(R.id.menu_search).getActionView();
		new CartView.MyMenuItemStuffListener(menu_search, "Cart Items") {
			@Override
			public void onClick(View v) {
				Intent itwo = new Intent(ShippingDetailsNew.this, Product.class);
				itwo.putExtra("product_type", "search");
				ShippingDetailsNew.this.startActivity(itwo);
				ShippingDetailsNew.this.finish();
			}
		};

		View menu_call = menu.findItem(R.id.menu_call).getActionView();
		new CartView.MyMenuItemStuffListener(menu_call, "Cart Items") {
			@Override
			public void onClick(View v) {

				dh.mToast("Call Click");
				// ACTION_CALL places the call directly, which Android allows only with the
				// CALL_PHONE permission. The number comes from aws.phone_number.
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + aws.phone_number));
				ShippingDetailsNew.this.startActivity(callIntent);
			}
		};
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// The up button returns to CartView and finishes this activity, the same as the back key
		// in onKeyDown.
		case android.R.id.home:
			Intent itwo = new Intent(this, CartView.class);
			startActivity(itwo);
			finish();

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Fills tableArray in the billing table's column order and copies the form text into the
	 * fields that onClick validates. phpid is always "0" and index 8 holds the constant "c".
	 */
	public void GetDetails() {
		tableArray[0] = idb;
		phpid = "0";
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
		tableArray[9] = unit_no;
		tableArray[10] = street_no;
		street = edt_address.getText().toString();
		tableArray[11] = street;
		suburb = edt_city.getText().toString();
		tableArray[12] = suburb;
		post_code = edt_pincode.getText().toString();
		tableArray[13] = post_code;
		email = edt_email.getText().toString();
		tableArray[14] = email;
		phone = edt_phone.getText().toString();
		tableArray[15] = phone;
		tableArray[16] = application_id;
		tableArray[17] = created_time;
		tableArray[18] = updated_time;
		tableArray[19] = created_by;
		tableArray[20] = updated_by;
		tableArray[21] = isuplode;
		AddValues(table_name);
	}

	/**
	 * User row: username and email both take the email field, nice_name takes the first name, and
	 * display_name joins the first and last names with one space. Indices 0 to 14 are set.
	 */
	public void GetDetailsU() {
		id = "0";
		tableArray[0] = id;
		phpid = "0";
		tableArray[1] = phpid;
		tableArray[2] = date;
		username = edt_email.getText().toString();
		tableArray[3] = username;
		password = edt_password.getText().toString();
		tableArray[4] = password;
		nice_name = edt_first_name.getText().toString();
		tableArray[5] = nice_name;
		email = edt_email.getText().toString();
		tableArray[6] = email;
		display_name = edt_first_name.getText().toString() + " "+ edt_last_name.getText().toString();
		tableArray[7] = display_name;
		tableArray[8] = status;
		tableArray[9] = application_id;
		tableArray[10] = created_time;
		tableArray[11] = updated_time;
		tableArray[12] = created_by;
		tableArray[13] = updated_by;
		tableArray[14] = isuplode;
		AddValues("tbl_user_detail");

	}

	/**
	 * Comment row. order_id is never assigned in this class, so it stays "", and email is whatever
	 * GetDetails or GetDetailsU last stored.
	 */
	public void GetDetailsCMT() {
		id = "0";
		tableArray[0] = id;
		phpid = "0";
		tableArray[1] = phpid;
		tableArray[2] = date;
		tableArray[3] = order_id;
		comment = edt_comment.getText().toString();
		tableArray[4] = comment;
		tableArray[5] = email;
		tableArray[6] = application_id;
		tableArray[7] = created_time;
		tableArray[8] = updated_time;
		tableArray[9] = created_by;
		tableArray[10] = updated_by;
		tableArray[11] = isuplode;
		AddValues(table_name3);

	}

	/**
	 * Order row with the customer's full name, the intent's total and order_status "Pending".
	 * Indices 0 to 12 are set.
	 */
	public void GetDetailsO() {
		id = "0";
		tableArray[0] = id;
		phpid = "0";
		tableArray[1] = phpid;
		tableArray[2] = date;
		tableArray[3] = edt_first_name.getText().toString() + " "+ edt_last_name.getText().toString();
		tableArray[4] = total_amount;
		tableArray[5] = order_status;
		tableArray[6] = edt_email.getText().toString();
		tableArray[7] = application_id;
		tableArray[8] = created_time;
		tableArray[9] = updated_time;
		tableArray[10] = created_by;
		tableArray[11] = updated_by;
		tableArray[12] = isuplode;
		AddValues(table_name4);

	}

	/**
	 * The cursor over tabl supplies only column names and the column count. Column k is paired
	 * with tableArray[k] in one JSONObject, and `array` is replaced by a new array holding that
	 * single object. For a table with more than 50 columns the index overflows, the exception is
	 * caught and `array` stays empty.
	 */
	private void AddValues(String tabl) {
		try {
			array = new JSONArray();
			c_upload = dh.getAllDetails(tabl, application_id);
			JSONObject obj = new JSONObject();
			int count = c_upload.getColumnCount();
			Log.v("TotlColumn:", "" + count);
			// the user table holds the password at index 4; keep it out of the log
			boolean hasPassword = tabl.equals("tbl_user_detail");
			for (int k = 0; k < count; k++) {
				obj.put(c_upload.getColumnName(k), tableArray[k]);
				Log.v(table_name4, c_upload.getColumnName(k) + "-"
						+ (hasPassword && k == 4 ? "****" : tableArray[k]));
			}
			array.put(obj);
			Log.v(tabl, "Array::" + (hasPassword ? "****" : array.toString()));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Stores the row last built by AddValues. The toast reports the boolean returned by
	 * InsertAllDetails, and inset_flag records it.
	 */
	protected void InsertData(String table_name) {
		isSuccess = dh.InsertAllDetails(table_name, array.toString());
		if (isSuccess) {
			inset_flag = 1;
			dh.mToast("Data inserted successfully!!!");
		} else {
			inset_flag = 0;
			dh.mToast("Data insertion fail!!!");
		}
	}

	/**
	 * Same as InsertData but without the toast.
	 */
	protected void InsertData1(String table_name) {
		isSuccess = dh.InsertAllDetails(table_name, array.toString());
		if (isSuccess) {
			inset_flag = 1;
		} else {
			inset_flag = 0;
		}
	}

	private void SetAdapter(Spinner spinner, ArrayList<String> arrayList) {

		arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, arrayList);
		arrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(arrayAdapter);
		arrayAdapter.notifyDataSetChanged();
		spinner.setOnItemSelectedListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Confirm stores the comment row, then the order row, then starts the upload. Each GetDetails*
	 * call must come right before its InsertData1 because both use `array`. Both inserts must
	 * finish before UploadData because UploadOrder reads the latest order and comment rows. Cancel
	 * only closes the dialog; the billing and user rows are already stored.
	 */
	public void showDialogComment() {
		Log.v("StartOfDialogWin::", "IncomeId");
		try {
			dialog_comment = new Dialog(this);
			dialog_comment.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_comment.setContentView(R.layout.comment);
			dialog_comment.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
			btnConfirm = (Button) dialog_comment.findViewById(R.id.btnConfirm);
			btnCancle = (Button) dialog_comment.findViewById(R.id.btnCancle);
			edt_comment = (EditText)dialog_comment.findViewById(R.id.edt_comment);
			txtCDTitle = (TextView)dialog_comment.findViewById(R.id.txtCDTitle);
			txt_comment = (TextView)dialog_comment.findViewById(R.id.txt_comment);
			
			dialog_comment.show();
			
			btnConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GetDetailsCMT();
		            InsertData1(table_name3); // comment
		            GetDetailsO();
		            InsertData1(table_name4); // order
		            UploadData();
					dialog_comment.dismiss();
				}

			});
			btnCancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog_comment.dismiss();
				}

			});

		} catch (Exception e) {
			Log.e("income Edit Error", " " + e);
			e.printStackTrace();
		}

	}

	/**
	 * Runs on the UploadThreadBack worker thread. It builds one JSON object per cart row from
	 * getDataToUpload, and each object repeats the order-level values: the latest order row's id,
	 * total, status and email, the latest comment, the chosen date and slot, and the address. The
	 * whole array is sent in one call and the response lands in str_success. With no cart rows, an
	 * empty array is sent.
	 */
	protected void UploadOrder() {
		array = new JSONArray();
		try {

			cget1 = dh.getAllDetails("tbl_order_detail", "");
			if (cget1.moveToLast()) {
				email = cget1.getString(cget1.getColumnIndex("email"));
				
			}
			cget3 = dh.getDataToUpload("tbl_cart_detail");
			while (cget3.moveToNext()) {
				JSONObject obj = new JSONObject();

				obj.put("product_id", cget3.getString(cget3.getColumnIndex("product_id")));
				obj.put("product_name", cget3.getString(cget3.getColumnIndex("product_name")));
				obj.put("quantity", cget3.getString(cget3.getColumnIndex("quantity")));
				obj.put("total_amount", cget3.getString(cget3.getColumnIndex("total_amount")));
				obj.put("rate", cget3.getString(cget3.getColumnIndex("rate")));
				obj.put("delivery_date", cget3.getString(cget3.getColumnIndex("product_size")));
				// Customers without a user_id, such as guests, are sent with cust_id "0".
				if (user_id.equals("")) {
					obj.put("cust_id", "0");
					Log.v("Cust Id", "0");
				} else {
					obj.put("cust_id", user_id);
					Log.v("Cust Id", user_id);
				}
				// sku is filled from the product row's stock column only when a product row with
				// that id exists; otherwise the key is left out.
				Cursor cget_product = dh.getAllDetailsByPHPID("tbl_product_detail",cget3.getString(cget3.getColumnIndex("product_id")), "");
					if (cget_product.moveToLast()) {
						obj.put("sku", cget_product.getString(cget_product.getColumnIndex("stock")));
						
				}
				
				cget1 = dh.getAllDetails("tbl_order_detail", "");
				if (cget1.moveToLast()) {
					email = cget1.getString(cget1.getColumnIndex("email"));
					obj.put("email", email);
					obj.put("id", cget1.getString(cget1.getColumnIndex("id")));
					obj.put("order_total",cget1.getString(cget1.getColumnIndex("order_total")));
					obj.put("discount", discount);
					obj.put("shipping_amount", shipping_amount);
					obj.put("order_status",cget1.getString(cget1.getColumnIndex("order_status")));

				}
				cget12 = dh.getAllDetails("tbl_comment_detail", "");
				if (cget12.moveToLast()) {

					obj.put("comment", ""+ cget12.getString(cget12.getColumnIndex("comment")));

				}
				obj.put("order_date", ""+ str_date);
				obj.put("slot_id", ""+ str_slot_id);
				obj.put("payment_method", "Cash On Delivery");

				// Both the address keys with the _s suffix and those without it come from the
				// latest billing row for the order email.
				cget = dh.getAllDetailsByEmail("tbl_billing_address", email,"");
				if (cget.moveToLast()) {
					

					obj.put("first_name_s", cget.getString(cget.getColumnIndex("first_name")));
					obj.put("last_name_s", cget.getString(cget.getColumnIndex("last_name")));
					obj.put("company_s", cget.getString(cget.getColumnIndex("company")));
					obj.put("street_no_s", cget.getString(cget.getColumnIndex("street_no")));
					obj.put("street_s", cget.getString(cget.getColumnIndex("street")));
					obj.put("suburb_s", cget.getString(cget.getColumnIndex("suburb")));
					obj.put("post_code_s", cget.getString(cget.getColumnIndex("post_code")));
					obj.put("phone_s", cget.getString(cget.getColumnIndex("phone")));

				}

				cget = dh.getAllDetailsByEmail("tbl_billing_address", email,"");
				if (cget.moveToLast()) {
					Log.v("biil", cget.getString(0));

					obj.put("first_name", cget.getString(cget.getColumnIndex("first_name")));
					obj.put("last_name", cget.getString(cget.getColumnIndex("last_name")));
					obj.put("company", cget.getString(cget.getColumnIndex("company")));
					obj.put("street_no", cget.getString(cget.getColumnIndex("street_no")));
					obj.put("street", cget.getString(cget.getColumnIndex("street")));
					obj.put("suburb", cget.getString(cget.getColumnIndex("suburb")));
					obj.put("post_code", cget.getString(cget.getColumnIndex("post_code")));
					obj.put("phone", cget.getString(cget.getColumnIndex("phone")));
					obj.put("user_type", "1");
				}
				array.put(obj);
			}
			Log.v("upload string", array.toString());
			// A JSONException raised before this call skips it, so str_success keeps its previous
			// value.
			str_success = aws.uplode1(array, "order_customer_new.php");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Back opens CartView and finishes this activity; the event is still passed to the superclass
	 * afterwards.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		switch (keyCode) {
	    
	    case KeyEvent.KEYCODE_BACK:
	    	Intent itwo = new Intent(this, CartView.class);
			startActivity(itwo);
			finish();
	      break;
		}
	    return super.onKeyDown(keyCode, event);

	}

	/**
	 * Without a connection the message dialog appears. Its OK button opens MainActivity and closes
	 * this screen, as with every displayMessage dialog.
	 */
	protected void UploadData() {
		if (ci.isConnectingToInternet())
		{
			new UploadThreadBack().execute();
		} 
		else
		{
			displayMessage("Please check internet & try again!!!");
		}
	}
	
	/**
	 * OK opens MainActivity with is_first "no" and finishes this activity. The dialog is
	 * cancelable, so dismissing it without OK keeps the user on this screen.
	 */
	public void displayMessage(String msg) {
		AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
		dlgAlert.setMessage(msg);
		dlgAlert.setTitle("Message");
		dlgAlert.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						 Intent in = new Intent(ShippingDetailsNew.this, MainActivity.class);
						 in.putExtra("is_first","no");
						 startActivity(in);	
						 finish();						
					}
				});
		dlgAlert.setCancelable(true);
		dlgAlert.create().show();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

	}
	
	/**
	 * A null response, or text that is not a JSON array, hides the list and shows the error text.
	 * Otherwise SlotSelectionAdapter gets the parsed array and the list is shown.
	 */
	private void setListViewAdapter(String result) {
		listView = (ListView) dialog.findViewById(R.id.dialog_slot_selection_lv_slot);
		if (result != null) {
			try {
				array_slot_list= new JSONArray(result);
				adapter = new SlotSelectionAdapter(this, array_slot_list);
				listView.setAdapter(adapter);
				listView.setVisibility(View.VISIBLE);	
				txtError.setVisibility(View.GONE);

			} catch (JSONException e) {
				listView.setVisibility(View.GONE);
				txtError.setVisibility(View.VISIBLE);
				e.printStackTrace();
			}
		} else {
			listView.setVisibility(View.GONE);
			txtError.setVisibility(View.VISIBLE);
		}
	
	}
	
	/**
	 * Builds the request body as a one-element array whose date field is the delivery date text
	 * passed through DTU.getyymmddDate.
	 */
	private void getJsonData()
	{
		jsonArray = new JSONArray();							
		JSONObject jsonObj = new JSONObject();
		try
		{
			jsonObj.put("date",DTU.getyymmddDate(edt_delivery_date.getText().toString()));
			jsonArray.put(jsonObj);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Shows a spinner, which a touch outside does not cancel, while jsonArray is posted to the
	 * slot endpoint. onPostExecute runs on the UI thread, fills the list and then dismisses the
	 * spinner even if filling the list throws, because that exception is caught.
	 */
	public class DownloadSlotData extends AsyncTask<String, Integer, String>
	{
		private ProgressDialog u_dialog;
		private String is_success;

		@Override
		protected void onPreExecute()
		{
			u_dialog = new ProgressDialog(ShippingDetailsNew.this);
			u_dialog.setMessage("Downloading.....please wait");
			u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			u_dialog.setCanceledOnTouchOutside(false);
			u_dialog.show();
		}
		
		@Override
		protected String doInBackground(String... params)
		{
			aws = new AccessWebServices(context);
			is_success = AccessWebServices.doPost(jsonArray, "order_slot.php");
			return is_success;

		}
		
		@Override
		protected void onPostExecute(String result)
		{
			try
			{
				setListViewAdapter(result);
			}
			catch (Exception ex)
			{
				try
				{
					LTU.LE(TAG, "Error" + ex.toString());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
			u_dialog.dismiss();
		}
	}//END OF DOWNlOAD 	
	
	class UploadThreadBack extends AsyncTask<String, Integer, Float> {

		private ProgressDialog u_dialog;

		@Override
		protected void onPreExecute() {
			u_dialog = new ProgressDialog(ShippingDetailsNew.this);
			u_dialog.setTitle("Uploading order");
			u_dialog.setMessage("Uploading.....please wait");
			u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			u_dialog.setCanceledOnTouchOutside(false);
			u_dialog.show();
		}

		@Override
		protected Float doInBackground(String... params) {
			UploadOrder();
			return null;
		}

		/**
		 * Parses str_success as an array of objects with id and phpid. For each entry whose phpid
		 * is neither "0" nor "", it passes id and phpid to the order status update and phpid to
		 * the cart update, then shows the thank-you message with phpid as the order number.
		 * Entries with phpid "0" produce no message, so the user stays on this screen.
		 */
		@Override
		protected void onPostExecute(Float result) {

			
			try {
				JSONArray jArray = new JSONArray(str_success);
				int count = 0;
				for (int i = 0; i < jArray.length(); i++) {

					try {

						JSONObject json_data = jArray.getJSONObject(i);
						String id = json_data.getString("id");
						String phpid = json_data.getString("phpid");

						if (!(phpid.equals("0")) && !(phpid.equals(""))
								&& !(phpid.equals(null))) 
						{

							count = count + dh.updateStatusAll("tbl_order_detail", id.toString().trim(),phpid.toString().trim());
							dh.updateStatusAllFalseCart("tbl_cart_detail",phpid.toString().trim());
							
							 displayMessage("Thank you for your order!. your order id is:"+phpid+"\n\nOrder will be delivered soon.");
						}

					} catch (Exception e) {
						e.printStackTrace();
						u_dialog.dismiss();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				u_dialog.dismiss();
			}
			// Dismiss is reached on every path, including after the catch blocks that already
			// dismissed the spinner.
			u_dialog.dismiss();
		}
	}
}
