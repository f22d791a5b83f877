/*
 * Fragment that shows the products of one sub-category tab in a list and lets the user put a
 * chosen quantity of a product into a local cart table. onCreate reads the "tab" argument, and
 * onCreateView sets up the database, network and Controller helpers before DisplayProducts fills
 * one of the Controller's product lists from tbl_product_detail and attaches a listener that opens
 * a product dialog. The dialog methods keep the chosen product in fields such as rate, amt,
 * product_name and product_id, and onItemSelected turns the spinner's quantity into total_amount.
 * Add to cart calls GetDetails, which copies those fields into tableArray and then into a one-row
 * JSONArray through AddValues. Authentication1 then asks the server whether the item may be
 * ordered for the date, and InsertData stores the row. Because these steps hand data to each other
 * through shared fields and the reused cursors cget and cget1, GetDetails must run before
 * InsertData, and SetDate must run before GetDetails.
 */
package com.torletec.nathfresh.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.torletec.nathfresh.adapter.CustomAdapter;
import com.torletec.nathfresh.adapter.CustomGridAdapterSweet;
import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.Controller;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.model.ImageLoader;
import com.torletec.nathfresh.model.InternetConnectionDetector;
import com.torletec.nathfresh.model.UserData;
import com.torletec.nathfresh.util.LTU;
import com.torletec.nathfresh1.CartView;
import com.torletec.nathfresh1.ProductMenu;
import com.torletec.nathfresh1.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuParathaFragment extends Fragment implements OnItemSelectedListener {
	private TextView tvStatus, txtProductName, txtProductRate, txtAmount,
			txt_qnt, txt_amt, txt_bottled, txt_fanta, txt_pepsi, txt_solo,
			txt_date, txt_drink_title, ui_hot, txtCDTitle, txtODTitle,
			txt_desc, txtLabel;
	private EditText edt_amt_bottled, edt_amt_fanta, edt_amt_pepsi,
			edt_amt_solo, edt_date, edt_qnt_bottled, edt_qnt_fanta,
			edt_qnt_pepsi, edt_qnt_solo, edtEmail, edtPassword;
	private Spinner spQuantity, spProduct1, spProduct2;
	private ArrayAdapter<String> arrayAdapter;
	ArrayList<String> autoArray;
	private Button btnAddToCart, btn_done, btnPlaceOrder, btn_search,
			btnOrder, btnContinue, btnCancle, btnLogin;
	private CheckBox chk_no_drink;
	private RadioButton rb_yes, rb_no, rb_guest, rb_register;
	private RadioGroup gr_bottle_water, gr_result;
	private ListView list;
	private AutoCompleteTextView auto_search;
	private DataHelp dh;
	private InternetConnectionDetector ci;
	private boolean is_bottle_water;
	private ImageView imgProduct;
	/**
	 * Request codes for date dialogs; they are static constants and no instance state depends on
	 * them.
	 */
	public static final int DATE_DIALOG_ID = 0, DATE_DIALOG_ID1 = 1;
	private int mDay, mDay1, mYear, mYear1, mHr, mMin, mMonth, mMonth1;
	/**
	 * Static, so every instance of the fragment shares it; the name at each index pairs with the
	 * drawable at the same index in Images.
	 */
	public static String[] prooductName = new String[] { "Strawberry", "Mango" };
	public static int[] Images = new int[] { R.drawable.icon_download,
			R.drawable.icon_download };
	private Context context;
	String TAG = "MenuParathaFragment";
	private CustomAdapter custNew;
	private CustomGridAdapterSweet customAdapter;
	private TableLayout dynamic_cart_details_table,
			dynamic_order_details_table;
	/**
	 * Values of one cart row, in the column order of the cart table. GetDetails fills slots 0 to
	 * 19, and AddValues reads as many slots as the table has columns, so any slot past 19 is still
	 * null.
	 */
	String[] tableArray = new String[50];
	/**
	 * Cursors held in fields and reused by several methods, so a call that assigns cget replaces
	 * the cursor another method may have just read from.
	 */
	private Cursor cursor_records_all, cget, cget1, c_upload, cauto;
	/**
	 * dialog_product holds the product dialog that is open right now, and Authentication1 and the
	 * tab-0 selection listener read it after the method that created it has returned.
	 */
	private Dialog dialog_free_drink, dialog_order, dialog_product, dialog_cart;
	/**
	 * Table names used in database calls; table_product_detail1 is where stock rows are looked up
	 * by ITEM_CODE.
	 */
	String CreatedBy = null, CreatedTime = null, UpdatedBy = null,
			UpdatedTime = null, table_product_detail1 = "tbl_product_detail1";
	String table_name = "tbl_cart_detail", table_name_fd = "tbl_free_drink",
			table_max_price = "tbl_max_price", table_cust_detail = "tbl_customer_detail";
	/**
	 * Values of the product and cart row being built. The dialog methods, onItemSelected, SetDate
	 * and the price updaters set them, and GetDetails copies them in a fixed order; order_id
	 * starts at "0" and nothing in the shown code changes it.
	 */
	String cart_id = "", drink_name = "", amount = "", id = "",
			phpid = "", date = "", order_id = "0", product_id = "",
			product_name = "", product_choice_1 = "", product_choice_2 = "",
			product_type = "", product_size = "", quantity = "", rate1 = "",
			rate = "", total_amount = "", application_id = "",
			created_time = "", updated_time = "", created_by = "",
			updated_by = "";

	// for upload
	String isuplode = "false";
	/**
	 * JSON array that AddValues rebuilds with a single object and InsertData sends to the database
	 * as text; it is null until AddValues first runs.
	 */
	private JSONArray array;
	boolean isSuccess = false;
	/**
	 * inset_flag becomes 1 after a successful cart insert and 0 after a failed one.
	 */
	int inset_flag = 0, update_flag = 0, upload_flag = 0, total_selected;
	double total = 0.00, totalq = 0.00, totala = 0.00;
	String is_success, str_success, index;
	String rt = "0";
	/**
	 * del_unit comes from GetDelUnit and filters the item names in AdapterProduct(String); cat_id
	 * is the sub-category id that DisplayProducts resolves from the tab index.
	 */
	private String todays_date = "", todays_time = "", cat_id, str_product_type, str_type, str_main_cat_id, category_id, del_unit;
	Controller aController = null;
	private AccessWebServices aws;
	String type = "";

	/**
	 * Built in onCreateView with pattern "#.##" and US symbols, so results always use '.' and show
	 * at most two decimals. For example, 120.50 gives "120.5", 99.0 gives "99" and 103.666 gives
	 * "103.67".
	 */
	DecimalFormat df1;
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDist = 1.0f;
	private String tab;

	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int mode = NONE;

	private int id1;
	private Bundle tempBundle;

	private int row_count = 0;

	/**
	 * Unit price as a number, parsed from rate when a dialog opens; onItemSelected multiplies it
	 * by the quantity.
	 */
	private double amt = 0.0;

	private String date1 = "";

	private int hot_number = 0;

	private long mLastClickTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null and hold a "tab" string. DisplayProducts parses that
		// string as a decimal index and matches it against "0" to "9", so a value that is not
		// numeric throws as soon as the sub-category table has a row.
		tab = getArguments().getString("tab");
		Log.v("paratha frag", "Tab:" + tab);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {
		// Inflating the layout for this fragment
		View rootView = inflater.inflate(R.layout.product_gridview, container,
				false);

		// Context comes from the container, so the fragment must be inflated with a non-null
		// parent; this context is later used for every helper, dialog and adapter.
		context = container.getContext();
		dh = new DataHelp(context);
		ci = new InternetConnectionDetector(context);
		aws = new AccessWebServices(context);

		// The application object must be a Controller; it holds the product lists that
		// DisplayProducts fills and the list adapter reads.
		aController = (Controller) context.getApplicationContext();
		df1 = new DecimalFormat("#.##", new java.text.DecimalFormatSymbols(java.util.Locale.US));

		list = (ListView) rootView.findViewById(R.id.list);
		btn_search = (Button) rootView.findViewById(R.id.btn_search);
		// The search button, the search field and the label are hidden, so the list is the only
		// visible part of the layout; the label still gets the tab text first.
		btn_search.setVisibility(View.GONE);
		auto_search = (AutoCompleteTextView) rootView
				.findViewById(R.id.auto_search);
		auto_search.setVisibility(View.GONE);
		txtLabel = (TextView) rootView.findViewById(R.id.txtLabel);
		txtLabel.setText(tab);
		txtLabel.setVisibility(View.GONE);
		Log.v(table_name, "on create view");
		// DisplayProducts runs before SetDate, which is harmless because date is set again each
		// time a product dialog opens.
		DisplayProducts(tab);
		SetDate();
		return rootView;
	}

	/**
	 * Takes Del_Unit from the last customer row and trims it, falling back to "KNDP" when the
	 * table is empty or the trimmed value is blank.
	 */
	private void GetDelUnit() {
		cget = dh.getAllDetails(table_cust_detail, "");
		if (cget.moveToLast()) {
			del_unit = cget.getString(cget.getColumnIndex("Del_Unit")).trim();
			if (del_unit.equals("") || del_unit.equals(null)) {
				del_unit = "KNDP";
			}
		} else {
			del_unit = "KNDP";
		}
	}

	/**
	 * Tabs "0" to "9" each take the same steps, each with its own Controller list (lists 1 to 10).
	 * Each branch keeps only the products whose category includes cat_id, builds a UserData with
	 * its price, special price and a spinner adapter of custom option titles, and then binds the
	 * list. Any other tab value lists every product without filtering, with a "Rs." prefix on the
	 * amount and no image.
	 */
	private void DisplayProducts(String cat) {
		int i;

		// the tab index selects the sub category at that position
		cget = dh.getAllDetails("tbl_sub_category_detail", "");
		// The loop walks every sub-category row, and cat_id takes the phpid of the row whose
		// position equals the tab. With phpids 5, 9 and 12 and tab "2", cat_id becomes "12". If
		// there are fewer rows than the tab index, cat_id keeps its previous value.
		i = 0;
		while (cget.moveToNext()) {
			if (i == Integer.parseInt(cat)) {
				cat_id = cget.getString(cget.getColumnIndex("phpid"));
			}
			i++;
		}

		// Tab "0" is the only branch that fills list 1 and opens showDialogProductParatha; the
		// other numbered tabs open showDialogProductParatha1, which picks the list again from the
		// tab.
		if (cat.equals("0")) {
			// Clearing first keeps list 1 from collecting duplicates each time the view is created
			// again.
			aController.clearUserData1();
			cget = dh.getAllDetails("tbl_product_detail", "");
			while (cget.moveToNext()) {
				// The category column must list ids with a comma on each side. Searching for
				// ",12," matches ",3,12," but not ",112," or ",120,", and a bare "12" with no
				// commas does not match at all.
				if (cget.getString(cget.getColumnIndex("category")).contains(
						"," + cat_id + ",")) {
					UserData userdata = new UserData();
					// phpid must be an integer string; otherwise parseInt throws, and nothing in
					// DisplayProducts or onCreateView catches it.
					userdata.setID(Integer.parseInt(cget.getString(cget
							.getColumnIndex("phpid"))));
					userdata.setName(cget.getString(cget
							.getColumnIndex("name")));
					userdata.setMessage(cget.getString(cget
							.getColumnIndex("description")));
					// The price is parsed and formatted again, so "120.50" is stored as "120.5".
					// This list keeps no currency prefix, which lets showDialogProductParatha
					// parse it back directly.
					userdata.setAmount(df1.format(Double.parseDouble(cget
							.getString(cget.getColumnIndex("price")))));
					userdata.setStock(cget.getString(cget.getColumnIndex("sku")));
					userdata.setType(cat);
					userdata.setImage(cget.getString(cget
							.getColumnIndex("image_url")));

					// A special price that is null or empty is stored as "0", and any other value
					// is formatted like the regular price.
					if (cget.getString(cget.getColumnIndex("special_price"))
							!= null
							&& !cget.getString(
									cget.getColumnIndex("special_price")).equals(
									"")) {
						userdata.setSAmount(df1.format(Double.parseDouble(cget
								.getString(cget
										.getColumnIndex("special_price")))));
					} else {
						userdata.setSAmount("0");
					}

					// A new list for each product, so each product's adapter has its own titles
					// and no later product overwrites them.
					autoArray = new ArrayList<String>();
					autoArray.clear();
					// Titles of this product's custom options become the entries of the spinner
					// adapter stored in the UserData.
					cget1 = dh.getAllDetailsByProdId("tbl_custom_option",
							cget.getString(cget.getColumnIndex("phpid")));
					while (cget1.moveToNext()) {
						autoArray.add(cget1.getString(cget1
								.getColumnIndex("title")));
					}
					System.out.println("" + autoArray.toString());

					arrayAdapter = new ArrayAdapter<String>(context,
							android.R.layout.simple_spinner_item, autoArray);
					arrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					userdata.setSize(arrayAdapter);

					// Appended in cursor order, so a list position is the index of the matching
					// product among the filtered rows.
					aController.setUserData1(userdata);
				}
			}
			Log.v(table_name, "cntrlov:" + aController.getUserDataSize1());

			// The adapter is built from aController and the tab string, and the list is then
			// refreshed.
			customAdapter = new CustomGridAdapterSweet(getActivity(),
					aController, cat);
			list.setAdapter(customAdapter);
			customAdapter.notifyDataSetChanged();
			// This branch reacts to a list selection rather than a click, and position arg2
			// indexes list 1.
			list.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// While a product dialog is showing, a second selection only passes "Double
					// click" to LTU.TIS instead of stacking another dialog.
					if (null != dialog_product && dialog_product.isShowing()) {
						LTU.TIS(context, TAG, "Double click");
					} else {
						showDialogProductParatha(arg2);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

		} else if (cat.equals("1")) {
			// Tab "1" takes the same steps into list 2. Its click handler calls
			// showDialogProductParatha1, which maps tab "1" back to list 2, so the clicked
			// position and the list agree.
			aController.clearUserData2();
			cget = dh.getAllDetails("tbl_product_detail", "");
			while (cget.moveToNext()) {
				if (cget.getString(cget.getColumnIndex("category")).contains(
						"," + cat_id + ",")) {
					UserData userdata = new UserData();
					userdata.setID(Integer.parseInt(cget.getString(cget
							.getColumnIndex("phpid"))));
					userdata.setName(cget.getString(cget
							.getColumnIndex("name")));
					userdata.setMessage(cget.getString(cget
							.getColumnIndex("description")));
					userdata.setAmount(df1.format(Double.parseDouble(cget
							.getString(cget.getColumnIndex("price")))));
					userdata.setStock(cget.getString(cget.getColumnIndex("sku")));
					userdata.setType(cat);
					userdata.setImage(cget.getString(cget
							.getColumnIndex("image_url")));

					if (cget.getString(cget.getColumnIndex("special_price"))
							!= null
							&& !cget.getString(
									cget.getColumnIndex("special_price")).equals(
									"")) {
						userdata.setSAmount(df1.format(Double.parseDouble(cget
								.getString(cget
										.getColumnIndex("special_price")))));
					} else {
						userdata.setSAmount("0");
					}

					autoArray = new ArrayList<String>();
					autoArray.clear();
					cget1 = dh.getAllDetailsByProdId("tbl_custom_option",
							cget.getString(cget.getColumnIndex("phpid")));
					while (cget1.moveToNext()) {
						autoArray.add(cget1.getString(cget1
								.getColumnIndex("title")));
					}
					System.out.println("" + autoArray.toString());

					arrayAdapter = new ArrayAdapter<String>(context,
							android.R.layout.simple_spinner_item, autoArray);
					arrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					userdata.setSize(arrayAdapter);

					aController.setUserData2(userdata);
				}
			}
			Log.v(table_name, "cntrlov:" + aController.getUserDataSize2());

			customAdapter = new CustomGridAdapterSweet(getActivity(),
					aController, cat);
			list.setAdapter(customAdapter);
			customAdapter.notifyDataSetChanged();

			// Click positions index list 2 because showDialogProductParatha1 reads the list chosen
			// by tab.
			list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					showDialogProductParatha1(position);
				}
			});
		} else if (cat.equals("2")) {
			// Tab "2" takes the same steps into list 3.
			aController.clearUserData3();
			cget = dh.getAllDetails("tbl_product_detail", "");
			while (cget.moveToNext()) {
				if (cget.getString(cget.getColumnIndex("category")).contains(
						"," + cat_id + ",")) {
					UserData userdata = new UserData();
					userdata.setID(Integer.parseInt(cget.getString(cget
							.getColumnIndex("phpid"))));
					userdata.setName(cget.getString(cget
							.getColumnIndex("name")));
					userdata.setMessage(cget.getString(cget
							.getColumnIndex("description")));
					userdata.setAmount(df1.format(Double.parseDouble(cget
							.getString(cget.getColumnIndex("price")))));
					userdata.setStock(cget.getString(cget.getColumnIndex("sku")));
					userdata.setType(cat);
					userdata.setImage(cget.getString(cget
							.getColumnIndex("image_url")));

					if (cget.getString(cget.getColumnIndex("special_price"))
							!= null
							&& !cget.getString(
									cget.getColumnIndex("special_price")).equals(
									"")) {
						userdata.setSAmount(df1.format(Double.parseDouble(cget
								.getString(cget
										.getColumnIndex("special_price")))));
					} else {
						userdata.setSAmount("0");
					}

					autoArray = new ArrayList<String>();
					autoArray.clear();
					cget1 = dh.getAllDetailsByProdId("tbl_custom_option",
							cget.getString(cget.getColumnIndex("phpid")));
					while (cget1.moveToNext()) {
						autoArray.add(cget1.getString(cget1
								.getColumnIndex("title")));
					}
					System.out.println("" + autoArray.toString());

					arrayAdapter = new ArrayAdapter<String>(context,
							android.R.layout.simple_spinner_item, autoArray);
					arrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					userdata.setSize(arrayAdapter);

					aController.setUserData3(userdata);
				}
			}
			Log.v(table_name, "cntrlov:" + aController.getUserDataSize3());

			customAdapter = new CustomGridAdapterSweet(getActivity(),
					aController, cat);
			list.setAdapter(customAdapter);
			customAdapter.notifyDataSetChanged();

			list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					showDialogProductParatha1(position);
				}
			});
		} else if (cat.equals("3")) {
			// Tab "3" takes the same steps into list 4.
			aController.clearUserData4();
			cget = dh.getAllDetails("tbl_product_detail", "");
			while (cget.moveToNext()) {
				if (cget.getString(cget.getColumnIndex("category")).contains(
						"," + cat_id + ",")) {
					UserData userdata = new UserData();
					userdata.setID(Integer.parseInt(cget.getString(cget
							.getColumnIndex("phpid"))));
					userdata.setName(cget.getString(cget
							.getColumnIndex("name")));
					userdata.setMessage(cget.getString(cget
							.getColumnIndex("description")));
					userdata.setAmount(df1.format(Double.parseDouble(cget
							.getString(cget.getColumnIndex("price")))));
					userdata.setStock(cget.getString(cget.getColumnIndex("sku")));
					userdata.setType(cat);
					userdata.setImage(cget.getString(cget
							.getColumnIndex("image_url")));

					if (cget.getString(cget.getColumnIndex("special_price"))
							!= null
							&& !cget.getString(
									cget.getColumnIndex("special_price")).equals(
									"")) {
						userdata.setSAmount(df1.format(Double.parseDouble(cget
								.getString(cget
										.getColumnIndex("special_price")))));
					} else {
						userdata.setSAmount("0");
					}

					autoArray = new ArrayList<String>();
					autoArray.clear();
					cget1 = dh.getAllDetailsByProdId("tbl_custom_option",
							cget.getString(cget.getColumnIndex("phpid")));
					while (cget1.moveToNext()) {
						autoArray.add(cget1.getString(cget1
								.getColumnIndex("title")));
					}
					System.out.println("" + autoArray.toString());

					arrayAdapter = new ArrayAdapter<String>(context,
							android.R.layout.simple_spinner_item, autoArray);
					arrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					userdata.setSize(arrayAdapter);

					aController.setUserData4(userdata);
				}
			}
			Log.v(table_name, "cntrlov:" + aController.getUserDataSize4());

			customAdapter = new CustomGridAdapterSweet(getActivity(),
					aController, cat);
			list.setAdapter(customAdapter);
			customAdapter.notifyDataSetChanged();

			list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					showDialogProductParatha1(position);
				}
			});
		} else if (cat.equals("4")) {
			// Tab "4" takes the same steps into list 5.
			aController.clearUserData5();
			cget = dh.getAllDetails("tbl_product_detail", "");
			while (cget.moveToNext()) {
				if (cget.getString(cget.getColumnIndex("category")).contains(
						"," + cat_id + ",")) {
					UserData userdata = new UserData();
					userdata.setID(Integer.parseInt(cget.getString(cget
							.getColumnIndex("phpid"))));
					userdata.setName(cget.getString(cget
							.getColumnIndex("name")));
					userdata.setMessage(cget.getString(cget
							.getColumnIndex("description")));
					userdata.setAmount(df1.format(Double.parseDouble(cget
							.getString(cget.getColumnIndex("price")))));
					userdata.setStock(cget.getString(cget.getColumnIndex("sku")));
					userdata.setType(cat);
					userdata.setImage(cget.getString(cget
							.getColumnIndex("image_url")));

					if (cget.getString(cget.getColumnIndex("special_price"))
							!= null
							&& !cget.getString(
									cget.getColumnIndex("special_price")).equals(
									"")) {
						userdata.setSAmount(df1.format(Double.parseDouble(cget
								.getString(cget
										.getColumnIndex("special_price")))));
					} else {
						userdata.setSAmount("0");
					}

					autoArray = new ArrayList<String>();
					autoArray.clear();
					cget1 = dh.getAllDetailsByProdId("tbl_custom_option",
							cget.getString(cget.getColumnIndex("phpid")));
					while (cget1.moveToNext()) {
						autoArray.add(cget1.getString(cget1
								.getColumnIndex("title")));
					}
					System.out.println("" + autoArray.toString());

					arrayAdapter = new ArrayAdapter<String>(context,
							android.R.layout.simple_spinner_item, autoArray);
					arrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					userdata.setSize(arrayAdapter);

					aController.setUserData5(userdata);
				}
			}
			Log.v(table_name, "cntrlov:" + aController.getUserDataSize5());

			customAdapter = new CustomGridAdapterSweet(getActivity(),
					aController, cat);
			list.setAdapter(customAdapter);
			customAdapter.notifyDataSetChanged();

			list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					showDialogProductParatha1(position);
				}
			});
		} else if (cat.equals("5")) {
			// Tab "5" takes the same steps into list 6.
			aController.clearUserData6();
			cget = dh.getAllDetails("tbl_product_detail", "");
			while (cget.moveToNext()) {
				if (cget.getString(cget.getColumnIndex("category")).contains(
						"," + cat_id + ",")) {
					UserData userdata = new UserData();
					userdata.setID(Integer.parseInt(cget.getString(cget
							.getColumnIndex("phpid"))));
					userdata.setName(cget.getString(cget
							.getColumnIndex("name")));
					userdata.setMessage(cget.getString(cget
							.getColumnIndex("description")));
					userdata.setAmount(df1.format(Double.parseDouble(cget
							.getString(cget.getColumnIndex("price")))));
					userdata.setStock(cget.getString(cget.getColumnIndex("sku")));
					userdata.setType(cat);
					userdata.setImage(cget.getString(cget
							.getColumnIndex("image_url")));

					if (cget.getString(cget.getColumnIndex("special_price"))
							!= null
							&& !cget.getString(
									cget.getColumnIndex("special_price")).equals(
									"")) {
						userdata.setSAmount(df1.format(Double.parseDouble(cget
								.getString(cget
										.getColumnIndex("special_price")))));
					} else {
						userdata.setSAmount("0");
					}

					autoArray = new ArrayList<String>();
					autoArray.clear();
					cget1 = dh.getAllDetailsByProdId("tbl_custom_option",
							cget.getString(cget.getColumnIndex("phpid")));
					while (cget1.moveToNext()) {
						autoArray.add(cget1.getString(cget1
								.getColumnIndex("title")));
					}
					System.out.println("" + autoArray.toString());

					arrayAdapter = new ArrayAdapter<String>(context,
							android.R.layout.simple_spinner_item, autoArray);
					arrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					userdata.setSize(arrayAdapter);

					aController.setUserData6(userdata);
				}
			}
			Log.v(table_name, "cntrlov:" + aController.getUserDataSize6());

			customAdapter = new CustomGridAdapterSweet(getActivity(),
					aController, cat);
			list.setAdapter(customAdapter);
			customAdapter.notifyDataSetChanged();

			list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					showDialogProductParatha1(position);
				}
			});
		} else if (cat.equals("6")) {
			// Tab "6" takes the same steps into list 7.
			aController.clearUserData7();
			cget = dh.getAllDetails("tbl_product_detail", "");
			while (cget.moveToNext()) {
				if (cget.getString(cget.getColumnIndex("category")).contains(
						"," + cat_id + ",")) {
					UserData userdata = new UserData();
					userdata.setID(Integer.parseInt(cget.getString(cget
							.getColumnIndex("phpid"))));
					userdata.setName(cget.getString(cget
							.getColumnIndex("name")));
					userdata.setMessage(cget.getString(cget
							.getColumnIndex("description")));
					userdata.setAmount(df1.format(Double.parseDouble(cget
							.getString(cget.getColumnIndex("price")))));
					userdata.setStock(cget.getString(cget.getColumnIndex("sku")));
					userdata.setType(cat);
					userdata.setImage(cget.getString(cget
							.getColumnIndex("image_url")));

					if (cget.getString(cget.getColumnIndex("special_price"))
							!= null
							&& !cget.getString(
									cget.getColumnIndex("special_price")).equals(
									"")) {
						userdata.setSAmount(df1.format(Double.parseDouble(cget
								.getString(cget
										.getColumnIndex("special_price")))));
					} else {
						userdata.setSAmount("0");
					}

					autoArray = new ArrayList<String>();
					autoArray.clear();
					cget1 = dh.getAllDetailsByProdId("tbl_custom_option",
							cget.getString(cget.getColumnIndex("phpid")));
					while (cget1.moveToNext()) {
						autoArray.add(cget1.getString(cget1
								.getColumnIndex("title")));
					}
					System.out.println("" + autoArray.toString());

					arrayAdapter = new ArrayAdapter<String>(context,
							android.R.layout.simple_spinner_item, autoArray);
					arrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					userdata.setSize(arrayAdapter);

					aController.setUserData7(userdata);
				}
			}
			Log.v(table_name, "cntrlov:" + aController.getUserDataSize7());

			customAdapter = new CustomGridAdapterSweet(getActivity(),
					aController, cat);
			list.setAdapter(customAdapter);
			customAdapter.notifyDataSetChanged();

			list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					showDialogProductParatha1(position);
				}
			});
		} else if (cat.equals("7")) {
			// Tab "7" takes the same steps into list 8.
			aController.clearUserData8();
			cget = dh.getAllDetails("tbl_product_detail", "");
			while (cget.moveToNext()) {
				if (cget.getString(cget.getColumnIndex("category")).contains(
						"," + cat_id + ",")) {
					UserData userdata = new UserData();
					userdata.setID(Integer.parseInt(cget.getString(cget
							.getColumnIndex("phpid"))));
					userdata.setName(cget.getString(cget
							.getColumnIndex("name")));
					userdata.setMessage(cget.getString(cget
							.getColumnIndex("description")));
					userdata.setAmount(df1.format(Double.parseDouble(cget
							.getString(cget.getColumnIndex("price")))));
					userdata.setStock(cget.getString(cget.getColumnIndex("sku")));
					userdata.setType(cat);
					userdata.setImage(cget.getString(cget
							.getColumnIndex("image_url")));

					if (cget.getString(cget.getColumnIndex("special_price"))
							!= null
							&& !cget.getString(
									cget.getColumnIndex("special_price")).equals(
									"")) {
						userdata.setSAmount(df1.format(Double.parseDouble(cget
								.getString(cget
										.getColumnIndex("special_price")))));
					} else {
						userdata.setSAmount("0");
					}

					autoArray = new ArrayList<String>();
					autoArray.clear();
					cget1 = dh.getAllDetailsByProdId("tbl_custom_option",
							cget.getString(cget.getColumnIndex("phpid")));
					while (cget1.moveToNext()) {
						autoArray.add(cget1.getString(cget1
								.getColumnIndex("title")));
					}
					System.out.println("" + autoArray.toString());

					arrayAdapter = new ArrayAdapter<String>(context,
							android.R.layout.simple_spinner_item, autoArray);
					arrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					userdata.setSize(arrayAdapter);

					aController.setUserData8(userdata);
				}
			}
			Log.v(table_name, "cntrlov:" + aController.getUserDataSize8());

			customAdapter = new CustomGridAdapterSweet(getActivity(),
					aController, cat);
			list.setAdapter(customAdapter);
			customAdapter.notifyDataSetChanged();

			list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					showDialogProductParatha1(position);
				}
			});
		} else if (cat.equals("8")) {
			// Tab "8" takes the same steps into list 9.
			aController.clearUserData9();
			cget = dh.getAllDetails("tbl_product_detail", "");
			while (cget.moveToNext()) {
				if (cget.getString(cget.getColumnIndex("category")).contains(
						"," + cat_id + ",")) {
					UserData userdata = new UserData();
					userdata.setID(Integer.parseInt(cget.getString(cget
							.getColumnIndex("phpid"))));
					userdata.setName(cget.getString(cget
							.getColumnIndex("name")));
					userdata.setMessage(cget.getString(cget
							.getColumnIndex("description")));
					userdata.setAmount(df1.format(Double.parseDouble(cget
							.getString(cget.getColumnIndex("price")))));
					userdata.setStock(cget.getString(cget.getColumnIndex("sku")));
					userdata.setType(cat);
					userdata.setImage(cget.getString(cget
							.getColumnIndex("image_url")));

					if (cget.getString(cget.getColumnIndex("special_price"))
							!= null
							&& !cget.getString(
									cget.getColumnIndex("special_price")).equals(
									"")) {
						userdata.setSAmount(df1.format(Double.parseDouble(cget
								.getString(cget
										.getColumnIndex("special_price")))));
					} else {
						userdata.setSAmount("0");
					}

					autoArray = new ArrayList<String>();
					autoArray.clear();
					cget1 = dh.getAllDetailsByProdId("tbl_custom_option",
							cget.getString(cget.getColumnIndex("phpid")));
					while (cget1.moveToNext()) {
						autoArray.add(cget1.getString(cget1
								.getColumnIndex("title")));
					}
					System.out.println("" + autoArray.toString());

					arrayAdapter = new ArrayAdapter<String>(context,
							android.R.layout.simple_spinner_item, autoArray);
					arrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					userdata.setSize(arrayAdapter);

					aController.setUserData9(userdata);
				}
			}
			Log.v(table_name, "cntrlov:" + aController.getUserDataSize9());

			customAdapter = new CustomGridAdapterSweet(getActivity(),
					aController, cat);
			list.setAdapter(customAdapter);
			customAdapter.notifyDataSetChanged();

			list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					showDialogProductParatha1(position);
				}
			});
		} else if (cat.equals("9")) {
			// Tab "9" takes the same steps into list 10.
			aController.clearUserData10();
			cget = dh.getAllDetails("tbl_product_detail", "");
			while (cget.moveToNext()) {
				if (cget.getString(cget.getColumnIndex("category")).contains(
						"," + cat_id + ",")) {
					UserData userdata = new UserData();
					userdata.setID(Integer.parseInt(cget.getString(cget
							.getColumnIndex("phpid"))));
					userdata.setName(cget.getString(cget
							.getColumnIndex("name")));
					userdata.setMessage(cget.getString(cget
							.getColumnIndex("description")));
					userdata.setAmount(df1.format(Double.parseDouble(cget
							.getString(cget.getColumnIndex("price")))));
					userdata.setStock(cget.getString(cget.getColumnIndex("sku")));
					userdata.setType(cat);
					userdata.setImage(cget.getString(cget
							.getColumnIndex("image_url")));

					if (cget.getString(cget.getColumnIndex("special_price"))
							!= null
							&& !cget.getString(
									cget.getColumnIndex("special_price")).equals(
									"")) {
						userdata.setSAmount(df1.format(Double.parseDouble(cget
								.getString(cget
										.getColumnIndex("special_price")))));
					} else {
						userdata.setSAmount("0");
					}

					autoArray = new ArrayList<String>();
					autoArray.clear();
					cget1 = dh.getAllDetailsByProdId("tbl_custom_option",
							cget.getString(cget.getColumnIndex("phpid")));
					while (cget1.moveToNext()) {
						autoArray.add(cget1.getString(cget1
								.getColumnIndex("title")));
					}
					System.out.println("" + autoArray.toString());

					arrayAdapter = new ArrayAdapter<String>(context,
							android.R.layout.simple_spinner_item, autoArray);
					arrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					userdata.setSize(arrayAdapter);

					aController.setUserData10(userdata);
				}
			}
			Log.v(table_name, "cntrlov:" + aController.getUserDataSize10());

			customAdapter = new CustomGridAdapterSweet(getActivity(),
					aController, cat);
			list.setAdapter(customAdapter);
			customAdapter.notifyDataSetChanged();

			list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					showDialogProductParatha1(position);
				}
			});
		} else if (cat.equals("9")) {
			aController.clearUserData10();
			cget = dh.getAllDetails("tbl_product_detail", "");
			while (cget.moveToNext()) {
				if (cget.getString(cget.getColumnIndex("category")).contains(
						"," + cat_id + ",")) {
					UserData userdata = new UserData();
					userdata.setID(Integer.parseInt(cget.getString(cget
							.getColumnIndex("phpid"))));
					userdata.setName(cget.getString(cget
							.getColumnIndex("name")));
					userdata.setMessage(cget.getString(cget
							.getColumnIndex("description")));
					userdata.setAmount(df1.format(Double.parseDouble(cget
							.getString(cget.getColumnIndex("price")))));
					userdata.setStock(cget.getString(cget.getColumnIndex("sku")));
					userdata.setType(cat);
					userdata.setImage(cget.getString(cget
							.getColumnIndex("image_url")));

					if (cget.getString(cget.getColumnIndex("special_price"))
							!= null
							&& !cget.getString(
									cget.getColumnIndex("special_price")).equals(
									"")) {
						userdata.setSAmount(df1.format(Double.parseDouble(cget
								.getString(cget
										.getColumnIndex("special_price")))));
					} else {
						userdata.setSAmount("0");
					}

					autoArray = new ArrayList<String>();
					autoArray.clear();
					cget1 = dh.getAllDetailsByProdId("tbl_custom_option",
							cget.getString(cget.getColumnIndex("phpid")));
					while (cget1.moveToNext()) {
						autoArray.add(cget1.getString(cget1
								.getColumnIndex("title")));
					}
					System.out.println("" + autoArray.toString());

					arrayAdapter = new ArrayAdapter<String>(context,
							android.R.layout.simple_spinner_item, autoArray);
					arrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					userdata.setSize(arrayAdapter);

					aController.setUserData10(userdata);
				}
			}
			Log.v(table_name, "cntrlov:" + aController.getUserDataSize10());

			customAdapter = new CustomGridAdapterSweet(getActivity(),
					aController, cat);
			list.setAdapter(customAdapter);
			customAdapter.notifyDataSetChanged();

			list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					showDialogProductParatha1(position);
				}
			});
		}
		else {
			// Any other tab fills the default list with every product, with no category filter.
			aController.clearUserData();
			cget = dh.getAllDetails("tbl_product_detail", "");
			while (cget.moveToNext()) {
				UserData userdata = new UserData();
				userdata.setID(Integer.parseInt(cget.getString(cget
						.getColumnIndex("phpid"))));
				userdata.setName(cget.getString(cget.getColumnIndex("name")));
				userdata.setMessage(cget.getString(cget
						.getColumnIndex("description")));
				// The amount is stored with a "Rs." prefix, for example "Rs.120.5";
				// showDialogProductParatha1 removes the prefix before parsing.
				userdata.setAmount("Rs."
						+ (df1.format(Double.parseDouble(cget.getString(cget
								.getColumnIndex("price"))))));
				userdata.setStock(cget.getString(cget.getColumnIndex("sku")));
				userdata.setType(cat);
				// The image is left empty here, so ImageLoadingAsync gets an empty path for these
				// products.
				userdata.setImage("");

				if (cget.getString(cget.getColumnIndex("special_price"))
						!= null
						&& !cget.getString(
								cget.getColumnIndex("special_price")).equals("")) {
					userdata.setSAmount(df1.format(Double.parseDouble(cget
							.getString(cget.getColumnIndex("special_price")))));
				} else {
					userdata.setSAmount("0");
				}
				aController.setUserData(userdata);
			}
			Log.v(table_name, "cntrlov:" + aController.getUserDataSize());

			customAdapter = new CustomGridAdapterSweet(getActivity(),
					aController, cat);
			list.setAdapter(customAdapter);
			customAdapter.notifyDataSetChanged();

			// Selections open showDialogProductParatha1, which reads the default list for any tab
			// outside "1" to "9", so the position matches this list.
			list.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					showDialogProductParatha1(arg2);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}
	}

	/**
	 * Opens the product dialog for position in list 1, which only tab "0" fills. If any step
	 * throws, for example because an amount does not parse, the outer catch only logs the error
	 * and no dialog is shown.
	 */
	public void showDialogProductParatha(final int position) {
		Log.v("StartOfDialogWin::", "IncomeId");
		try {
			// The amount in list 1 has no prefix, so it parses directly; for example, "120.5"
			// gives amt 120.5.
			rate = aController.getUserData1(position).getAmount();
			product_name = aController.getUserData1(position).getName();
			amt = Double.parseDouble(rate);

			// A new dialog on each call, stored in dialog_product so that Authentication1 can
			// dismiss it and the selection listener can tell that it is open.
			dialog_product = new Dialog(context);
			dialog_product.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_product.setContentView(R.layout.product);
			dialog_product.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			txtProductName = (TextView) dialog_product
					.findViewById(R.id.textProductName);
			txtProductRate = (TextView) dialog_product
					.findViewById(R.id.textProductRate);
			txt_desc = (TextView) dialog_product
					.findViewById(R.id.txt_desc);
			txtAmount = (TextView) dialog_product
					.findViewById(R.id.textAmount);
			imgProduct = (ImageView) dialog_product
					.findViewById(R.id.imageProduct);

			spQuantity = (Spinner) dialog_product
					.findViewById(R.id.spinnerQuantity);
			
			btnAddToCart = (Button) dialog_product
					.findViewById(R.id.btnAddToCart);

			btnPlaceOrder = (Button) dialog_product
					.findViewById(R.id.btnPlaceOrder);
			
			txt_qnt = (TextView) dialog_product
					.findViewById(R.id.txt_qnt);

			txt_amt = (TextView) dialog_product
					.findViewById(R.id.txt_amt);
			
			txt_date = (TextView) dialog_product
					.findViewById(R.id.txt_date);
			edt_date = (EditText) dialog_product
					.findViewById(R.id.edt_date);
			
			// product_id holds the phpid as text and is sent to the server check. The description
			// is read again from the database and stays at the layout's text if no row matches.
			product_id = "" + aController.getUserData1(position).getID();
			cget = dh.getAllDetailsByPHPID("tbl_product_detail", product_id, "");
			if (cget.moveToFirst()) {
				txt_desc.setText(cget.getString(cget.getColumnIndex("description")));
			}
			
			// A separate try, so a failure to start loading the image still lets the dialog open.
			try {
				new ImageLoadingAsync(context, aController.getUserData1(
						position).getImage(), imgProduct).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Refreshes date and created_time, so the row and the server check use the time the
			// dialog opened.
			SetDate();
			dialog_product.show();
			txtProductName.setText("" + product_name);
			txtProductRate.setText("$" + rate);
			// Fills the quantity spinner with "1" to "20" and registers the fragment as its
			// listener, so quantity and total_amount change only through onItemSelected.
			AdapterQuantity(str_type);

			// GetDetails captures the row before the network check, so the row stored on success
			// holds the values from the moment of the click. Without a connection only a message
			// is shown and nothing is stored.
			btnAddToCart.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					GetDetails();
					if (ci.isConnectingToInternet()) {
						// Arguments in the order Authentication1 reads them: date, mode, category
						// id and product id. The mode "add_to_cart" makes success only close the
						// dialog.
						new Authentication1().execute(date, "add_to_cart", cat_id, product_id);
					} else {
						dh.displayMessage("Internet Connection Problem!!!");
					}
				}
			});

			btnPlaceOrder.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

		} catch (Exception e) {
			Log.e("income Edit Error", " " + e);
			e.printStackTrace();
		}

	}

	/**
	 * Same dialog as showDialogProductParatha, but the position indexes the tab's own list: tabs
	 * 1 to 9 fill lists 2 to 10, any other tab the default list, whose amounts carry "Rs.".
	 */
	public void showDialogProductParatha1(final int position) {
		Log.v("StartOfDialogWin::", "IncomeId");
		try {
			UserData item;
			if (tab.equals("1"))
				item = aController.getUserData2(position);
			else if (tab.equals("2"))
				item = aController.getUserData3(position);
			else if (tab.equals("3"))
				item = aController.getUserData4(position);
			else if (tab.equals("4"))
				item = aController.getUserData5(position);
			else if (tab.equals("5"))
				item = aController.getUserData6(position);
			else if (tab.equals("6"))
				item = aController.getUserData7(position);
			else if (tab.equals("7"))
				item = aController.getUserData8(position);
			else if (tab.equals("8"))
				item = aController.getUserData9(position);
			else if (tab.equals("9"))
				item = aController.getUserData10(position);
			else
				item = aController.getUserData(position);
			// Removing "Rs." lets default-list amounts parse, so "Rs.120.5" becomes "120.5" and
			// amt becomes 120.5; amounts from lists 2 to 10 contain no prefix and stay as they
			// are.
			rate = item.getAmount().replace("Rs.", "");
			product_name = item.getName();
			amt = Double.parseDouble(rate);

			dialog_product = new Dialog(context);
			dialog_product.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_product.setContentView(R.layout.product);
			dialog_product.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			txtProductName = (TextView) dialog_product
					.findViewById(R.id.textProductName);
			txtProductRate = (TextView) dialog_product
					.findViewById(R.id.textProductRate);
			txt_desc = (TextView) dialog_product
					.findViewById(R.id.txt_desc);
			txtAmount = (TextView) dialog_product
					.findViewById(R.id.textAmount);
			imgProduct = (ImageView) dialog_product
					.findViewById(R.id.imageProduct);

			spQuantity = (Spinner) dialog_product
					.findViewById(R.id.spinnerQuantity);
			
			btnAddToCart = (Button) dialog_product
					.findViewById(R.id.btnAddToCart);

			btnPlaceOrder = (Button) dialog_product
					.findViewById(R.id.btnPlaceOrder);
			
			txt_qnt = (TextView) dialog_product
					.findViewById(R.id.txt_qnt);

			txt_amt = (TextView) dialog_product
					.findViewById(R.id.txt_amt);
			
			txt_date = (TextView) dialog_product
					.findViewById(R.id.txt_date);

			edt_date = (EditText) dialog_product
					.findViewById(R.id.edt_date);
			
			// The product id sent to the server is the item's phpid, and the description comes
			// from the matching database row when there is one.
			product_id = "" + item.getID();
			cget = dh.getAllDetailsByPHPID("tbl_product_detail", product_id, "");
			if (cget.moveToFirst()) {
				txt_desc.setText(cget.getString(cget.getColumnIndex("description")));
			}
			
			try {
				// Loading runs in the background; the image view keeps its layout image until a
				// bitmap arrives.
				new ImageLoadingAsync(context, item.getImage(), imgProduct).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// date is refreshed before the dialog opens, as in showDialogProductParatha.
			SetDate();
			dialog_product.show();
			txtProductName.setText("" + product_name);
			txtProductRate.setText("$" + rate);
			AdapterQuantity(str_type);

			// Same add-to-cart flow as showDialogProductParatha: snapshot the row, check online
			// with the server, and insert on response code 0.
			btnAddToCart.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					GetDetails();
					if (ci.isConnectingToInternet()) {
						new Authentication1().execute(date, "add_to_cart", cat_id, product_id);
					} else {
						dh.displayMessage("Internet Connection Problem!!!");
					}
				}
			});

			btnPlaceOrder.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});

		} catch (Exception e) {
			Log.e("income Edit Error", " " + e);
			e.printStackTrace();
		}

	}

	/**
	 * Picks a product by category name: "Curry Box", "Desserts", "Beverages" and "Pulao Box" read
	 * lists 2, 3, 4 and 5. Any other name leaves rate and the other fields from the previous call,
	 * and an empty rate makes parseDouble throw into the outer catch. Add to cart checks local
	 * stock instead of asking the server.
	 */
	public void showDialogProduct(final int position, String str_cat) {
		Log.v("StartOfDialogWin::", "IncomeId");
		try {
			if (str_cat.equals("Curry Box")) {
				// replaceAll takes a regex, so the dot is escaped; "Rs.150" becomes "150". rate1
				// keeps this unit price, which UpdatePrice1 compares against 100.
				rate = aController.getUserData2(position).getAmount()
						.replaceAll("Rs\\.", "");
				rate1 = rate;
				product_name = aController.getUserData2(position).getName();
				// category_id is the tab string that DisplayProducts stored as the type, and it
				// goes into the row as product_type.
				category_id = aController.getUserData2(position).getType();
				id1 = aController.getUserData2(position).getID();
			} else if (str_cat.equals("Desserts")) {
				rate = aController.getUserData3(position).getAmount()
						.replaceAll("Rs\\.", "");
				rate1 = rate;
				product_name = aController.getUserData3(position).getName();
				category_id = aController.getUserData3(position).getType();
				id1 = aController.getUserData3(position).getID();
			} else if (str_cat.equals("Beverages")) {
				rate = aController.getUserData4(position).getAmount()
						.replaceAll("Rs\\.", "");
				rate1 = rate;
				product_name = aController.getUserData4(position).getName();
				category_id = aController.getUserData4(position).getType();
				id1 = aController.getUserData4(position).getID();
			} else if (str_cat.equals("Pulao Box")) {
				rate = aController.getUserData5(position).getAmount()
						.replaceAll("Rs\\.", "");
				rate1 = rate;
				product_name = aController.getUserData5(position).getName();
				category_id = aController.getUserData5(position).getType();
				id1 = aController.getUserData5(position).getID();
			}
			amt = Double.parseDouble(rate);
			product_type = category_id;
			dialog_product = new Dialog(context);
			dialog_product.requestWindowFeature(Window.FEATURE_NO_TITLE);

			dialog_product.setContentView(R.layout.product);
			dialog_product.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			txtProductName = (TextView) dialog_product
					.findViewById(R.id.textProductName);
			txtProductRate = (TextView) dialog_product
					.findViewById(R.id.textProductRate);
			txt_desc = (TextView) dialog_product
					.findViewById(R.id.txt_desc);
			txtAmount = (TextView) dialog_product
					.findViewById(R.id.textAmount);
			imgProduct = (ImageView) dialog_product
					.findViewById(R.id.imageProduct);
			// The image, date label and date field are hidden, and the quantity spinner is
			// disabled, so the user cannot change the quantity in this dialog.
			imgProduct.setVisibility(View.GONE);

			spQuantity = (Spinner) dialog_product
					.findViewById(R.id.spinnerQuantity);
			
			spQuantity.setEnabled(false);
			
			btnAddToCart = (Button) dialog_product
					.findViewById(R.id.btnAddToCart);

			btnPlaceOrder = (Button) dialog_product
					.findViewById(R.id.btnPlaceOrder);
			
			txt_qnt = (TextView) dialog_product
					.findViewById(R.id.txt_qnt);

			txt_amt = (TextView) dialog_product
					.findViewById(R.id.txt_amt);
			
			txt_date = (TextView) dialog_product
					.findViewById(R.id.txt_date);
			txt_date.setVisibility(View.GONE);
			edt_date = (EditText) dialog_product
					.findViewById(R.id.edt_date);
			edt_date.setVisibility(View.GONE);
			
			// Looks up the stock row by id. On a match, product_id becomes its ITEM_CODE and the
			// description shows ITEM_TYPE; with no match, product_id keeps its previous value.
			cget = dh.getAllDetailsByID("tbl_product_detail1", "" + id1, "");
			if (cget.moveToFirst()) {
				product_id = cget
						.getString(cget.getColumnIndex("ITEM_CODE"));
				txt_desc.setText(cget
						.getString(cget.getColumnIndex("ITEM_TYPE")));
				
			}

			dialog_product.show();
			txtProductName.setText("" + product_name);
			// This dialog prefixes the rate with "Rs.", while the other two dialogs use "$".
			txtProductRate.setText("Rs." + rate);

			AdapterQuantity(str_type);

			btnAddToCart.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// GetDetails must come first, because InsertData writes whatever array
					// AddValues built last.
					GetDetails();
					// The check compares ITEM_QTY of the last matching tbl_product_detail1 row
					// with quantity. On enough stock the cart row is inserted, ProductMenu is
					// reopened for "Paratha Box" and this activity finished. Otherwise only the
					// message is shown and the dialog stays open. Without a stock row the cart
					// row is inserted and the dialog stays open.
					cget = dh.getAllDetailsByItemCode(table_product_detail1, product_id);
					if (cget.moveToLast()) {
						// Both values must be numeric text. With ITEM_QTY "3" and quantity "5", 3
						// < 5 shows the message; with ITEM_QTY "8", the row is inserted and the
						// screen changes.
						if (Double.parseDouble(cget.getString(cget.getColumnIndex("ITEM_QTY"))) < Double.parseDouble(quantity)) {
							dh.displayMessage("Insufficient Product Quantity !!! ");
						} else {
							InsertData();
							Intent imcurry = new Intent(getActivity(),
									ProductMenu.class);
							imcurry.putExtra("product_type", "Paratha Box");
							startActivity(imcurry);
							// The activity is finished before the dialog is dismissed, so the
							// dialog closes together with its window.
							getActivity().finish();
							dialog_product.dismiss();
						}
					} else {
						InsertData();
					}
				}
			});

			btnPlaceOrder.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

		} catch (Exception e) {
			Log.e("income Edit Error", " " + e);
			e.printStackTrace();
		}

	}

	/**
	 * Twenty entries, "1" to "20", so the entry at index i is i + 1 and quantity always parses as
	 * an integer.
	 */
	private void AdapterQuantity(String str_type) {
		autoArray = new ArrayList<String>();
		autoArray.clear();
		autoArray.add("1");
		autoArray.add("2");
		autoArray.add("3");
		autoArray.add("4");
		autoArray.add("5");
		autoArray.add("6");
		autoArray.add("7");
		autoArray.add("8");
		autoArray.add("9");
		autoArray.add("10");
		autoArray.add("11");
		autoArray.add("12");
		autoArray.add("13");
		autoArray.add("14");
		autoArray.add("15");
		autoArray.add("16");
		autoArray.add("17");
		autoArray.add("18");
		autoArray.add("19");
		autoArray.add("20");
		SetAdapter(spQuantity, autoArray);
	}

	/**
	 * Fills both product spinners with the ITEM_NAME of every stock row that matches str_type and
	 * del_unit. spProduct1 and spProduct2 must already point to views, and del_unit should be set
	 * by GetDelUnit first.
	 */
	private void AdapterProduct(String str_type) {

		autoArray = new ArrayList<String>();

		autoArray.clear();
		
		cauto = dh.getAllDetailsByItemCombo(table_product_detail1, str_type, del_unit);
		while (cauto.moveToNext()) {
			autoArray.add(cauto.getString(cauto.getColumnIndex("ITEM_NAME")));
		}
		// The cursor can be closed because the names have already been copied into the list.
		cauto.close();
		SetAdapter(spProduct1, autoArray);
		SetAdapter(spProduct2, autoArray);
	}

	/**
	 * Fills the quantity spinner with "1" to "10", half the range of AdapterQuantity.
	 */
	private void AdapterProduct() {

		autoArray = new ArrayList<String>();

		autoArray.clear();
		autoArray.add("1");
		autoArray.add("2");
		autoArray.add("3");
		autoArray.add("4");
		autoArray.add("5");
		autoArray.add("6");
		autoArray.add("7");
		autoArray.add("8");
		autoArray.add("9");
		autoArray.add("10");
		SetAdapter(spQuantity, autoArray);
	}

	/**
	 * Each call makes a new adapter and replaces the arrayAdapter field. Registering the fragment
	 * as listener sends every spinner's selections to onItemSelected, which tells them apart by
	 * view id.
	 */
	private void SetAdapter(Spinner sp, ArrayList<String> autoArray) {
		arrayAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, autoArray);
		arrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(arrayAdapter);
		arrayAdapter.notifyDataSetChanged();
		sp.setOnItemSelectedListener(this);
	}

	/**
	 * Only the quantity spinner is handled, and all other spinners fall through to default. With
	 * amt 12.75 and quantity "2", total_amount is "25.5"; with amt 120.5 and quantity "3", it is
	 * "361.5". txtAmount must belong to the current dialog.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		switch (arg0.getId()) {
		case R.id.spinnerQuantity:
			quantity = spQuantity.getSelectedItem().toString();

			total_amount = "" + df1.format(amt * Integer.parseInt(quantity));
			txtAmount.setText("" + total_amount);
			break;

		default:
			break;
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Fetches a bitmap through ImageLoader on a background thread and puts it into the given
	 * ImageView on the UI thread. The url_bitmap field carries the result between the two steps.
	 */
	public class ImageLoadingAsync extends AsyncTask<String, String, String> {
		ProgressDialog mProgressDialog = null;
		Matrix matrix = null;
		private Bitmap rotated, url_bitmap;
		ImageLoader img = null;
		String url_path = "";
		ImageView image;

		public ImageLoadingAsync(Context context, String image_url,
				ImageView image) {
			Log.v("sss", "in img load asyn constru");
			img = new ImageLoader(context);
			matrix = new Matrix();
			url_path = image_url;
			this.image = image;
			mProgressDialog = new ProgressDialog(context);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog is only configured here, and onPostExecute closes it only if it
			// is showing.
			mProgressDialog
					.setMessage("Please Wait While Loading Image From Server...");
			mProgressDialog.setTitle("Loading Image");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Runs off the UI thread and only stores the bitmap; AsyncTask passes it to
			// onPostExecute, where the view is touched.
			url_bitmap = img.getBitmap(url_path);

			return null;
		}

		@Override
		protected void onPostExecute(String unused) {
			try {
				if (mProgressDialog.isShowing())
					mProgressDialog.dismiss();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// a failed download leaves the image as it is
			if (url_bitmap == null)
				return;
			// A rotation of 0 degrees, so createBitmap produces a bitmap with the same size and
			// orientation as the download.
			matrix.postRotate(0);

			rotated = Bitmap.createBitmap(url_bitmap, 0, 0,
					url_bitmap.getWidth(), url_bitmap.getHeight(), matrix,
					false);

			image.setImageBitmap(rotated);

		}
	}

	/**
	 * Downloads product rows for one main category into tbl_product_detail behind a spinner
	 * dialog. params[0] is the category id; it goes into the request path and is also stored in
	 * str_main_cat_id.
	 */
	public class DownloadProductData extends
			AsyncTask<String, Integer, String> {
		private String is_success;
		private ProgressDialog u_dialog;

		protected void onPreExecute() {
			u_dialog = new ProgressDialog(context);
			u_dialog.setMessage("Downloading.....please wait");
			u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			u_dialog.setCanceledOnTouchOutside(false);
			u_dialog.show();
		}

		protected String doInBackground(String... params) {

			str_main_cat_id = params[0];

			// The boolean result does not change what follows; onPostExecute shows the same toast
			// and dismisses the dialog either way.
			if (aws.DownloadDataAll("tbl_product_detail",
					"product_data_new.php?type=1&cat_id=" + params[0], "")) {
			}
			return null;
		}

		protected void onPostExecute(String result) {
			LTU.TIS(context, "TAG", "Downloaded successfully");
			u_dialog.dismiss();
		}

	}

	/**
	 * Copies the current fields into tableArray in cart column order, then builds the JSON row. id
	 * and phpid are always "0" for a new row. For example, slot 10 gets quantity "3", slot 11 rate
	 * "120.5" and slot 13 total_amount "361.5". Changing this order or the table's columns would
	 * put values under the wrong column names.
	 */
	public void GetDetails() {
		id = "0";
		tableArray[0] = id;
		phpid = "0";
		tableArray[1] = phpid;
		tableArray[2] = date;
		tableArray[3] = order_id;
		tableArray[4] = product_id;
		tableArray[5] = product_name;
		tableArray[6] = product_choice_1;
		tableArray[7] = product_choice_2;
		tableArray[8] = product_type;
		tableArray[9] = product_size;
		tableArray[10] = quantity;
		tableArray[11] = rate;
		tableArray[12] = rate1;
		tableArray[13] = total_amount;
		tableArray[14] = application_id;
		tableArray[15] = created_time;
		tableArray[16] = updated_time;
		tableArray[17] = created_by;
		tableArray[18] = updated_by;
		tableArray[19] = isuplode;
		AddValues(table_name);
	}

	// The dearest cart item (rate1 >= 100) keeps its price for one unit,
	// every other unit of such items is charged at 111.
	protected void UpdatePrice1() {
		boolean isdone = false;
		String max = "0";

		// The first pass finds the highest rate1 over the rows that getDataToUpload returns; the
		// starting "0" stays when there are no rows.
		cget = dh.getDataToUpload(table_name);
		while (cget.moveToNext()) {
			if (Double.parseDouble(max) > Double.parseDouble(cget.getString(cget
					.getColumnIndex("rate1")))) {

			} else {
				max = cget.getString(cget.getColumnIndex("rate1"));
			}
		}// while close

		// The repricing pass runs only if some row has a rate1 other than "0".
		if (!max.equals("0")) {

			cget = dh.getDataToUpload(table_name);
			while (cget.moveToNext()) {
				double temp_amt = 0.0;
				// Rows with rate1 below 100 are never changed.
				if (Double.parseDouble(cget.getString(cget
						.getColumnIndex("rate1"))) >= 100) {

					// Once a row with the highest rate1 has been handled, every later row at or
					// above 100 gets unit rate 111, even another row with the same highest rate.
					if (isdone) {
						dh.UpdateCartRate(
								"111",
								df1.format(Double.parseDouble(cget
										.getString(cget
												.getColumnIndex("quantity")))
										* 111),
								cget.getString(cget.getColumnIndex("id")));
					} else {
						if (Double.parseDouble(cget.getString(cget
								.getColumnIndex("rate1"))) == Double
								.parseDouble(max)) {
							isdone = true;
							// A highest-rate row with quantity 1 keeps its price.
							if (Double.parseDouble(cget.getString(cget
									.getColumnIndex("quantity"))) == 1) {

							} else {
								// The first unit costs the current rate field rather than the
								// row's own rate1, and each further unit costs 111. With rate
								// "150" and quantity 3, temp_amt is 150 + 111 + 111 = 372, and the
								// row gets rate "124" and total "372"; the rate and total_amount
								// fields are overwritten too.
								for (int i = 1; i <= Double.parseDouble(cget
										.getString(cget
												.getColumnIndex("quantity"))); i++) {
									if (i == 1) {
										temp_amt += Double.parseDouble(rate);
									} else {
										temp_amt += 111;
									}
								}

								total_amount = df1.format(temp_amt);
								rate = df1
										.format(temp_amt
												/ Double.parseDouble(cget
														.getString(cget
																.getColumnIndex("quantity"))));
								dh.UpdateCartRate(
										df1.format(temp_amt
												/ Double.parseDouble(cget
														.getString(cget
																.getColumnIndex("quantity")))),
										df1.format(temp_amt),
										cget.getString(cget
												.getColumnIndex("id")));
							}
						} else {
							// A row at or above 100 that comes before the highest-rate row is
							// still charged 111 per unit, for example quantity 2 gives total
							// "222".
							dh.UpdateCartRate(
									"111",
									df1.format(Double.parseDouble(cget
											.getString(cget
													.getColumnIndex("quantity")))
											* 111),
									cget.getString(cget.getColumnIndex("id")));
						}
					}
				}

			}
		}

	}

	/**
	 * Compares the new item's amt with the last stored highest price and sets rate and
	 * total_amount, the fields that GetDetails copies into slots 11 and 13. quantity must be
	 * numeric text; an empty quantity makes parseDouble throw, and nothing here catches it.
	 */
	protected void UpdatePrice() {
		cget = dh.getAllDetails(table_max_price, "");
		if (cget.moveToLast()) {
			String max_price = cget.getString(cget
					.getColumnIndex("item_price"));
			// The new item is dearer than the stored highest price. It becomes the new highest
			// price, and the cart row priced at the old highest is charged 111 per unit.
			if (Double.parseDouble(max_price) < amt) {
				dh.InsertMaxPrice("1", rate);
				if (Double.parseDouble(quantity) == 1) {

					cget1 = dh.getCartMaxItem(table_name, max_price);
					if (cget1.moveToFirst()) {
						dh.UpdateCartRate(
								"111",
								df1.format(Double.parseDouble(cget1
										.getString(cget1
												.getColumnIndex("quantity")))
										* 111),
								cget1.getString(cget1.getColumnIndex("id")));
					}
				} else {
					double temp_amt = 0.0;
					// For quantity q above 1, step 1 reprices the old highest row, step 2 adds amt
					// once and each later step adds 111, so the total is amt + 111 × (q − 2). With
					// amt 200 and q 3, total_amount is "311" and rate is "103.67".
					for (int i = 1; i <= Double.parseDouble(quantity); i++) {
						if (i == 1) {
							cget1 = dh.getCartMaxItem(table_name, max_price);
							if (cget1.moveToFirst()) {
								dh.UpdateCartRate(
										"111",
										df1.format(Double.parseDouble(cget1
												.getString(cget1
														.getColumnIndex("quantity")))
												* 111),
										cget1.getString(cget1
												.getColumnIndex("id")));
							}
						} else if (i == 2) {
							temp_amt += amt;
						}

						else {
							temp_amt += 111;
						}
					}

					total_amount = df1.format(temp_amt);
					rate = df1.format(temp_amt / Double.parseDouble(quantity));
				}
			} else {
				// for cart item
				double temp_amt = 0.0;
				// The new item is not dearer than the stored highest price, so every unit costs
				// 111: quantity 2 gives total "222" and rate "111".
				for (int i = 1; i <= Double.parseDouble(quantity); i++) {
					temp_amt += 111;
				}

				total_amount = df1.format(temp_amt);
				rate = df1.format(temp_amt / Double.parseDouble(quantity));
			}
		} else {
			// With no stored highest price, the new item's rate becomes the highest. Quantity 1
			// keeps its price; otherwise the first unit costs amt and each further unit 111, so
			// amt 150 with quantity 3 gives "372" and rate "124".
			dh.InsertMaxPrice("1", rate);
			if (Double.parseDouble(quantity) == 1) {

			} else {
				double temp_amt = 0.0;
				for (int i = 1; i <= Double.parseDouble(quantity); i++) {
					if (i == 1) {
						temp_amt += amt;
					} else {
						temp_amt += 111;
					}
				}

				total_amount = df1.format(temp_amt);
				rate = df1.format(temp_amt / Double.parseDouble(quantity));
			}
		}
	}

	/**
	 * Builds one JSON object that maps each column name of the table, in cursor order, to the
	 * tableArray slot with the same index, and wraps it in a new array. The query is used only for
	 * its column names and count. org.json drops keys whose value is null. More than 50 columns
	 * would throw inside the loop; the catch only prints it, and array stays empty.
	 */
	private void AddValues(String tabl) {
		try {
			array = new JSONArray();
			c_upload = dh.getAllDetails(tabl, application_id);
			JSONObject obj = new JSONObject();
			int count = 0, k = 0;
			count = c_upload.getColumnCount();
			Log.v("TotlColumn:", "" + count);

			while (k < count) {
				obj.put(c_upload.getColumnName(k), tableArray[k]);
				k++;
			}

			array.put(obj);
			Log.v(tabl, "Array::" + array.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void InsertData() {

		// array must have been built by AddValues, which GetDetails calls; before that it is null.
		// The database helper receives the JSON text.
		isSuccess = dh.InsertAllDetails(table_name, array.toString());
		if (isSuccess) {
			inset_flag = 1;
			dh.mToast("Product added successfuly into cart!!!");
		} else {
			inset_flag = 0;
			dh.mToast("Product addition Fail!!!");
		}
	}

	/**
	 * Sets created_time as "yyyy-MM-dd HH:mm:ss" and date as "yyyy-MM-dd" from the current device
	 * time. Calendar.MONTH counts from 0, so 1 is added, and months 0 to 8 and days 1 to 9 get a
	 * leading zero. For example, month index 2 and day 5 give "-03-05" after the year, and month
	 * index 10 and day 12 give "-11-12".
	 */
	private void SetDate() {

		// Process to get Current Date
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		created_time = df.format(c.getTime());

		if (mMonth >= 0 && mMonth < 9 && mDay > 0 && mDay < 10) {
			date = String.valueOf(mYear) + "-0"
					+ String.valueOf(mMonth + 1) + "-0" + String.valueOf(mDay);
		} else if (mMonth >= 0 && mMonth < 9) {
			date = String.valueOf(mYear) + "-0"
					+ String.valueOf(mMonth + 1) + "-" + String.valueOf(mDay);
		}

		else if ((mDay > 0) && (mDay < 10)) {
			date = String.valueOf(mYear) + "-"
					+ String.valueOf(mMonth + 1) + "-0" + String.valueOf(mDay);
		} else {
			date = String.valueOf(mYear) + "-"
					+ String.valueOf(mMonth + 1) + "-" + String.valueOf(mDay);
		}

	}

	/**
	 * Asks the server whether the product can be ordered for the date, then acts on the numeric
	 * reply on the UI thread. arg0 holds date, mode, category id and product id in that order, and
	 * the mode is kept for onPostExecute.
	 */
	class Authentication1 extends AsyncTask<String, Integer, Float> {
		private ProgressDialog u_dialog;
		private String str_params;

		protected void onPreExecute() {
			u_dialog = new ProgressDialog(context);
			u_dialog.setMessage("Checking time.....please wait");
			u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			u_dialog.setCanceledOnTouchOutside(false);
			u_dialog.show();
		}

		@Override
		protected Float doInBackground(String... arg0) {
			// The reply text is stored in the is_success field of the fragment, which
			// onPostExecute parses after the background step ends.
			is_success = aws.DownloadShortcode("authenticate_zipmeal_time.php?date="
					+ arg0[0]
					+ "&category_id="
					+ arg0[2]
					+ "&product_id=" + arg0[3]);
			str_params = arg0[1];
			return null;
		}

		protected void onPostExecute(Float result) {
			Log.v("result::", is_success + " params1" + str_params);

			/*
			 * Response codes: 0 - success, the item is added to the cart; any
			 * other code is shown as the matching message below.
			 */

			try {

				// A reply that is null or not numeric throws here. The catch only prints it, so no
				// message appears, but the progress dialog is still dismissed below.
				switch (Integer.parseInt(is_success.trim())) {
				case 0:
					// Code 0 stores the row that GetDetails prepared before the request.
					InsertData();
					// The status text is updated only when tvStatus points to a view.
					if (tvStatus != null)
						tvStatus.setText(dh.SetCartDetail());
					// The dialog is dismissed before the mode check, so in add_to_cart mode the
					// second dismiss changes nothing; any other mode also opens CartView.
					dialog_product.dismiss();
					if (str_params.equals("add_to_cart")) {
						dialog_product.dismiss();
					} else {
						Intent itwo = new Intent(context,
								CartView.class);
						startActivity(itwo);
					}
					break;

				case 1:
					dh.displayMessage("Sorry it's too late for today's lunch. Lunch needs to be ordered one day prior by 10pm.");
					break;

				case 2:
					dh.displayMessage("Sorry it's too late for today's dinner. Dinner needs to be ordered by 4pm of same day or earlier.");
					break;

				case 3:
					dh.displayMessage("Ooops! This is available only for coming Friday.");
					break;
				case 4:
					dh.displayMessage("Ooops! This is available only for coming Saturday.");
					break;
				case 5:
					dh.displayMessage("Ooops! This is available only for coming Saturday.");
					break;
				case 6:
					dh.displayMessage("Ooops! This is available only for coming Sunday.");

					break;
				case 7:
					dh.displayMessage("Ooops! This is available only for coming Sunday.");
					break;
				case 8:
					dh.displayMessage("Ooops! This is available for only coming Friday dinner.");
					break;
				case 9:
					dh.displayMessage("Sorry it's too late for today dinner. Dinner needs to be ordered before 4 pm on same day.");
					break;

				case 10:
					dh.displayMessage("Ooops! This is available only for coming Saturday lunch");
					break;
				case 11:
					dh.displayMessage("Sorry it's too late for today lunch. Lunch need to be ordered one day prior by 10 pm.");
					break;
				case 12:
					dh.displayMessage("Ooops! This is available only for coming Saturday dinner");
					break;
				case 13:
					dh.displayMessage("Sorry it's too late for today dinner. Dinner needs to be ordered before 4 pm on same day.");
					break;

				case 14:
					dh.displayMessage("Ooops! This is available only for nearest coming Sunday lunch");
					break;
				case 15:
					dh.displayMessage("Sorry it's too late for today lunch. Lunch need to be ordered one day prior by 10 pm.");
					break;
				case 16:
					dh.displayMessage("Ooops! This is available only for coming Sunday dinner");
					break;
				case 17:
					dh.displayMessage("Sorry it's too late for today dinner. Dinner needs to be ordered before 4 pm on same day.");
					break;
				case 18:
					dh.displayMessage("Sorry, we deliver the selected item only between Tuesday to Friday.");
					break;
				// Any code outside 0 to 18 shows the generic "fail" text.
				default:
					dh.displayMessage("fail");
					break;

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The progress dialog is closed after every outcome, including a reply that failed to
			// parse.
			u_dialog.dismiss();

		}

	}

}
