/*
 * Shows the current user's orders as a table built in code, with a per-order dialog for line items
 * and addresses, and actions to cancel an order or reorder its items. onCreateView sets up the
 * helpers and calls ShowDetails, which builds the table from local order rows. If a connection is
 * available, DownloadOrdersAsync then calls the order web service and rebuilds the table when it
 * finishes. Tapping "View" runs showDialogShipping, which fills the dialog through
 * DisplayCartItems; that sets the shared fields order_id and str_user, which the cancel path and
 * later list rebuilds read. Reorder copies the order's items into the cart table through
 * AddReorder, AddValues and InsertData, then opens CartView.
 */
package com.torletec.nathfresh.fragments;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.torletec.nathfresh.adapter.CustomListAdapter;
import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.Controller;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.model.InternetConnectionDetector;
import com.torletec.nathfresh.util.ACU;
import com.torletec.nathfresh.util.BU;
import com.torletec.nathfresh1.CartView;
import com.torletec.nathfresh1.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the click listener of every table row built here, but its onClick body is empty,
 * so row actions run only through the listeners attached to the "View" cells.
 */
public class MyOrdersFragment extends Fragment implements OnClickListener {

	/**
	 * cget is reused by every single-record lookup, and each query replaces the reference.
	 * cursor_records_all holds the latest list cursor. c_upload is read only for its column names
	 * in AddValues.
	 */
	private Cursor cget, cursor_records_all, c_upload;

	private Context context;

	private ArrayAdapter<String> arrayAdapter;
	private String display_name;
	/**
	 * order_id is set by DisplayCartItems from the "phpid" column and read by the cancel button
	 * and by CancleOrderAsync.onPostExecute. is_success holds the raw cancel reply. cust_id is
	 * filled by DownloadOrdersAsync on a background thread.
	 */
	private String income_id, order_id, is_success, cust_id;

	private Button btn_cancle, btn_reorder;

	private ListView list;
	/**
	 * Staging buffer for one cart row. Slot k becomes the value of the k-th column that AddValues
	 * reads, so the slot order must match the column order of tbl_cart_detail. AddReorder fills
	 * slots 0 to 16, and the remaining slots stay null.
	 */
	String[] tableArray = new String[50];
	String CreatedBy = null, CreatedTime = null, UpdatedBy = null,
			UpdatedTime = null;
	/**
	 * Serves both as the log tag and as the table that ShowDetails and the dialog lookups query
	 * for orders.
	 */
	String table_name = "tbl_order_detail";

	/**
	 * Row counters for the main table and the dialog table, numbered from 1. Each number becomes
	 * the row's view id and its index into the id array built for that table.
	 */
	private int row_count = 0;
	private int row_count1 = 0;
	private DecimalFormat df1;

	// Class Object
	private DataHelp dh;
	private AccessWebServices aws;
	private InternetConnectionDetector ci;
	Controller aController = null;
	private CustomListAdapter customAdapter;

	/**
	 * total sums order_total over the listed orders, and total1 sums total_amount over the
	 * dialog's items. Each build method resets its own sum first, so rebuilding a table does not
	 * accumulate earlier values.
	 */
	double total = 0, total1 = 0;
	private TextView txt_total, txt_total1;

	private TextView txt_order, txt_order_info, txt_order_address,
			txt_order_item, txt_label, txt_message;
	private TextView txt_order_info1, txt_shipping_address1,
			txt_billing_address, txt_shipping_address, txt_billing_address1;

	private Dialog dialog_order_view;
	private ImageView imageCancle;
	private ArrayList<String> autoArray;

	private TableLayout dynamic_table_layout1, dynamic_table_layout;
	/**
	 * Built by AddValues and read by InsertData, so AddValues has to run before each insert.
	 */
	private JSONArray array;
	private double total_fd = 0;
	private boolean isSuccess = false;
	String str_success;
	/**
	 * Key used to look up orders by email. It comes from the constructor or the fragment
	 * arguments, and DisplayCartItems overwrites it with the email stored on the opened order, so
	 * any later ShowDetails call uses that value.
	 */
	private String str_user;

	// ======FRAGMENT METHODS========

	public MyOrdersFragment(String user_type) {
		// The value is also stored in the arguments Bundle, which the framework keeps when it
		// recreates the fragment.
		str_user=user_type;
		setArguments(new Bundle());
		getArguments().putString("user_type", user_type);
	}

