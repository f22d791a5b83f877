/*
 * Collects a contact form (name, email, telephone, comment), saves it to a local table and uploads
 * that table. A submit click runs GetDetails, which copies the fields into tableArray and has
 * AddValues turn them into a one-object JSONArray keyed by the table's column names. InsertData
 * then saves that array through DataHelp, and UploadThread sends the table through
 * AccessWebServices off the UI thread. The shared fields array, tableArray and str_success carry
 * data between these steps, so GetDetails must run before InsertData, and doInBackground must
 * finish before onPostExecute reads str_success.
 */
package com.torletec.nathfresh.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.model.InternetConnectionDetector;
import com.torletec.nathfresh1.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactFragment extends Fragment implements View.OnClickListener {

	private TextView txt_contact_us, txt_contact_us1, txt_name, txt_email, txt_lcontact, txt_lfacebook, txt_lemail, txt_telephone, txt_comment, txt_label, txt_label1;
	private EditText edt_name, edt_email, edt_telephone, edt_comment;
	private Button btn_submit;
	private Context context = null;
	private DataHelp dh;
	// Connection detector class
	private InternetConnectionDetector ci;
	private AccessWebServices aws;
	private ArrayAdapter<String> arrayAdapter;

	private JSONArray array;
	private Cursor c_upload;
	private ArrayList<String> autoArray, autoArrayM, autoArrayY;
	/**
	 * Row values by column position: slot k is written to the k-th column of the table's cursor,
	 * so slots 0 to 12 must follow the column order of tbl_contact_detail.
	 */
	String[] tableArray = new String[50];

	String CreatedBy = null, CreatedTime = null, UpdatedBy = null,
			UpdatedTime = null, str_success;

	/**
	 * inset_flag is set to 1 or 0 by InsertData from the local insert result.
	 */
	int inset_flag = 0, update_flag = 0, upload_flag = 0;
	boolean isSuccess = false;

	String table_name = "tbl_contact_detail";
	String id = "";
	String phpid = "";
	String date = "";
	String name = "";
	String email = "";
	String telephone = "";
	String comment = "";
	String application_id = "";
	String created_time = "";
	String updated_time = "";
	String created_by = "";
	String updated_by = "";
	/**
	 * Sent as text in slot 12, so each new row starts marked as not uploaded.
	 */
	String isuplode = "false";

	public ContactFragment() {
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_contact, container,
				false);

		// Get the context
		context = container.getContext();

		// initiate the object for data help class
		dh = new DataHelp(context);
		// initiate the object for connection detector
		ci = new InternetConnectionDetector(context);
		// initiate the object for access web services class
		aws = new AccessWebServices(context);

		txt_label = (TextView) rootView.findViewById(R.id.txt_label);
		txt_name = (TextView) rootView.findViewById(R.id.txt_name);
		txt_email = (TextView) rootView.findViewById(R.id.txt_email);
		txt_telephone = (TextView) rootView.findViewById(R.id.txt_telephone);
		txt_comment = (TextView) rootView.findViewById(R.id.txt_comment);
		txt_label1 = (TextView) rootView.findViewById(R.id.txt_label1);
		txt_contact_us = (TextView) rootView.findViewById(R.id.txt_contact_us);
		edt_name = (EditText) rootView.findViewById(R.id.edt_name);
		edt_email = (EditText) rootView.findViewById(R.id.edt_email);
		edt_telephone = (EditText) rootView.findViewById(R.id.edt_telephone);
		edt_comment = (EditText) rootView.findViewById(R.id.edt_comment);
		btn_submit = (Button) rootView.findViewById(R.id.btn_submit);

		// Add onclick listeners to components
		btn_submit.setOnClickListener(this);

		return rootView;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_submit:
			GetDetails();
			// GetDetails must run first because this check reads the name, email and comment
			// fields it fills.
			if(name.equals("") || email.equals("") || comment.equals("")){
				dh.displayMessage("Fill all the details !!!");
			}else if(!email.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9_-]+\\.)+[a-zA-Z]+")){
				dh.displayMessage("Please enter valid email address!!!");
				edt_email.setText("");
				edt_email.requestFocus();				
			}else{				
				if(ci.isConnectingToInternet()){
					// The row is saved locally before the upload, so the upload task finds it in
					// the table it sends.
					InsertData(table_name);
					new UploadThread().execute(table_name);
					// execute returns at once, so the form is cleared while the upload runs; the
					// values are already held in array.
					clear();
				}else{
					dh.mToast("Please check internet connection!!!");
				}				
			}			
			break;

		default:
			break;
		}
	}

	private void clear() {
		edt_name.setText("");
		edt_comment.setText("");
		edt_email.setText("");
		edt_telephone.setText("");		
	}

	/**
	 * Method for get the details from edit text
	 */
	public void GetDetails() {
		// id and phpid are always "0" for a new row; the server reply later supplies the real
		// phpid.
		id = "0";
		tableArray[0] = id;
		phpid = "0";
		tableArray[1] = phpid;
		// date, application_id and the created and updated fields are never assigned here, so
		// their slots hold empty strings.
		tableArray[2] = date;
		name = edt_name.getText().toString();
		tableArray[3] = name;
		email = edt_email.getText().toString();
		tableArray[4] = email;
		telephone = edt_telephone.getText().toString();
		tableArray[5] = telephone;
		comment = edt_comment.getText().toString();
		tableArray[6] = comment;
		tableArray[7] = application_id;
		tableArray[8] = created_time;
		tableArray[9] = updated_time;
		tableArray[10] = created_by;
		tableArray[11] = updated_by;
		tableArray[12] = isuplode;
		AddValues(table_name);
	}

	/**
	 * Add the details in array
	 * 
	 * @param tabl
	 */
	private void AddValues(String tabl) {
		try {
			this.array = new JSONArray();

			// The cursor is used only for its column names; its rows are not read.
			c_upload = dh.getAllDetails(tabl, application_id);

			JSONObject obj = new JSONObject();
			int count = c_upload.getColumnCount();

			Log.v("TotlColumn:", "" + count);
			// Pairs column k with tableArray[k], e.g. column 3 gets the name; the loop runs over
			// the cursor's column count, not over the array.
			for (int k = 0; k < count; k++) {
				obj.put(c_upload.getColumnName(k), tableArray[k]);
			}
			this.array.put(obj);

			Log.v(tabl, "Array::" + this.array.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method for insert the details into the local database
	 * 
	 * @param table_name
	 */
	protected void InsertData(String table_name) {
		// Sends the JSON text built by AddValues, so a stale or empty array is inserted if
		// GetDetails did not run first.
		isSuccess = dh.InsertAllDetails(table_name, this.array.toString());
		if (isSuccess) {
			inset_flag = 1;
		} else {
			inset_flag = 0;
		}
	}

	protected void UploadData(String tableName) {
		// Checks connectivity before starting an upload; without it only a toast is shown.
		if (ci.isConnectingToInternet()) {
			new UploadThread().execute(tableName);
		} else {
			dh.mToast("Internet connection issue!!!");
		}
	}

	// Async Task for Upload details...
	class UploadThread extends AsyncTask<String, Integer, Float> {
		// Progress dialog
		private ProgressDialog u_dialog;

		@Override
		protected void onPreExecute() {
			u_dialog = new ProgressDialog(context);
			u_dialog.setMessage("Uploading.....please wait");
			u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The spinner stays until onPostExecute dismisses it, whatever reply comes back.
			u_dialog.setCanceledOnTouchOutside(false);
			u_dialog.show();
		}

		@Override
		protected Float doInBackground(String... params) {
			// The reply is stored in a field rather than returned; the Float result is always
			// null.
			str_success = aws.UploadDataAllCS(params[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Float result) {
			// "fail" and "nodata" are sentinel replies; any other text is taken as a JSON array of
			// uploaded rows.
			if (str_success.equals("fail")) {
				dh.mToast("Data inserted but uploaded fail...please try again!!!");
			} else if (str_success.equals("nodata")) {
				dh.mToast("No data to uploaded!!!");
			} else {
				dh.mToast("Comment uploaded successfully!!!");

				int count = 0;
				try {
					JSONArray jArray = new JSONArray(str_success);

					for (int i = 0; i < jArray.length(); i++) {
						try {

							JSONObject json_data = jArray.getJSONObject(i);
							String id = json_data.getString("id");
							String phpid = json_data.getString("phpid");
							// Only rows the server gave a non-zero, non-empty phpid are marked
							// uploaded, matching local id to server phpid.
							if (!phpid.equals("0") && !phpid.equals("")
									&& !phpid.equals(null)) {

								// count adds up the values returned by updateStatusAll for the
								// rows updated.
								count = count
										+ dh.updateStatusAll(table_name, id
												.toString().trim(), phpid
												.toString().trim());

							}

						} catch (Exception e) {
							// A bad element is skipped so the remaining rows are still updated.
							e.printStackTrace();
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			this.u_dialog.dismiss();
		}
	}
}
