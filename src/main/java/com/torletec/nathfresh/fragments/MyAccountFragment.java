/*
 * Runs the account screen: a login dialog, the user's stored contact, billing and shipping
 * details, and edit dialogs that write those details back through DataHelp. Every edit follows one
 * path: a GetDetails variant copies form text into shared fields and into tableArray by position,
 * AddValues pairs those values with the target table's column names to build one JSON row in
 * array, and InsertData stores it locally. The user table row is then also sent by UploadThread,
 * whose reply decides whether pending rows are deleted or their status updated. Login runs in
 * Authentication, which downloads the user, address and order rows before restarting MainActivity.
 * Nearly all state lives in fields shared between dialogs and background tasks, so each GetDetails
 * call must come before InsertData.
 */
package com.torletec.nathfresh.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TableLayout;
import android.widget.TextView;

import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.model.InternetConnectionDetector;
import com.torletec.nathfresh.util.ACU;
import com.torletec.nathfresh.util.BU;
import com.torletec.nathfresh1.MainActivity;
import com.torletec.nathfresh1.MyAccount;
import com.torletec.nathfresh1.R;
import com.torletec.nathfresh1.ShippingDetailsNew;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountFragment extends Fragment implements OnClickListener {	
	Button btn_save,btn_save_s;
	String cust_id;
	/**
	 * Holds the single JSON row built by AddValues and read by InsertData; it stays null until the
	 * first AddValues call, so InsertData depends on a GetDetails variant having run first.
	 */
	private JSONArray array;
	private DataHelp dh;
	private Cursor c_upload;
	String str_success,is_success;
	private Cursor cget;
	EditText edt_first_name_s,edt_last_name_s,edt_street_no_s,
	edt_unit_no_s,edt_company_name_s,edt_email_s,edt_suburb_s,
	edt_pincode_s,edt_street_s,edt_phone_s;
	EditText edt_first_name, edt_last_name, edt_street_no, edt_unit_no, edt_company_name,
	edt_email, edt_suburb, edt_pincode, edt_street, edt_phone;
	TextView txt_first_name, txt_last_name, txt_street_no, txt_unit_no, txt_company_name,
	txt_email, txt_suburb, txt_pincode, txt_street, txt_phone, txt_country, txt_password, txt_cpassword;
	TextView txt_first_name_s, txt_last_name_s, txt_street_no_s, txt_unit_no_s, txt_company_name_s,
	txt_email_s, txt_suburb_s, txt_pincode_s, txt_street_s, txt_phone_s, txt_country_s;
	private Dialog dialog_register, dialog_billing, dialog_shipping;
	private EditText edt_email_c, edt_first_name_c, edt_last_name_c;
	private EditText edt_email_fp, edt_password, edt_cpassword;

	private TableLayout dynamic_order_details_table;
	/**
	 * Positional row values: slot k is written under the name of column k of the target table. The
	 * user form fills slots 0 to 14 and the address forms fill 0 to 21, so any higher slot keeps
	 * whatever an earlier call left there.
	 */
	String[] tableArray = new String[50];
	private Context context;
	String CreatedBy=null, CreatedTime=null, UpdatedBy=null, UpdatedTime=null;
	/**
	 * Local table names. The UploadThread and Authentication tasks read table_name from this
	 * field, so those tasks always work on the user table.
	 */
	String table_name = "tbl_user_detail", table_nameB = "tbl_billing_address", table_nameS = "tbl_shipping_address";
	private Button btn_submit;
	private Button btn_submit_fp;
	private boolean isSuccess;
	private InternetConnectionDetector ci;
	private AccessWebServices aws;
	/**
	 * Form and row values shared across dialogs and tasks. The Display methods load id and phpid,
	 * the GetDetails methods copy them into rows, and the async tasks later read email and
	 * display_name.
	 */
	String id="",phpid="",date="",username="",password="",nice_name="",email="",display_name="",status="",application_id="";
	String created_time="",updated_time="",created_by="",updated_by="",isuplode="false";
	/**
	 * country keeps its initial value for every address row, because GetDetailsB and GetDetailsS
	 * copy it into slot 5 without reading any view.
	 */
	String email1="", user_id="", user_type="", country="India", first_name="", last_name="", company="";
	String unit_no="", street_no="", street="", suburb="", post_code="", phone="";
	String name="", type="", number="", expiry_month="", expiry_year="", verification_no="",order_id="",comment="";
	private TextView txt_welcome, txt_contact_info, txt_manage_address, txt_billing_address,
	txt_shipping_address, txt_welcome_message, txt_display_name, txt_email_c,txt_billing_address1,txt_shipping_address1,
	txt_btn_contact_info,txt_btn_billing_address,txt_btn_shipping_address;
	private TextView txtLabel;
	private TextView txt_label;
	private TextView txtLabel_fp;
	private ArrayAdapter<String> arrayAdapter;
	private ArrayList<String> autoArrayM,autoArrayY,autoArray;
	private Dialog dialog_order, dialog_forgot_pass;
	private EditText edtEmail, edtPassword;
	private Button btnContinue, btnLogin;
	/**
	 * Email or user name of the signed-in user and the key for every getAllDetailsByEmail lookup.
	 * showDialogOrder sets it from tbl_first_download, and Authentication sets it after a
	 * successful login.
	 */
	private String str_user;
	private TextView txtODTitle, txtODTitleB, txtODTitleS;
	private RadioGroup gr_result;
	private RadioButton rb_guest, rb_register;
	private String str_islogout;
	private TextView txt_registration;
	public MyAccountFragment(){}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_my_home, container, false);
		// The context comes from the container, so this fragment needs a non-null parent view
		// group when it is inflated.
		context = container.getContext();
		dh=new DataHelp(context);
		ci = new InternetConnectionDetector(context);
		aws = new AccessWebServices(context);

		txt_label = (TextView) rootView.findViewById(R.id.txt_label);
		txt_welcome = (TextView) rootView.findViewById(R.id.txt_welcome);
		txt_contact_info = (TextView) rootView.findViewById(R.id.txt_contact_info);
		txt_manage_address = (TextView) rootView.findViewById(R.id.txt_manage_address);
		txt_billing_address = (TextView) rootView.findViewById(R.id.txt_billing_address);
		txt_shipping_address = (TextView) rootView.findViewById(R.id.txt_shipping_address);
		txt_welcome_message = (TextView) rootView.findViewById(R.id.txt_welcome_message);
		txt_display_name = (TextView) rootView.findViewById(R.id.txt_display_name);
		// str_user is still unset at this point, so this greeting is only a placeholder until
		// DisplayDetails writes the stored display name.
		txt_display_name.setText("Hello "+ str_user);
		txt_email_c = (TextView) rootView.findViewById(R.id.txt_email);

		txt_billing_address1 = (TextView) rootView.findViewById(R.id.txt_billing_address1);
		txt_shipping_address1 = (TextView) rootView.findViewById(R.id.txt_shipping_address1);

		txt_btn_contact_info = (TextView) rootView.findViewById(R.id.txt_btn_contact_info);
		txt_btn_contact_info.setOnClickListener(this);
		txt_btn_billing_address = (TextView) rootView.findViewById(R.id.txt_btn_billing_address);
		txt_btn_billing_address.setOnClickListener(this);
		txt_btn_shipping_address = (TextView) rootView.findViewById(R.id.txt_btn_shipping_address);
		txt_btn_shipping_address.setOnClickListener(this);

		// This must run before the lookup below, because showDialogOrder is where str_user may be
		// filled from tbl_first_download.
		showDialogOrder();
		cget=dh.getAllDetailsByEmail(table_name, str_user,"");
		// user_id takes the phpid of the last matching user row; the address forms write it into
		// slot 3 so the address is linked to that account.
		if (cget.moveToLast()) {
			user_id = cget.getString(cget.getColumnIndex("phpid"));
		}
		return rootView;
	}
	@Override
	public void onClick(View v) {
		// Only the three text buttons reach this switch. The save buttons of the address dialogs
		// also register this listener, but an anonymous listener replaces it right afterwards,
		// because a view holds only one click listener.
		switch (v.getId()) {
		case R.id.txt_btn_contact_info:
			showDialogRegister1();
			break;
		case R.id.txt_btn_billing_address:
			showDialogBilling();
			break;
		case R.id.txt_btn_shipping_address:
			showDialogShipping();
			break;
		default:
			break;
		}
	}
	/**
	 * Edits the signed-in user's contact info. The dialog is shown first and then prefilled by
	 * DisplayContactInfo. On Update, GetDetailsNew rebuilds the row from the form, and the checks
	 * run in this order: all fields filled, password matches confirmation, length, email pattern,
	 * connection. The first failing check shows a message and stops.
	 */
	public void showDialogRegister1() {
		Log.v("StartOfDialogRegstr::","IncomeId");
		try {
			dialog_register = new Dialog(context);
			dialog_register.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_register.setContentView(R.layout.registration_details);
			dialog_register.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			btn_submit = (Button)dialog_register.findViewById(R.id.btn_submit);
			btn_submit.setText("Update");

			edt_first_name_c = (EditText)dialog_register.findViewById(R.id.edt_first_name);
			edt_last_name_c =(EditText)dialog_register.findViewById(R.id.edt_last_name);
			edt_email_c = (EditText)dialog_register.findViewById(R.id.edt_email);
			edt_password = (EditText)dialog_register.findViewById(R.id.edt_password);
			edt_cpassword = (EditText)dialog_register.findViewById(R.id.edt_cpassword);

			txtODTitle = (TextView)dialog_register.findViewById(R.id.txtODTitle);
			dialog_register.show();

			DisplayContactInfo();

			btn_submit.setOnClickListener(new OnClickListener() {
				@Override 
				public void onClick(View v) {
					GetDetailsNew();

					// password and display_name come from the fields GetDetailsNew just set, not
					// from the views. display_name is never empty because it always contains the
					// joining space, so empty name boxes pass this check.
					if(!display_name.equals("")&&!email.equals("")&&!password.equals("")&&!edt_cpassword.getText().toString().equals("")) {
						if(password.equals(edt_cpassword.getText().toString())){
							// A 5-character password such as "abcde" is rejected and both password
							// boxes are cleared; "abcdef", with 6 characters, goes on to the email
							// check.
							if (edt_password.getText().toString().length()<6) {
								dh.displayMessage("Password length must be greater than 6 characters!!!");
								edt_password.requestFocus();
								edt_password.setText("");
								edt_cpassword.setText("");
							} else {
								if(email.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9_-]+\\.)+[a-zA-Z]+")){

									// email1 holds the address loaded by DisplayContactInfo.
									// Whether or not the typed address differs from it, the same
									// insert-then-upload steps run.
									if(email.equals(email1)){
										if (ci.isConnectingToInternet()) {
											// The row is inserted locally before the upload
											// starts; the reply handler in UploadThread either
											// updates it or deletes it by its isuplode flag.
											InsertData(table_name);
											UploadData(table_name);
											dialog_register.dismiss();
										} else {
											dh.mToast("Internet connection issue!!!");
										}
									} else{
										if (ci.isConnectingToInternet()) {
											InsertData(table_name);
											UploadData(table_name);
											dialog_register.dismiss();
										} else {
											dh.mToast("Internet connection issue!!!");
										}
									}

								}
								else{ 
									dh.displayMessage("Please enter valid email address!!!");
									edt_email_c.setText("");
									edt_email_c.requestFocus();
								}
							}
						}else{
							dh.displayMessage("Please enter correct confirm password!!!");
							edt_cpassword.requestFocus();
							edt_cpassword.setText("");
						}											
					}else{
						dh.displayMessage("Please enter all the fields!!!");
					}
				}
			});
		}catch(Exception e){Log.e("income Edit Error", " "+e);e.printStackTrace();}
	}

	/**
	 * Loads the last user row for str_user. It also sets the shared id, phpid, date and status
	 * fields, so that the next GetDetailsNew writes a row carrying the same identifiers.
	 */
	private void DisplayContactInfo() {
		cget=dh.getAllDetailsByEmail(table_name, str_user,"");
		if(cget.moveToLast()) {
			id = cget.getString(cget.getColumnIndex("id"));
			phpid = cget.getString(cget.getColumnIndex("phpid"));
			date = cget.getString(cget.getColumnIndex("date"));   
			status = cget.getString(cget.getColumnIndex("status"));

			// The display name is split at single spaces and only the first two words are used: "A
			// B C" gives first name "A" and last name "B", and "C" is dropped. A one-word name
			// leaves the last name empty.
			String[] name= cget.getString(cget.getColumnIndex("display_name")).split(" ");
			edt_first_name_c.setText(name[0]);
			edt_last_name_c.setText(name.length > 1 ? name[1] : "");

			email1 = cget.getString(cget.getColumnIndex("email"));
			edt_email_c.setText(email1);

			// The password boxes always start empty, so the user has to type and confirm a
			// password again to update the contact info.
			edt_password.setText("");
			edt_cpassword.setText("");
		}
	}
	/**
	 * Edits the billing address. Company, unit and street number are hidden, the email box is
	 * locked to str_user and the suburb is preset. On Save, GetDetailsB builds the row, six fields
	 * and the email pattern are checked, and the row is stored locally only before the summary is
	 * refreshed.
	 */
	private void showDialogBilling() {
		Log.v("StartOfDialogRegstr::","IncomeId");
		try {
			dialog_billing = new Dialog(context);
			dialog_billing.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_billing.setContentView(R.layout.billing_details_edit);
			dialog_billing.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			edt_suburb=(EditText)dialog_billing.findViewById(R.id.edt_suburb);
			// The suburb is preset here, and DisplayBillingAddress sets the same text again after
			// loading, so any stored suburb is replaced in the form.
			edt_suburb.setText("Aurangabad");
			edt_first_name=(EditText)dialog_billing.findViewById(R.id.edt_first_name);
			edt_last_name=(EditText)dialog_billing.findViewById(R.id.edt_last_name);
			edt_company_name=(EditText)dialog_billing.findViewById(R.id.edt_company_name);
			edt_company_name.setVisibility(View.GONE);
			edt_unit_no=(EditText)dialog_billing.findViewById(R.id.edt_unit_no);
			edt_unit_no.setVisibility(View.GONE);
			edt_street_no=(EditText)dialog_billing.findViewById(R.id.edt_street_no);
			edt_street_no.setVisibility(View.GONE);	
			edt_pincode=(EditText)dialog_billing.findViewById(R.id.edt_pincode);
			edt_email=(EditText)dialog_billing.findViewById(R.id.edt_email);
			edt_phone=(EditText)dialog_billing.findViewById(R.id.edt_phone);
			edt_password=(EditText)dialog_billing.findViewById(R.id.edt_password);
			edt_cpassword=(EditText)dialog_billing.findViewById(R.id.edt_cpassword);
			edt_street=(EditText)dialog_billing.findViewById(R.id.edt_street);
			btn_save=(Button)dialog_billing.findViewById(R.id.btn_save);
			// This registration is overwritten by the anonymous listener set after the dialog is
			// shown.
			btn_save.setOnClickListener(this);

			txt_suburb=(TextView)dialog_billing.findViewById(R.id.txt_suburb);
			txt_first_name=(TextView)dialog_billing.findViewById(R.id.txt_first_name);
			txt_company_name=(TextView)dialog_billing.findViewById(R.id.txt_company_name);
			txt_company_name.setVisibility(View.GONE);
			txt_unit_no=(TextView)dialog_billing.findViewById(R.id.txt_unit_no);
			txt_unit_no.setVisibility(View.GONE);
			txt_street_no=(TextView)dialog_billing.findViewById(R.id.txt_street_no);
			txt_street_no.setVisibility(View.GONE);
			txt_pincode=(TextView)dialog_billing.findViewById(R.id.txt_pincode);
			txt_email=(TextView)dialog_billing.findViewById(R.id.txt_email);
			txt_phone=(TextView)dialog_billing.findViewById(R.id.txt_phone);
			txt_street=(TextView)dialog_billing.findViewById(R.id.txt_street);
			txtODTitleB = (TextView)dialog_billing.findViewById(R.id.txtODTitle);
			dialog_billing.show();

			DisplayBillingAddress();

			btn_save.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// GetDetailsB must run first, because the checks below read the shared fields
					// it fills, not the views.
					GetDetailsB();
					if(!first_name.equals("")&&!last_name.equals("")&&!street.equals("")&&!post_code.equals("")&&!email.equals("")&&!phone.equals("")){
						if (email.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9_-]+\\.)+[a-zA-Z]+")) {
							// Billing changes go only to the local table here; no UploadThread is
							// started for them.
							InsertData(table_nameB);
							dialog_billing.dismiss();
							DisplayDetails();
						} else {
							dh.displayMessage("Please enter valid email address!!!");
							edt_email.setText("");
							edt_email.requestFocus();
						}
					}else{ 
						dh.displayMessage("Please fill all fields!!!");
					}
				}
			});

		}catch(Exception e){Log.e("income Edit Error", " "+e);e.printStackTrace();}
	}
	/**
	 * Edits the shipping address with the same flow as billing, but the email box stays editable
	 * and the stored suburb is not replaced.
	 */
	private void showDialogShipping() {
		Log.v("StartOfDialogRegstr::","IncomeId");
		try {
			dialog_shipping = new Dialog(context);
			dialog_shipping.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_shipping.setContentView(R.layout.shipping_details_edit);
			dialog_shipping.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			txt_suburb_s=(TextView)dialog_shipping.findViewById(R.id.txt_suburb_s);
			txt_first_name_s=(TextView)dialog_shipping.findViewById(R.id.txt_first_name_s);
			txt_unit_no_s=(TextView)dialog_shipping.findViewById(R.id.txt_unit_no_s);
			txt_unit_no_s.setVisibility(View.GONE);
			txt_street_no_s=(TextView)dialog_shipping.findViewById(R.id.txt_street_no_s);
			txt_street_no_s.setVisibility(View.GONE);
			txt_pincode_s=(TextView)dialog_shipping.findViewById(R.id.txt_pincode_s);
			txt_email_s=(TextView)dialog_shipping.findViewById(R.id.txt_email_s);
			txt_phone_s=(TextView)dialog_shipping.findViewById(R.id.txt_phone_s);
			txt_street_s=(TextView)dialog_shipping.findViewById(R.id.txt_street_s);
			txt_company_name_s=(TextView)dialog_shipping.findViewById(R.id.txt_company_name_s);
			txt_company_name_s.setVisibility(View.GONE);

			edt_suburb_s=(EditText)dialog_shipping.findViewById(R.id.edt_suburb_s);
			edt_first_name_s=(EditText)dialog_shipping.findViewById(R.id.edt_first_name_s);
			edt_last_name_s=(EditText)dialog_shipping.findViewById(R.id.edt_last_name_s);
			edt_company_name_s=(EditText)dialog_shipping.findViewById(R.id.edt_company_name_s);
			edt_company_name_s.setVisibility(View.GONE);
			edt_unit_no_s=(EditText)dialog_shipping.findViewById(R.id.edt_unit_no_s);
			edt_unit_no_s.setVisibility(View.GONE);
			edt_street_no_s=(EditText)dialog_shipping.findViewById(R.id.edt_street_no_s);
			edt_street_no_s.setVisibility(View.GONE);
			edt_pincode_s=(EditText)dialog_shipping.findViewById(R.id.edt_pincode_s);
			edt_email_s=(EditText)dialog_shipping.findViewById(R.id.edt_email_s);
			edt_phone_s=(EditText)dialog_shipping.findViewById(R.id.edt_phone_s);
			edt_street_s=(EditText)dialog_shipping.findViewById(R.id.edt_street_s);
			btn_save_s=(Button)dialog_shipping.findViewById(R.id.btn_save_s);
			btn_save_s.setOnClickListener(this);
			dialog_shipping.show();

			DisplayShippingAddress();

			btn_save_s.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// GetDetailsS copies the shipping form into the same shared fields the billing
					// flow uses, so the checks below see only the shipping values.
					GetDetailsS();
					if(!first_name.equals("")&&!last_name.equals("")&&!street.equals("")&&!post_code.equals("")&&!email.equals("")&&!phone.equals("")){
						if (email.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9_-]+\\.)+[a-zA-Z]+")) {
							InsertData(table_nameS);
							dialog_shipping.dismiss();
							DisplayDetails();
						} else {
							dh.displayMessage("Please enter valid email address!!!");
							edt_email_s.setText("");
							edt_email_s.requestFocus();
						}
					}else{ 
						dh.displayMessage("Please fill all fields!!!");
					}
				}
			});
		}catch(Exception e){Log.e("income Edit Error", " "+e);e.printStackTrace();}
	}
	/**
	 * Refreshes the account summary from the last user, billing and shipping rows for str_user.
	 * The billing block is shown only when its phone is not empty, while the shipping block is
	 * shown whenever a row exists. Any exception, such as a failed column lookup, is caught so the
	 * screen keeps its old text.
	 */
	private void DisplayDetails() {
		try{ 
			Log.v("MyHmFr",""+str_user);
			// This local cursor hides the cget field, so this refresh does not change the cursor
			// the dialogs use.
			Cursor cget = dh.getAllDetailsByEmail(table_name, str_user,"");
			if(cget.moveToLast()) {
				txt_welcome.setText("Welcome " + cget.getString(cget.getColumnIndex("nice_name")));
				txt_display_name.setText(cget.getString(cget.getColumnIndex("display_name")));
				txt_email_c.setText(cget.getString(cget.getColumnIndex("email")));
			}
			cget = dh.getAllDetailsByEmail(table_nameB, str_user,"");
			if(cget.moveToLast()) {
				if(!cget.getString(cget.getColumnIndex("phone")).equals("")){
					// The block is built as HTML so Html.fromHtml can break the lines: name,
					// street, suburb-pincode, country, then "T:" and the phone, all in black.
					String str_billing_address = "<font color=black>"+cget.getString(cget.getColumnIndex("first_name"))+" "+
							cget.getString(cget.getColumnIndex("last_name"))+"<br>"+
							cget.getString(cget.getColumnIndex("street"))+"<br>"+
							cget.getString(cget.getColumnIndex("suburb"))+"-"+
							cget.getString(cget.getColumnIndex("post_code"))+"<br>"+
							cget.getString(cget.getColumnIndex("country"))+"<br>"+"T:"+
							cget.getString(cget.getColumnIndex("phone"))+"</font>";
					txt_billing_address1.setText(Html.fromHtml(str_billing_address));
				}
			}
			cget = dh.getAllDetailsByEmail(table_nameS, str_user,"");
			if(cget.moveToLast()) {
				String str_shipping_address = "<font color=black>"+cget.getString(cget.getColumnIndex("first_name"))+" "+
						cget.getString(cget.getColumnIndex("last_name"))+"<br>"+
						cget.getString(cget.getColumnIndex("street"))+"<br>"+
						cget.getString(cget.getColumnIndex("suburb"))+"-"+
						cget.getString(cget.getColumnIndex("post_code"))+"<br>"+
						cget.getString(cget.getColumnIndex("country"))+"<br>"+"T:"+
						cget.getString(cget.getColumnIndex("phone"))+"</font>";
				txt_shipping_address1.setText(Html.fromHtml(str_shipping_address));
			}
		}catch(Exception e){
			e.printStackTrace();
		}	
	}
	/**
	 * Registers a new account. It looks up the same view ids as the contact editor, but stores
	 * them in the billing field names edt_first_name, edt_last_name and edt_email, which point at
	 * this dialog until the billing dialog is opened again. Validation matches showDialogRegister1
	 * except that there is no stored-email comparison.
	 */
	public void showDialogRegister() {
		Log.v("StartOfDialogRegstr::","IncomeId");
		try {
			dialog_register = new Dialog(context);
			dialog_register.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_register.setContentView(R.layout.registration_details);
			dialog_register.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			btn_submit = (Button)dialog_register.findViewById(R.id.btn_submit);
			edt_first_name = (EditText)dialog_register.findViewById(R.id.edt_first_name);
			edt_last_name =(EditText)dialog_register.findViewById(R.id.edt_last_name);
			edt_email = (EditText)dialog_register.findViewById(R.id.edt_email);
			edt_password = (EditText)dialog_register.findViewById(R.id.edt_password);
			edt_cpassword = (EditText)dialog_register.findViewById(R.id.edt_cpassword);

			txtODTitle = (TextView)dialog_register.findViewById(R.id.txtODTitle);
			dialog_register.show();

			btn_submit.setOnClickListener(new OnClickListener() {
				@Override 
				public void onClick(View v) {
					// GetDetails resets id and phpid to "0", marking the row as new before the
					// server assigns a phpid.
					GetDetails();
					if(!display_name.equals("")&&!email.equals("")&&!password.equals("")&&!edt_cpassword.getText().toString().equals("")) {						
						if(password.equals(edt_cpassword.getText().toString())){
							if (edt_password.getText().toString().length()<6) {
								dh.displayMessage("Password length must be greater than 6 characters!!!");
								edt_password.requestFocus();
								edt_password.setText("");
								edt_cpassword.setText("");
							} else {
								if(email.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9_-]+\\.)+[a-zA-Z]+")){
									if (ci.isConnectingToInternet()) {
										InsertData(table_name);
										UploadData(table_name);
										dialog_register.dismiss();
									} else {
										dh.mToast("Internet connection issue!!!");
									}
								}
								else{ 
									dh.displayMessage("Please enter valid email address!!!");
									edt_email.setText("");
									edt_email.requestFocus();
								}
							}
						}else{
							dh.displayMessage("Please enter correct confirm password!!!");
							edt_cpassword.requestFocus();
							edt_cpassword.setText("");
						}											
					} else {
						dh.displayMessage("Please enter all the fields!!!");
					}
				}
			});
		} catch(Exception e){Log.e("income Edit Error", " "+e);e.printStackTrace();}
	}
	/**
	 * Stores whatever row AddValues last built, as JSON text, into the given table; only the
	 * success flag is used, to choose the toast.
	 */
	protected void InsertData(String table_name) {
		isSuccess = dh.InsertAllDetails(table_name,array.toString());	
		if(isSuccess)
			dh.mToast("Data inserted successfully!!!");
		else
			dh.mToast("Data insertion fail!!!");
	}
	
	/**
	 * Builds the login dialog shown when the fragment opens. It is shown immediately and dismissed
	 * at once when tbl_first_download's first row has islogout equal to "True"; in that case
	 * str_user is taken from that row and the summary is filled. Otherwise the user can log in,
	 * open registration, or request a password reset.
	 */
	public void showDialogOrder() {
		Log.v("StartOfDialogOrder::","IncomeId");
		try {
			dialog_order = new Dialog(context);
			dialog_order.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_order.setContentView(R.layout.order_details);
			dialog_order.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			btnContinue = (Button)dialog_order.findViewById(R.id.btnContinue);
			btnLogin = (Button)dialog_order.findViewById(R.id.btnLogin);
			gr_result=(RadioGroup)dialog_order.findViewById(R.id.radiogroup_result);
			// The guest/register radio group is hidden, so its change listener below runs only if
			// another part of the code makes the group visible.
			gr_result.setVisibility(View.GONE);
			rb_guest=(RadioButton)dialog_order.findViewById(R.id.r_guest);
			rb_guest.setChecked(false); 
			rb_guest.setVisibility(View.GONE); 
			rb_register=(RadioButton)dialog_order.findViewById(R.id.r_register);
			rb_register.setChecked(false); 
			edtEmail=(EditText)dialog_order.findViewById(R.id.edt_email);			
			edtPassword=(EditText)dialog_order.findViewById(R.id.edt_password);			
			txtODTitle = (TextView)dialog_order.findViewById(R.id.txtODTitle);
			
			txt_registration = (TextView) dialog_order.findViewById(R.id.txt_registration);
			txt_registration.setVisibility(View.VISIBLE);
			
			dialog_order.show();

			// Skip the login dialog when a user is already signed in
			Cursor cfd = dh.getAllDetailsID("tbl_first_download");
			if (cfd.moveToFirst()) {
				// Only the first row of tbl_first_download is read, and the comparison with "True"
				// is case-sensitive.
				str_islogout = cfd.getString(cfd.getColumnIndex("islogout"));
				if(str_islogout.equals("True")){
					str_user = cfd.getString(cfd.getColumnIndex("user_name"));
					DisplayDetails();
					dialog_order.dismiss();
				}
			}
			
			txt_registration.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ForgotPassword();
				}
			});
			
			gr_result.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group,int checkedId) {
					// Both branches open ShippingDetailsNew with a type extra and close the
					// dialog; only the value of type differs.
					if (!rb_register.isChecked()) {
						type = "register";
						Intent intent = new Intent(context, ShippingDetailsNew.class);
						intent.putExtra("type",type);
						startActivity(intent);
						dialog_order.dismiss();
					} else {			
						type = "guest";
						Intent intent = new Intent(context, ShippingDetailsNew.class);
						intent.putExtra("type",type);
						startActivity(intent);
						dialog_order.dismiss();
					}
				}
			});
			btnContinue.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showDialogRegister();
				}
			});
			btnLogin.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The typed email and password are passed to Authentication as params[0] and
					// params[1], in that order.
					if(!edtEmail.getText().toString().equals("")&&!edtPassword.getText().toString().equals("")){
						if(ci.isConnectingToInternet()){
							new Authentication().execute(edtEmail.getText().toString(), edtPassword.getText().toString());
						} else { 
							dh.displayMessage("Internet connection problem!!!");
						}
					}	else {
						dh.displayMessage("Please enter all the fields!!!");
					}
				}
			});
		}
		catch (Exception e) {
			Log.e("income Edit Error", " " + e);
			e.printStackTrace();
		}
	}
	/**
	 * Asks the server for a password reset on the typed email. The dialog closes after every
	 * submit tap, whether or not a request was sent, and an empty email is still sent when online.
	 */
	protected void ForgotPassword() {
		try {
			dialog_forgot_pass = new Dialog(context);
			dialog_forgot_pass.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_forgot_pass.setContentView(R.layout.forgot_password);
			dialog_forgot_pass.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			btn_submit_fp = (Button)dialog_forgot_pass.findViewById(R.id.btn_submit);
			edt_email_fp = (EditText)dialog_forgot_pass.findViewById(R.id.edt_email);

			dialog_forgot_pass.show();

			btn_submit_fp.setOnClickListener(new OnClickListener() {
				@Override 
				public void onClick(View v) {
					if(ci.isConnectingToInternet()){
						new AuthenticationForgotPass().execute(edt_email_fp.getText().toString());
					}else{
						dh.displayMessage("Internet connection problem!!!");
					}					
					dialog_forgot_pass.dismiss();
				}
			});
		} catch(Exception e){Log.e("income Edit Error", " "+e);e.printStackTrace();}
	}
	/**
	 * Builds the contact-update row for tbl_user_detail. id, phpid, date and status are the values
	 * DisplayContactInfo loaded, user name and email both come from the email box, and nice_name
	 * is the first name alone. The created time and creator values fill both the created and
	 * updated slots.
	 */
	public void GetDetailsNew() {
		tableArray[0] = id;
		tableArray[1] = phpid;
		tableArray[2] = date;
		username = edt_email_c.getText().toString();
		tableArray[3] = username;			
		password = edt_password.getText().toString();
		tableArray[4] = password;			
		nice_name = edt_first_name_c.getText().toString();
		tableArray[5] = nice_name;			
		email = edt_email_c.getText().toString();
		tableArray[6] = email;			
		display_name = edt_first_name_c.getText().toString()+ " " +edt_last_name_c.getText().toString();
		tableArray[7] = display_name;
		tableArray[8] = status;
		tableArray[9] = application_id;
		tableArray[10] = created_time;
		tableArray[11] = created_time;
		tableArray[12] = created_by;
		tableArray[13] = created_by;
		tableArray[14] = isuplode;
		AddValues(table_name);
	}
	/**
	 * Builds a new-account row for tbl_user_detail with id and phpid set to "0". It reads the
	 * register dialog through the billing field names that showDialogRegister assigned, and its
	 * slot order has to match the table's column order.
	 */
	public void GetDetails() {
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
		display_name = edt_first_name.getText().toString()+ " " +edt_last_name.getText().toString();
		tableArray[7] = display_name;
		tableArray[8] = status;
		tableArray[9] = application_id;
		tableArray[10] = created_time;
		tableArray[11] = updated_time;
		tableArray[12] = created_by;
		tableArray[13] = updated_by;
		tableArray[14] = isuplode;
		AddValues(table_name);
	}
	/**
	 * The table is queried only for its column names. Each column k becomes a key whose value is
	 * tableArray[k]; for example, with 15 user columns, slots 0 to 14 are used. A null slot leaves
	 * its key out, because org.json removes a key put with null. More than 50 columns would
	 * overflow tableArray, and the exception is caught, leaving array empty.
	 */
	private void AddValues(String tabl) {
		try{
			array=new JSONArray();
			c_upload=dh.getAllDetails(tabl, application_id);

			// Map each table column, in order, to the collected values
			JSONObject obj=new JSONObject();
			int count = c_upload.getColumnCount();
			Log.v("TotlColumn:",""+count);
			for (int k=0; k < count; k++) {
				obj.put(c_upload.getColumnName(k), tableArray[k]);
			}
			array.put(obj);
			Log.v(tabl, "Array::"+array.toString());

		} catch (Exception e) {e.printStackTrace();	}
	}
	/**
	 * Returns the MD5 digest of the password as lowercase hex, or an empty string if MD5 is
	 * unavailable. getBytes uses the platform default charset.
	 */
	private static final String md5(final String password) {
		try {				
			//Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			digest.update(password.getBytes());
			byte messageDigest[] = digest.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF turns a negative byte into 0 to 255, and the padding makes
				// every byte exactly two characters: 0x0A gives "a", which is padded to "0a". The
				// 16 digest bytes therefore give 32 characters.
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
		    return hexString.toString(); 
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
	protected void UploadData(String tableName) {
		new UploadThread().execute(tableName);
	}
	/**
	 * URL-encodes a query parameter as UTF-8; "a b@c" becomes "a+b%40c". UTF-8 support is required
	 * on every Java platform, so the checked exception is only rethrown unchecked.
	 */
	public static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	/**
	 * Sends the given table to the server in the background. The reply is either "fail", "nodata"
	 * or a JSON array of objects with id and phpid. For each non-zero phpid, the billing and
	 * shipping rows for that customer are downloaded in the background, and onPostExecute then
	 * applies the result on the UI thread.
	 */
	class UploadThread extends AsyncTask<String, Integer, Float>{

		private ProgressDialog u_dialog;

		@Override
		protected void onPreExecute() {		
			u_dialog = new ProgressDialog(context);
			u_dialog.setTitle("Uploading data");
			u_dialog.setMessage("Uploading.....please wait");
			u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			u_dialog.setCanceledOnTouchOutside(false);
			u_dialog.show();
		}
		protected Float doInBackground(String...params) {
			// str_success is a field, so onPostExecute reads the same reply later on the UI
			// thread.
			str_success=aws.UploadDataAll(params[0].toString());

			if(!str_success.equals("fail") && !str_success.equals("nodata")){
				JSONArray jArray;
				try {
					jArray = new JSONArray(str_success);
					for(int i=0;i<jArray.length();i++){
						try {
							JSONObject json_data = jArray.getJSONObject(i);
							// The value is discarded, but a missing id key throws here and skips
							// that element through the inner catch.
							json_data.getString("id");
							String phpid = json_data.getString("phpid");

							if(!phpid.equals("0") && !phpid.equals("") && !phpid.equals(null)){
								aws.DownloadDataAll("tbl_billing_address", "service_billing_cust.php?cust_id="+phpid.toString().trim(),"");

								aws.DownloadDataAll("tbl_shipping_address", "service_shipping_cust.php?cust_id="+phpid.toString().trim(),"");
							}
						} catch (Exception e) {	e.printStackTrace(); }
					}
				} catch (JSONException e) {	e.printStackTrace();}
			}
			return null;
		}
		@Override
		protected void onPostExecute(Float result) {
			// Both failure replies delete rows from tbl_user_detail by their isuplode flag,
			// removing the row inserted before the upload.
			if(str_success.equals("fail")){
				dh.mToast("Registration fail... please try again!!!");
				dh.deleteByIsuplode(table_name);
			} else if(str_success.equals("nodata")){
				dh.mToast("Registration Fail... please try again!!!");
				dh.deleteByIsuplode(table_name);
			} else{
				JSONArray jArray;
				try {
					jArray = new JSONArray(str_success);
					int count=0;
					for(int i=0;i<jArray.length();i++){
						try {
							JSONObject json_data = jArray.getJSONObject(i);
							String id = json_data.getString("id");
							String phpid = json_data.getString("phpid");

							if(phpid.equals("0") || phpid.equals("") || phpid.equals(null)){ 
								dh.deleteByIsuplode(table_name);
								dh.mToast("Registration fail... please try again!!!");
							} else{
								// The local row matching the reply's id gets the server phpid;
								// count adds up the values updateStatusAll returns.
								count=count + dh.updateStatusAll(table_name, id.toString().trim(), phpid.toString().trim());
								
								displayMessage1("Registration successful!!!");
								
								// The saved name and email are read back right away as
								// GcmRegistration arguments, so the stored values, not the
								// defaults, are normally passed.
								ACU.MySP.setSPBoolean(context, "is_token", false);
								ACU.MySP.setSPString(context, ACU.MySP.USER_NAME,display_name);
								ACU.MySP.setSPString(context, ACU.MySP.USER_EMAIL,email);
								BU.GcmRegistration(context, "1", ACU.MySP.getSPString(context, ACU.MySP.USER_NAME, "Guest"),ACU.MySP.getSPString(context, ACU.MySP.USER_EMAIL, "guest@gmail.com"),"user");
							}
						} catch (Exception e) {
							dh.displayMessage("Email already exist please try another!!!");
							dh.deleteByIsuplode(table_name);
							e.printStackTrace(); 
						}
					}
				} catch (JSONException e) {
					dh.displayMessage("Email already exist please try another!!!");
					e.printStackTrace();
					dh.deleteByIsuplode(table_name);
				}
			}
			u_dialog.dismiss();
		}
	}
	/**
	 * Starts Authentication without arguments, and only when a connection is detected.
	 */
	protected void AuthenticationService() {
		if(ci.isConnectingToInternet()){
			new Authentication().execute();
		}
	}
	/**
	 * Logs in with params[0] as the user name and email and params[1] as the password. The server
	 * reply is parsed as an integer, with 1 meaning success, so a non-numeric reply makes parseInt
	 * throw. On success the background step downloads the user row, billing, shipping and orders;
	 * onPostExecute records the login, stores preferences and restarts MainActivity.
	 */
	class Authentication extends AsyncTask<String, Integer, Float>{
		private ProgressDialog u_dialog;
		@Override
		protected void onPreExecute() {		
			u_dialog = new ProgressDialog(context);
			u_dialog.setMessage("Authenticating.....please wait");
			u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			u_dialog.setCanceledOnTouchOutside(false);
			u_dialog.show();
		}
		protected Float doInBackground(String... params) {
			
			is_success = aws.DownloadShortcode("authenticate.php?username="+encodeParam(params[0])+"&password="+encodeParam(params[1]));
			
			if(Integer.parseInt(is_success.trim())==1){
					
				aws.DownloadDataAll(table_name, "service_user_cust.php?cust_email="+encodeParam(params[0]),"");		
				
				// Set on the background thread; DisplayDetails later reads it on the UI thread in
				// onPostExecute.
				str_user=params[0];
				
				// The lookup is by user name, while the download above is by email. Both use
				// params[0], so the downloaded row is expected to have the email as its user name.
				cget=dh.getAllDetailsByUsername(table_name, params[0],"");
				if(cget.moveToLast()) {
					cust_id = cget.getString(cget.getColumnIndex("phpid"));
					display_name = cget.getString(cget.getColumnIndex("display_name"));
				}
			}
			
			// cust_id comes from the block above, so the three downloads use the phpid of the last
			// matching user row.
			if(Integer.parseInt(is_success.trim())==1){

				aws.DownloadDataAll("tbl_billing_address", "service_billing_cust.php?cust_id="+cust_id,"");	

				aws.DownloadDataAll("tbl_shipping_address", "service_shipping_cust.php?cust_id="+cust_id,"");	

				aws.DownloadDataAll("order", "service_order.php?cust_id="+cust_id,"");	

			}
			return null;
		}
		@Override
		protected void onPostExecute(Float result) {	
			Log.v("param",""+is_success);
			if(Integer.parseInt(is_success.trim())==1){
				
				// Records the login using the typed email and the display name fetched in the
				// background, the same call displayMessage1 makes after a registration.
				dh.InsertFirstDownload("", edtEmail.getText().toString(), display_name);
				
				dh.mToast("Login successful!!!");
				
				dialog_order.dismiss();
				u_dialog.dismiss();
				ACU.MySP.setSPBoolean(context, "is_token", false);
				ACU.MySP.setSPString(context, ACU.MySP.USER_NAME,display_name);
				ACU.MySP.setSPString(context, ACU.MySP.USER_EMAIL,edtEmail.getText().toString());
				BU.GcmRegistration(context, "1", ACU.MySP.getSPString(context, ACU.MySP.USER_NAME, "Guest"),ACU.MySP.getSPString(context, ACU.MySP.USER_EMAIL, "guest@gmail.com"),"user");
				
				DisplayDetails();
				
				// MainActivity is restarted with is_first set to "no" and the current activity is
				// finished, so this fragment does not stay in the back stack.
				Intent itwo = new Intent(context, MainActivity.class);
				itwo.putExtra("is_first", "no");
				startActivity(itwo);	
				getActivity().finish();
			}else{ 
				dh.mToast("Authentication fail...!!!");
			}
			u_dialog.dismiss();
		}
	}
	/**
	 * Requests a password reset for params[0]. A reply of "1" shows the reset message, and any
	 * other integer shows the no-account toast.
	 */
	class AuthenticationForgotPass extends AsyncTask<String, Integer, Float>{
		private ProgressDialog u_dialog;

		@Override
		protected void onPreExecute() {		
			u_dialog = new ProgressDialog(context);
			u_dialog.setMessage("Resetting password.....please wait");
			u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			u_dialog.setCanceledOnTouchOutside(false);
			u_dialog.show();
		}
		protected Float doInBackground(String... params) {
			is_success = aws.DownloadShortcode("forgot_password.php?username="+encodeParam(params[0]));
			return null;
		}
		@Override
		protected void onPostExecute(Float result) {				
			Log.v("param",""+is_success);
			if(Integer.parseInt(is_success.trim())==1){
				dh.displayMessage("Password Reset Successfully & send to your email. Please check your email. !!!");
			}else{ 
				dh.mToast("No Account Associated With This Email...!!!");
			}
			u_dialog.dismiss();
		}
	}
	/**
	 * Shows the registration result. Only the OK button records the new user through
	 * InsertFirstDownload and opens MyAccount, with the email passed as the type extra. Because
	 * the dialog is cancelable, dismissing it any other way skips both steps.
	 */
	public void displayMessage1(String msg) {
		final AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(context);
		dlgAlert.setMessage(msg);
		dlgAlert.setTitle("Message");        
		dlgAlert.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dh.InsertFirstDownload("", email, display_name);
				Intent intent = new Intent(context, MyAccount.class);
				intent.putExtra("type", email);
				startActivity(intent);
			}
		});      
		dlgAlert.setCancelable(true);
		dlgAlert.create().show();
	}
	/**
	 * Prefills the billing form from the last billing row for str_user. The email box is locked to
	 * str_user, and id and phpid are copied so that GetDetailsB updates the same record. When no
	 * row exists, id and phpid keep whatever an earlier dialog loaded.
	 */
	private void DisplayBillingAddress() {
		edt_email.setText(str_user);
		edt_email.setEnabled(false);
		
		cget=dh.getAllDetailsByEmail(table_nameB, str_user,"");		
		if(cget.moveToLast()) {
					
			id = cget.getString(cget.getColumnIndex("id"));
			phpid = cget.getString(cget.getColumnIndex("phpid"));
			
			edt_suburb.setText(cget.getString(cget.getColumnIndex("suburb")));
			edt_suburb.setEnabled(false);
			edt_first_name.setText(cget.getString(cget.getColumnIndex("first_name")));
			edt_last_name.setText(cget.getString(cget.getColumnIndex("last_name")));
			
			edt_unit_no.setText(cget.getString(cget.getColumnIndex("unit_no")));
			edt_street_no.setText(cget.getString(cget.getColumnIndex("street_no")));
			
			edt_pincode.setText(cget.getString(cget.getColumnIndex("post_code")));
			edt_phone.setText(cget.getString(cget.getColumnIndex("phone")));
			edt_street.setText(cget.getString(cget.getColumnIndex("street")));
		}
		// Runs after the load, so the preset suburb always replaces the stored one shown above.
		edt_suburb.setText("Aurangabad");
	}
	/**
	 * Prefills the shipping form the same way as the billing one, but leaves the email box
	 * editable and keeps the stored suburb.
	 */
	private void DisplayShippingAddress() {
		edt_email_s.setText(str_user);
		
		cget=dh.getAllDetailsByEmail(table_nameS, str_user,"");		
		if(cget.moveToLast()) {
					
			id = cget.getString(cget.getColumnIndex("id"));
			phpid = cget.getString(cget.getColumnIndex("phpid"));
			
			edt_suburb_s.setText(cget.getString(cget.getColumnIndex("suburb")));
			edt_first_name_s.setText(cget.getString(cget.getColumnIndex("first_name")));
			edt_last_name_s.setText(cget.getString(cget.getColumnIndex("last_name")));

			edt_unit_no_s.setText(cget.getString(cget.getColumnIndex("unit_no")));
			edt_street_no_s.setText(cget.getString(cget.getColumnIndex("street_no")));
			
			edt_pincode_s.setText(cget.getString(cget.getColumnIndex("post_code")));
			edt_phone_s.setText(cget.getString(cget.getColumnIndex("phone")));
			edt_street_s.setText(cget.getString(cget.getColumnIndex("street")));
		}
	}
	/**
	 * Builds a billing row for tbl_billing_address in slots 0 to 21, in column order. Slots 3 to 5
	 * hold user_id, user_type and country, slot 8 holds the literal "c", slots 9 to 15 hold the
	 * address fields and phone, and the created values fill both the created and updated slots
	 * before isuplode.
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
	 * Builds the shipping row with the same 22-slot layout as GetDetailsB, reading the _s views of
	 * the shipping dialog and writing to tbl_shipping_address.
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
}