	/**
	 * The framework re-creates fragments through a public no-argument constructor and then
	 * restores the saved arguments.
	 */
	public MyOrdersFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the framework itself attaches the view returned from
		// onCreateView.
		View rootView = inflater.inflate(R.layout.fragment_my_orders,
				container, false);
		// This context is used for every view, dialog and helper created by the fragment.
		context = container.getContext();
		// a fragment the system recreates gets its user back from its arguments
		str_user = getArguments().getString("user_type");

		// "#.##" keeps at most two decimals and drops trailing zeros, and the US symbols force '.'
		// as the separator on any device locale. For example, 3.456 becomes "3.46", 12.50 becomes
		// "12.5" and 10.0 becomes "10".
		df1 = new DecimalFormat("#.##", new java.text.DecimalFormatSymbols(java.util.Locale.US));
		dh = new DataHelp(context);
		ci = new InternetConnectionDetector(context);
		aws = new AccessWebServices(context);
		// The cast only succeeds if the application object is a Controller; any other type throws
		// ClassCastException here.
		aController = (Controller) context.getApplicationContext();

		txt_label = (TextView) rootView.findViewById(R.id.txt_label);

		dynamic_table_layout = (TableLayout) rootView
				.findViewById(R.id.dynamic_table_layout);

		// Local rows are drawn first so the table appears at once. When the download finishes,
		// onPostExecute calls ShowDetails again; without a connection, only the local rows are
		// ever shown.
		ShowDetails();
		if (BU.isConnectingToInternet(context)) {
			// params[0] is the stored user email, or an empty string if none is saved.
			new DownloadOrdersAsync().execute(new String[] {ACU.MySP.getSPString(context, ACU.MySP.USER_EMAIL, "")});
		}

		return rootView;
	}

	/**
	 * Shipping Order Dialog
	 **/
	private void showDialogShipping(String all_income_id) {

		Log.v("StartOfDialogorder::", "IncomeId");

		try {
			dialog_order_view = new Dialog(context);
			// remove title
			dialog_order_view.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_order_view.setContentView(R.layout.order_dialog);

			txt_order = (TextView) dialog_order_view.findViewById(R.id.txt_order);
			txt_order_info = (TextView) dialog_order_view.findViewById(R.id.txt_order_info);
			txt_order_address = (TextView) dialog_order_view.findViewById(R.id.txt_order_address);

			txt_billing_address = (TextView) dialog_order_view.findViewById(R.id.txt_billing_address);
			txt_shipping_address = (TextView) dialog_order_view.findViewById(R.id.txt_shipping_address);
			// The shipping address, both total labels and the list are hidden, so the dialog shows
			// only the header, the billing address and the item table.
			txt_shipping_address.setVisibility(View.GONE);

			txt_order_item = (TextView) dialog_order_view.findViewById(R.id.txt_order_item);
			txt_order_info1 = (TextView) dialog_order_view.findViewById(R.id.txt_order_info1);

			txt_billing_address1 = (TextView) dialog_order_view.findViewById(R.id.txt_billing_address1);
			txt_shipping_address1 = (TextView) dialog_order_view.findViewById(R.id.txt_shipping_address1);
			txt_shipping_address1.setVisibility(View.GONE);

			txt_total = (TextView) dialog_order_view.findViewById(R.id.txt_total);
			txt_total.setVisibility(View.GONE);

			txt_total1 = (TextView) dialog_order_view.findViewById(R.id.txt_total1);
			txt_total1.setVisibility(View.GONE);
			imageCancle = (ImageView) dialog_order_view.findViewById(R.id.imageCancle);
			btn_cancle = (Button) dialog_order_view.findViewById(R.id.btn_cancle);
			btn_reorder = (Button) dialog_order_view.findViewById(R.id.btn_reorder);

			list = (ListView) dialog_order_view.findViewById(R.id.list);
			list.setVisibility(View.GONE);

			// Every widget must be bound before this call, because DisplayCartItems writes into
			// these fields and into dynamic_table_layout1.
			dynamic_table_layout1 = (TableLayout) dialog_order_view.findViewById(R.id.dynamic_table_layout);

			DisplayCartItems(all_income_id);
			// show dialog
			dialog_order_view.show();

			// Sends whatever order_id holds when the button is tapped, which is the value set by
			// the most recent DisplayCartItems call.
			btn_cancle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					if (BU.isConnectingToInternet(context)) {
						new CancleOrderAsync()
								.execute(new String[] { order_id });
					}
				}
			});

			imageCancle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog_order_view.dismiss();
				}
			});

			// Takes "phpid" from the last matching order row and copies that order's items into
			// the cart. It then opens CartView and finishes the host activity. If no row matches,
			// a null id is passed to AddReorder.
			btn_reorder.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					String str_order_id = null;
					cget = dh.getAllDetailsByID("tbl_order_detail",
							all_income_id, "");
					Log.v(table_name, all_income_id);
					if (cget.moveToLast()) {
						str_order_id = cget.getString(cget
								.getColumnIndex("phpid"));
					}
					AddReorder(str_order_id);
					
					Intent itwo = new Intent(context, CartView.class);
					startActivity(itwo);
					getActivity().finish();

				}
			});
		} catch (Exception e) {
			Log.e("income Edit Error", " " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Each lookup reads only the last row of its cursor. The order row sets order_id and str_user
	 * and fills the header. Billing and shipping addresses are then looked up by that email, and
	 * the items are looked up by order_id. If no order row is found, order_id keeps the value left
	 * by an earlier dialog.
	 */
	private void DisplayCartItems(String all_income_id) {
		cget = dh.getAllDetailsByID("tbl_order_detail", all_income_id, "");
		Log.v(table_name, "INID:" + all_income_id);
		if (cget.moveToLast()) {

			order_id = cget.getString(cget.getColumnIndex("phpid"));
			str_user = cget.getString(cget.getColumnIndex("email"));

			txt_order_info1.setText("Order Date: "
					+ cget.getString(cget.getColumnIndex("date")));
			txt_order.setText("Order " + order_id + "-"
					+ cget.getString(cget.getColumnIndex("order_status")));
			Log.v(table_name, "OID:" + order_id);
		}

		// billing address here...
		cget = dh.getAllDetailsByEmail("tbl_billing_address", str_user, "");
		if (cget.moveToLast()) {

			// Html.fromHtml turns each <br> into a line break and applies the font colour. The
			// result reads: name, then street, then "suburb-postcode", then country, then "T:"
			// followed by the phone number.
			String str_billing_address = "<font color=black>"
					+ cget.getString(cget.getColumnIndex("first_name")) + " "
					+ cget.getString(cget.getColumnIndex("last_name")) + "<br>"
					+ cget.getString(cget.getColumnIndex("street")) + "<br>"
					+ cget.getString(cget.getColumnIndex("suburb")) + "-"
					+ cget.getString(cget.getColumnIndex("post_code")) + "<br>"
					+ cget.getString(cget.getColumnIndex("country")) + "<br>T:"
					+ cget.getString(cget.getColumnIndex("phone")) + "</font>";
			txt_billing_address1.setText(Html.fromHtml(str_billing_address));
		}

		// shipping address here...
		cget = dh.getAllDetailsByEmail("tbl_shipping_address", str_user, "");
		if (cget.moveToLast()) {

			String str_shipping_address = "<font color=black>"
					+ cget.getString(cget.getColumnIndex("first_name")) + " "
					+ cget.getString(cget.getColumnIndex("last_name")) + "<br>"
					+ cget.getString(cget.getColumnIndex("street")) + "<br>"
					+ cget.getString(cget.getColumnIndex("suburb")) + "-"
					+ cget.getString(cget.getColumnIndex("post_code")) + "<br>"
					+ cget.getString(cget.getColumnIndex("country")) + "<br>T:"
					+ cget.getString(cget.getColumnIndex("phone")) + "</font>";
			// This text is set even though showDialogShipping hides the view.
			txt_shipping_address1.setText(Html.fromHtml(str_shipping_address));
		}

		cursor_records_all = dh.getAllDetailsByOrderID("tbl_cart_detail",
				order_id, "");
		// The item table is built only when the order has at least one item row; otherwise the new
		// dialog's table stays empty.
		if (cursor_records_all.getCount() > 0) {
			showSearchDynamicTableDialog(cursor_records_all);
		} else {
			Log.v(table_name, "Count:" + cursor_records_all.getCount());
		}
	}

	/**
	 * Display Details
	 **/
	private void ShowDetails() {
		try {
			Log.v(table_name, "in show detail");

			cursor_records_all = dh.getAllDetailsByEmailId(table_name, str_user,
					"");

			if (cursor_records_all.getCount() > 0) {
				showSearchDynamicTable(cursor_records_all);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Display Order Details
	 **/
	public void showSearchDynamicTable(Cursor cursor_records) {
		Log.v(table_name, "in display details");
		row_count = 0;
		total = 0;
		// Clearing first stops rows from stacking up when the table is built twice: once from
		// local data and again after the download.
		dynamic_table_layout.removeAllViewsInLayout();

		TextView text_1 = new TextView(context);
		TextView text_2 = new TextView(context);
		TextView text_3 = new TextView(context);
		TextView txt_action = new TextView(context);
		TextView txt_view = new TextView(context);

		TableRow row_heading = new TableRow(context);
		row_heading.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		text_1.setText("Id");
		text_1.setTextSize(15f);
		text_1.setGravity(Gravity.CENTER);
		text_1.setBackgroundResource(R.drawable.table_row1);

		text_2.setText("Date");
		text_2.setTextSize(15f);
		text_2.setGravity(Gravity.CENTER);
		text_2.setBackgroundResource(R.drawable.table_row1);

		text_3.setText("Total");
		text_3.setTextSize(15f);
		text_3.setGravity(Gravity.CENTER);
		text_3.setBackgroundResource(R.drawable.table_row1);

		txt_action.setText("Action");
		txt_action.setTextSize(15f);
		txt_action.setGravity(Gravity.CENTER);
		txt_action.setBackgroundResource(R.drawable.table_row1);

		// A width of 0 with weights makes the columns share the row by weight. The weights 1 + 1.5
		// + 1 + 1 sum to 4.5, so Id gets about 22% of the width and Date about 33%.
		text_1.setLayoutParams(new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1.0f));
		text_2.setLayoutParams(new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1.5f));
		text_3.setLayoutParams(new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1.0f));
		txt_action.setLayoutParams(new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1.0f));

		text_1.setTypeface(Typeface.SERIF, Typeface.BOLD);
		text_2.setTypeface(Typeface.SERIF, Typeface.BOLD);
		text_3.setTypeface(Typeface.SERIF, Typeface.BOLD);
		txt_action.setTypeface(Typeface.SERIF, Typeface.BOLD);

		text_1.setTextColor(Color.rgb(152, 0, 0));
		text_2.setTextColor(Color.rgb(152, 0, 0));
		text_3.setTextColor(Color.rgb(152, 0, 0));
		txt_action.setTextColor(Color.rgb(152, 0, 0));

		row_heading.setBackgroundColor(Color.GRAY);
		row_heading.addView(text_1);
		row_heading.addView(text_2);
		row_heading.addView(text_3);
		row_heading.addView(txt_action);
		dynamic_table_layout.addView(row_heading);
		try {

			// The array is sized count + 1 because row numbers start at 1 and slot 0 is never
			// used. For example, 3 orders give length 4 and indices 1 to 3. Each slot holds the
			// row's first column.
			final String[] all_income_id = new String[cursor_records.getCount() + 1];

			while (cursor_records.moveToNext()) {
				Log.v(table_name, "in display details while");
				row_count++;
				all_income_id[row_count] = cursor_records.getString(0);
				TableRow row_values = new TableRow(context);

				TextView text_11 = new TextView(context);
				TextView text_21 = new TextView(context);
				TextView text_31 = new TextView(context);
				TextView txt_action1 = new TextView(context);

				// The row's id equals its row number. The listener reads it at click time to find
				// the first-column value stored for that row.
				row_values.setId(row_count);
				txt_action1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the dialog for the first-column value stored for the tapped row.
						showDialogShipping(all_income_id[row_values.getId()]);
					}
				});

				TextView txt_action11 = new TextView(context);

				row_values.setId(row_count);
				txt_action11.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						String str_order_id = null;
						cget = dh.getAllDetailsByID("tbl_order_detail",
								all_income_id[row_values.getId()], "");
						Log.v(table_name, "INID:" + all_income_id);
						if (cget.moveToLast()) {
							str_order_id = cget.getString(cget
									.getColumnIndex("phpid"));
						}
						AddReorder(str_order_id);
						
						Intent itwo = new Intent(context, CartView.class);
						startActivity(itwo);
						getActivity().finish();
					}
				});

				row_values.setOnClickListener(this);

				text_11.setLayoutParams(new TableRow.LayoutParams(0,
						LayoutParams.MATCH_PARENT, 1.0f));
				text_21.setLayoutParams(new TableRow.LayoutParams(0,
						LayoutParams.MATCH_PARENT, 1.5f));
				text_31.setLayoutParams(new TableRow.LayoutParams(0,
						LayoutParams.MATCH_PARENT, 1.0f));
				txt_action1.setLayoutParams(new TableRow.LayoutParams(0,
						LayoutParams.MATCH_PARENT, 1.0f));
				txt_action11.setLayoutParams(new TableRow.LayoutParams(0,
						LayoutParams.MATCH_PARENT, 1.2f));

				text_31.setGravity(Gravity.CENTER);
				text_21.setGravity(Gravity.CENTER);
				text_11.setGravity(Gravity.CENTER);
				txt_action1.setGravity(Gravity.CENTER);
				txt_action1.setText("View");
				txt_action1.setTextColor(Color.BLUE);

				txt_action11.setGravity(Gravity.CENTER);
				txt_action11.setText("Reorder");
				txt_action11.setTextColor(Color.BLUE);

				text_11.setText(cursor_records.getString(cursor_records
						.getColumnIndex("phpid")));
				text_21.setText(cursor_records.getString(cursor_records
						.getColumnIndex("date")));
				// If order_total is not a number, or is null, parsing throws. The catch below then
				// ends the build, so the remaining rows, the total row and the cursor close are
				// all skipped.
				text_31.setText(df1.format(Double
						.parseDouble(cursor_records.getString(cursor_records
								.getColumnIndex("order_total")))));
				// Running sum for the total row. For example, orders of 12.5 and 7.25 make the
				// total row show "19.75".
				total = total
						+ Double.parseDouble(cursor_records
								.getString(cursor_records
										.getColumnIndex("order_total")));

				// Even row numbers get table_row1 and odd ones get table_row2. The first data row
				// is number 1, so it differs from the table_row1 heading.
				if (row_count % 2 == 0) {
					text_11.setBackgroundResource(R.drawable.table_row1);
					text_21.setBackgroundResource(R.drawable.table_row1);
					text_31.setBackgroundResource(R.drawable.table_row1);
					txt_action1.setBackgroundResource(R.drawable.table_row1);
					txt_action11.setBackgroundResource(R.drawable.table_row1);

				} else {
					text_11.setBackgroundResource(R.drawable.table_row2);
					text_21.setBackgroundResource(R.drawable.table_row2);
					text_31.setBackgroundResource(R.drawable.table_row2);
					txt_action1.setBackgroundResource(R.drawable.table_row2);
					txt_action11.setBackgroundResource(R.drawable.table_row2);
				}

				text_11.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
				text_21.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
				text_31.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
				txt_action1.setTypeface(Typeface.SERIF, Typeface.NORMAL);
				txt_action11.setTypeface(Typeface.SERIF, Typeface.NORMAL);

				text_11.setTextColor(Color.BLACK);
				text_21.setTextColor(Color.BLACK);
				text_31.setTextColor(Color.BLACK);
				row_values.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				row_values.addView(text_11);
				row_values.addView(text_21);
				row_values.addView(text_31);
				row_values.addView(txt_action1);
				row_values.setClickable(true);
				dynamic_table_layout.addView(row_values,
						new TableLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT));
			}

			// total row
			TableRow row_values = new TableRow(context);

			TextView text_11 = new TextView(context);
			TextView text_21 = new TextView(context);
			TextView text_31 = new TextView(context);
			TextView txt_action1 = new TextView(context);

			// The total row reuses the last row number as its id. It also gets the fragment's
			// empty click handler.
			row_values.setId(row_count);
			txt_action1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

			row_values.setOnClickListener(this);

			text_31.setWidth(80);
			text_21.setWidth(80);
			text_11.setWidth(80);
			txt_action1.setWidth(60);

			// Weights here are 1 for the blank cell, 1.5 for the label, 1.5 for the amount and 2
			// for the last cell.
			text_21.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.0f));
			text_11.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.5f));
			text_31.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.5f));
			txt_action1.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 2.0f));

			text_31.setGravity(Gravity.CENTER);
			text_21.setGravity(Gravity.CENTER);
			text_11.setGravity(Gravity.CENTER);
			txt_action1.setGravity(Gravity.CENTER);
			txt_action1.setText("");
			txt_action1.setTextColor(Color.MAGENTA);

			text_11.setText("Total");
			text_21.setText("");
			text_31.setText(df1.format(total));

			text_11.setBackgroundResource(R.drawable.tableborders);
			text_21.setBackgroundResource(R.drawable.tableborders);
			text_31.setBackgroundResource(R.drawable.tableborders);
			txt_action1.setBackgroundResource(R.drawable.tableborders);

			text_11.setTypeface(Typeface.SERIF, Typeface.BOLD);
			text_21.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
			text_31.setTypeface(Typeface.SERIF, Typeface.BOLD);
			txt_action1.setTypeface(Typeface.SERIF, Typeface.NORMAL);

			text_11.setTextColor(Color.BLACK);
			text_21.setTextColor(Color.BLACK);
			text_31.setTextColor(Color.BLACK);

			row_values.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			// The blank cell is added before the "Total" label, so the label sits in the second
			// column.
			row_values.addView(text_21);
			row_values.addView(text_11);
			row_values.addView(text_31);
			row_values.addView(txt_action1);

			row_values.setClickable(true);
			dynamic_table_layout.addView(row_values,
					new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT));

			// Closing is skipped when an exception jumps to the catch block.
			cursor_records.close();

		} catch (Exception e) {
			Log.e(table_name, "Error In Show Detail...");
			e.printStackTrace();
		}
	}

	/**
	 * For each item row of the given order, fills tableArray, converts it to JSON with AddValues
	 * and inserts it with InsertData, so the cart gets one insert per item. With no matching
	 * items, nothing is inserted.
	 */
	protected void AddReorder(String str_order_id) {

		cget = dh.getAllDetailsByOrderID("tbl_cart_detail", str_order_id, "");
		while (cget.moveToNext()) {

			// Slots 0, 1, 3, 11 to 15 and 16 get fixed values; the cart column each one fills
			// depends only on its position in the table's column order.
			tableArray[0] = "0";
			tableArray[1] = "0";
			tableArray[2] = cget.getString(cget.getColumnIndex("date"));
			tableArray[3] = "";
			tableArray[4] = cget.getString(cget.getColumnIndex("product_id"));
			tableArray[5] = cget.getString(cget
					.getColumnIndex("product_name"));
			tableArray[6] = cget.getString(cget
					.getColumnIndex("product_type"));
			tableArray[7] = cget.getString(cget
					.getColumnIndex("product_size"));
			tableArray[8] = cget.getString(cget.getColumnIndex("quantity"));
			tableArray[9] = cget.getString(cget.getColumnIndex("rate"));
			tableArray[10] = cget.getString(cget.getColumnIndex("total_amount"));
			tableArray[11] = "";
			tableArray[12] = "";
			tableArray[13] = "";
			tableArray[14] = "";
			tableArray[15] = "";
			tableArray[16] = "false";

			AddValues("tbl_cart_detail");
			InsertData();

		}
	}

	/**
	 * Set Value for Insertion
	 */
	private void AddValues(String tabl) {
		try {
			this.array = new JSONArray();
			c_upload = dh.getAllDetails(tabl, "");

			JSONObject obj = new JSONObject();
			int count = c_upload.getColumnCount();
			Log.v("TotlColumn:", "" + count);
			for (int k = 0; k < count; k++) {
				obj.put(c_upload.getColumnName(k), tableArray[k]);
			}
			this.array.put(obj);
			Log.v(tabl, "Array::" + array.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Insert the built row into the cart table
	 */
	protected void InsertData() {
		// The JSON text built by AddValues is handed to DataHelp for the cart table, and the
		// returned flag is kept in isSuccess.
		isSuccess = dh.InsertAllDetails("tbl_cart_detail", array.toString());
		if (isSuccess) {
		}
	}

	/**
	 * Show Dialog Dynamic Table
	 * 
	 * @param cursor_records
	 *            Cursor
	 */
	public void showSearchDynamicTableDialog(Cursor cursor_records) {
		Log.v(table_name, "in display details");
		row_count1 = 0;
		total1 = 0;
		dynamic_table_layout1.removeAllViewsInLayout();

		TextView text_1 = new TextView(context);
		TextView text_2 = new TextView(context);
		TextView text_3 = new TextView(context);
		TextView text_4 = new TextView(context);

		TableRow row_heading = new TableRow(context);
		row_heading.setLayoutParams(new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		text_1.setText("Product");
		text_1.setTextSize(15f);
		text_1.setGravity(Gravity.CENTER);
		text_1.setBackgroundResource(R.drawable.table_row1);

		text_2.setText("Size");
		text_2.setTextSize(15f);
		text_2.setGravity(Gravity.CENTER);
		text_2.setBackgroundResource(R.drawable.table_row1);

		text_3.setText("Qnt");
		text_3.setTextSize(15f);
		text_3.setGravity(Gravity.CENTER);
		text_3.setBackgroundResource(R.drawable.table_row1);

		text_4.setText("Amt");
		text_4.setTextSize(15f);
		text_4.setGravity(Gravity.CENTER);
		text_4.setBackgroundResource(R.drawable.table_row1);

		text_1.setLayoutParams(new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 2.0f));
		text_2.setLayoutParams(new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1.0f));
		text_3.setLayoutParams(new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 0.5f));
		text_4.setLayoutParams(new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1.0f));

		text_1.setTypeface(Typeface.SERIF, Typeface.BOLD);
		text_2.setTypeface(Typeface.SERIF, Typeface.BOLD);
		text_3.setTypeface(Typeface.SERIF, Typeface.BOLD);
		text_4.setTypeface(Typeface.SERIF, Typeface.BOLD);

		text_1.setTextColor(Color.rgb(152, 0, 0));
		text_2.setTextColor(Color.rgb(152, 0, 0));
		text_3.setTextColor(Color.rgb(152, 0, 0));
		text_4.setTextColor(Color.rgb(152, 0, 0));

		row_heading.setBackgroundColor(Color.GRAY);
		row_heading.addView(text_1);
		row_heading.addView(text_2);
		row_heading.addView(text_3);
		row_heading.addView(text_4);
		dynamic_table_layout1.addView(row_heading);
		try {

			// Filled in the same way as the order table's array, with slot 0 unused, but no
			// listener reads it here.
			final String[] all_income_id = new String[cursor_records.getCount() + 1];

			while (cursor_records.moveToNext()) {
				Log.v(table_name, "in display details while");
				row_count1++;
				all_income_id[row_count1] = cursor_records.getString(0);
				TableRow row_values = new TableRow(context);

				TextView text_11 = new TextView(context);
				TextView text_21 = new TextView(context);
				TextView text_31 = new TextView(context);
				TextView text_41 = new TextView(context);

				text_11.setLayoutParams(new TableRow.LayoutParams(0,
						LayoutParams.MATCH_PARENT, 2.0f));
				text_21.setLayoutParams(new TableRow.LayoutParams(0,
						LayoutParams.MATCH_PARENT, 1.0f));
				text_31.setLayoutParams(new TableRow.LayoutParams(0,
						LayoutParams.MATCH_PARENT, 0.5f));
				text_41.setLayoutParams(new TableRow.LayoutParams(0,
						LayoutParams.MATCH_PARENT, 1.0f));

				text_41.setGravity(Gravity.CENTER);
				text_31.setGravity(Gravity.CENTER);
				text_21.setGravity(Gravity.CENTER);
				text_11.setGravity(Gravity.CENTER);

				text_11.setText(cursor_records.getString(cursor_records
						.getColumnIndex("product_name")));
				text_21.setText(cursor_records.getString(cursor_records
						.getColumnIndex("product_size")));
				// Quantities go through the same format, so a stored "2.0" shows as "2".
				text_31.setText(df1.format(Double
						.parseDouble(cursor_records.getString(cursor_records
								.getColumnIndex("quantity")))));
				text_41.setText(df1.format(Double.parseDouble(cursor_records
						.getString(cursor_records
								.getColumnIndex("total_amount")))));

				// Running sum of the item amounts. For example, items of 4.5 and 3 make the grand
				// total show "7.5".
				total1 = total1
						+ Double.parseDouble(cursor_records
								.getString(cursor_records
										.getColumnIndex("total_amount")));

				if (row_count1 % 2 == 0) {
					text_11.setBackgroundResource(R.drawable.table_row1);
					text_21.setBackgroundResource(R.drawable.table_row1);
					text_31.setBackgroundResource(R.drawable.table_row1);
					text_41.setBackgroundResource(R.drawable.table_row1);

				} else {
					text_11.setBackgroundResource(R.drawable.table_row2);
					text_21.setBackgroundResource(R.drawable.table_row2);
					text_31.setBackgroundResource(R.drawable.table_row2);
					text_41.setBackgroundResource(R.drawable.table_row2);
				}

				text_11.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
				text_21.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
				text_31.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
				text_41.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);

				text_11.setTextColor(Color.BLACK);
				text_21.setTextColor(Color.BLACK);
				text_31.setTextColor(Color.BLACK);
				text_41.setTextColor(Color.BLACK);

				row_values.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				row_values.addView(text_11);
				row_values.addView(text_21);
				row_values.addView(text_31);
				row_values.addView(text_41);
				row_values.setClickable(true);
				dynamic_table_layout1.addView(row_values,
						new TableLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT));
			}

			// total row
			TableRow row_values = new TableRow(context);

			TextView text_11 = new TextView(context);
			TextView text_21 = new TextView(context);
			TextView text_31 = new TextView(context);
			TextView text_41 = new TextView(context);

			text_31.setWidth(80);
			text_21.setWidth(80);
			text_11.setWidth(80);
			text_41.setWidth(80);

			text_11.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 2.0f));
			text_21.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.5f));
			text_31.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 0.5f));
			text_41.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.0f));

			text_31.setGravity(Gravity.CENTER);
			text_21.setGravity(Gravity.CENTER);
			text_11.setGravity(Gravity.CENTER);
			text_41.setGravity(Gravity.CENTER);

			text_11.setText("");
			text_21.setText("Grand Total");
			text_31.setText("");
			text_41.setText(df1.format(total1));

			text_11.setBackgroundResource(R.drawable.tableborders);
			text_21.setBackgroundResource(R.drawable.tableborders);
			text_31.setBackgroundResource(R.drawable.tableborders);
			text_41.setBackgroundResource(R.drawable.tableborders);

			text_11.setTypeface(Typeface.SERIF, Typeface.BOLD);
			text_21.setTypeface(Typeface.SERIF, Typeface.BOLD);
			text_31.setTypeface(Typeface.SERIF, Typeface.BOLD);
			text_41.setTypeface(Typeface.SERIF, Typeface.BOLD);

			text_11.setTextColor(Color.BLACK);
			text_21.setTextColor(Color.BLACK);
			text_31.setTextColor(Color.BLACK);
			text_41.setTextColor(Color.BLACK);

			row_values.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			// Only three cells are added, so "Grand Total" sits in the second column and the
			// amount in the third.
			row_values.addView(text_11);
			row_values.addView(text_21);
			row_values.addView(text_41);

			row_values.setClickable(true);
			dynamic_table_layout1.addView(row_values,
					new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT));

			cursor_records.close();

		} catch (Exception e) {
			Log.e(table_name, "Error In Show Detail...");
			e.printStackTrace();
		}
	}

	// ============ClASS METHODS===========
	@Override
	public void onClick(View v) {

	}

	// ================ASYNCTASK=================

	/**
	 * Asynctask for download Orders From web Services
	 **/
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

			// Finds the user row by the email passed in and reads "phpid" as cust_id. If no row
			// matches, cust_id keeps whatever value it held before, which is null on first use.
			cget = dh.getAllDetailsByUsername("tbl_user_detail", params[0], "");
			if (cget.moveToLast()) {
				cust_id = cget.getString(cget.getColumnIndex("phpid"));
				display_name = cget.getString(cget
						.getColumnIndex("display_name"));
			}

			// The boolean result is not acted on, so onPostExecute runs the same way whether the
			// call succeeds or not.
			if (aws.DownloadDataAll("order", "service_order.php?cust_id="
					+ cust_id, "")) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Float result) {
			// The toast appears every time the task completes; it does not depend on the download
			// result.
			dh.mToast("Data sync successfully...!!!");
			// Re-reads the local order table and rebuilds the list before the spinner is
			// dismissed.
			ShowDetails();
			u_dialog.dismiss();
		}
	}

	/**
	 * Sends the cancel request for one order id in the background and stores the reply. All UI
	 * work waits for onPostExecute, because doInBackground runs off the UI thread.
	 */
	class CancleOrderAsync extends AsyncTask<String, Integer, Float> {
		private ProgressDialog u_dialog;

		@Override
		protected void onPreExecute() {
			u_dialog = new ProgressDialog(context);
			u_dialog.setMessage("Canceling order.....please wait");
			u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			u_dialog.setCanceledOnTouchOutside(false);
			u_dialog.show();
		}

		@Override
		protected Float doInBackground(String... params) {

			// params[0] is the order_id captured when the cancel button was tapped; the reply
			// string is kept for onPostExecute to read.
			is_success = aws
					.DownloadShortcode("cancel_order.php?order_id=" + params[0]);

			return null;
		}

		@Override
		protected void onPostExecute(Float result) {
			Log.v("param", "" + is_success);

			// The reply is read as text: 1 means cancelled, 2 means too late to cancel, and
			// anything else, or no reply, means failure. Only on 1 is the local order status
			// updated and the dialog closed.
			if ("1".equals(String.valueOf(is_success).trim())) {
				dh.displayMessage("Order cancel successfully & send mail to your email. Please check your email. !!!");
				// Reads the order_id field again. It still matches the id sent, provided no other
				// dialog has been opened in the meantime.
				dh.updateStatusOrder(order_id);
				dialog_order_view.dismiss();
			} else if ("2".equals(String.valueOf(is_success).trim())) {
				dh.mToast("Too late to cancel your order !!!");
			} else {
				dh.mToast("Order cancel fail...please try again!!!");

			}
			// The spinner is dismissed on every outcome, including failure.
			u_dialog.dismiss();
		}
	}

}
