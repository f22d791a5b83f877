/*
 * Lists products from the local database for one category or name, lets the user pick a quantity
 * and a delivery date in a product dialog, and adds the item to the cart once a web service
 * accepts the date. The data path runs showDialogProduct, then the quantity spinner's
 * onItemSelected, then GetDetails and AddValues building a one-row JSONArray, then Authentication1
 * checking the date, then InsertData writing that row into tbl_cart_detail. The cart table dialog
 * and the order dialog read the same cart table, and the static handler and updateHotCount keep
 * the action-bar cart badge in step with it. Most steps talk through shared fields (rate, amt,
 * quantity, total_amount, tableArray, array), so their call order matters.
 */
package com.torletec.nathfresh1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.torletec.nathfresh.adapter.CustomAdapter;
import com.torletec.nathfresh.adapter.CustomGridAdapterSweet1;
import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.Controller;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.model.ImageLoader;
import com.torletec.nathfresh.model.InternetConnectionDetector;
import com.torletec.nathfresh.model.UserData;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is also the listener for the quantity spinner (registered in the SetAdapter
 * overload) and for row clicks in the cart table.
 */
public class ProductActivity extends Activity implements
		AdapterView.OnItemSelectedListener, View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Checked before each add-to-cart so the date check is only sent when a connection is
	 * reported.
	 */
	private InternetConnectionDetector ci;
	/**
	 * Runs the date check in Authentication1 and supplies the phone number for the call menu item.
	 */
	private AccessWebServices aws;
	private RadioGroup gr_bottle_water;
	private boolean is_bottle_water;
	private CheckBox chk_no_drink;

	private Button btn_done;
	private RadioButton rb_yes, rb_no;
	private EditText edt_amt_bottled, edt_qnt_bottled, edt_amt_fanta,
			edt_qnt_fanta, edt_amt_pepsi, edt_qnt_pepsi, edt_amt_solo,
			edt_qnt_solo;
	private TextView txt_bottled, txt_drink_title, txt_fanta, txt_pepsi,
			txt_solo, txt_qnt, txt_amt, txt_date;

	String str_success, is_success;
	/**
	 * Two parallel static arrays of the same length, one drawable id for each product name.
	 */
	public static int[] Images = { R.drawable.icon_download,
			R.drawable.icon_download };
	public static String[] prooductName = { "Strawberry", "Mango" };
	private TableLayout dynamic_cart_details_table;
	private TableLayout dynamic_order_details_table;
	private CustomAdapter custNew;
	private ListView list;
	Controller aController = null;
	private CustomGridAdapterSweet1 customAdapter;

	private EditText edt_date;
	/**
	 * Positional row buffer: slot k holds the value for column k of the target table, as AddValues
	 * pairs them. GetDetails fills slots 0 to 16 and GetDetailsFreeDrink fills 0 to 12, so the
	 * column order of each table must match these slots.
	 */
	String[] tableArray = new String[50];
	String CreatedBy = null;
	String CreatedTime = null;
	String UpdatedBy = null;
	String UpdatedTime = null;
	/**
	 * Cart rows are inserted into, summed from and deleted from this table.
	 */
	String table_name = "tbl_cart_detail";
	String table_name_fd = "tbl_free_drink";
	String cart_id = "", drink_name = "", amount = "";
	/**
	 * Values of the cart row being built; order_id stays "0" and the blank fields are written as
	 * empty strings.
	 */
	String id = "", phpid = "", date = "", order_id = "0", product_id = "",
			product_name = "", product_type = "", product_size = "",
			quantity = "", rate = "", total_amount = "", application_id = "",
			created_time = "", updated_time = "", created_by = "",
			updated_by = "";
	/**
	 * Stored as a string in slot 16 of the cart row.
	 */
	String isuplode = "false";
	/**
	 * inset_flag records the result of the last InsertData or InsertDataFD call: 1 on success, 0
	 * on failure.
	 */
	int inset_flag = 0, update_flag = 0, upload_flag = 0;
	boolean isSuccess = false;
	/**
	 * One-element JSONArray built by AddValues and handed as text to InsertData, so it must be
	 * rebuilt before each insert.
	 */
	private JSONArray array;
	private DataHelp dh;
	/**
	 * Cursor fields shared between methods; cget is reassigned by several methods, so its value is
	 * only meaningful right after the call that set it.
	 */
	private Cursor c_upload, cget, cget1, cursor_records_all;
	private int row_count = 0;
	/**
	 * totalq and totala are running sums for the cart table, reset at the start of each render.
	 */
	double total = 0, totalq = 0, totala = 0;
	int total_selected;
	private Dialog dialog_product, dialog_cart, dialog_order,
			dialog_free_drink;
	private TextView txtProductName, txtProductRate, txtAmount, txt_desc,
			txtLabel, txtCDTitle, txtODTitle;
	private ImageView imgProduct;
	private Spinner spQuantity;
	private EditText edtEmail, edtPassword;
	private Button btnAddToCart, btnPlaceOrder, btnCancle, btnOrder, btnLogin,
			btnContinue;
	private RadioGroup gr_result;
	private RadioButton rb_guest, rb_register;
	private String str_user;
	private ArrayList<String> autoArray;
	private ArrayAdapter<String> arrayAdapter;
	private TextView tvStatus;
	private AutoCompleteTextView auto_search;
	private Button btn_search;
	private String name;
	String type = "";
	/**
	 * Formats with at most two decimals, drops trailing zeros and always uses a dot: 3.456 becomes
	 * "3.46", 12.50 becomes "12.5", 4.0 becomes "4".
	 */
	DecimalFormat df1;
	/**
	 * Unit price parsed from rate in showDialogProduct; the spinner multiplies it by the chosen
	 * quantity.
	 */
	private double amt = 0;
	private String str_product_type;
	/**
	 * date1 holds the day in d/M/yyyy form for the date picker's minimum; todays_time is unpadded
	 * hours and minutes.
	 */
	private String date1 = "", todays_date = "", todays_time = "";
	private int mYear1, mMonth1, mDay1;

	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	int mode = NONE;
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float oldDist = 1f;

	/**
	 * Static so other classes can post message 0 to refresh the badge; GetHandler replaces it each
	 * time an instance is created.
	 */
	public static Handler handler;
	/**
	 * Last count passed to updateHotCount.
	 */
	private int hot_number = 0;
	/**
	 * Badge view inside the cart action view; null until onCreateOptionsMenu runs, and
	 * updateHotCount only stores the count while it is null.
	 */
	private TextView ui_hot = null;

	/**
	 * Id passed to showDialog; onCreateDialog builds the date picker for it.
	 */
	public static final int DATE_DIALOG_ID = 0;
	public static final int DATE_DIALOG_ID1 = 1;

	/**
	 * Date fields kept in Calendar form, so mMonth is 0-based (0 to 11).
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHr;
	private int mMin;

	/**
	 * Stores the picked day in the date fields and rewrites edt_date, which GetDetails later reads
	 * as the delivery date.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			displayDate();
		}

	};

	/**
	 * Setup order matters: dh and aController must exist before DisplayProducts, and the search
	 * views must be bound before it hides them.
	 */
	@SuppressLint({ "NewApi", "SimpleDateFormat" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_gridview);
		dh = new DataHelp(this);
		ci = new InternetConnectionDetector(this);
		aws = new AccessWebServices(this);
		aController = (Controller) getApplicationContext();
		// Only the first row of tbl_first_download decides the greeting; with no row the title
		// reads "Hi Guest".
		cget = dh.getAllDetails("tbl_first_download", "");
		if (cget.moveToFirst()) {
			if (!cget.getString(cget.getColumnIndex("islogout")).equals("True"))

				str_user = "Guest";
			else
				str_user = cget.getString(cget.getColumnIndex("used_by"));
		} else
			str_user = "Guest";
		getActionBar().setTitle("Hi " + str_user);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.back_actionbar1));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		// US symbols keep the decimal separator a dot, so formatted amounts can be parsed back
		// with Double.parseDouble.
		df1 = new DecimalFormat("#.##", new java.text.DecimalFormatSymbols(java.util.Locale.US));
		// With no extras, getExtras returns null and the exception is swallowed; product_type then
		// stays "", so DisplayProducts does nothing and the search box stays visible.
		try {
			product_type = getIntent().getExtras().getString("phpid");
			name = getIntent().getExtras().getString("name");
		} catch (Exception e) {
		}
		// The badge handler is created here on the main thread, so messages posted to it run on
		// the UI thread.
		GetHandler();
		list = (ListView) findViewById(R.id.list);
		txtLabel = (TextView) findViewById(R.id.txtLabel);
		txtLabel.setText(" Our Menu ");
		btn_search = (Button) findViewById(R.id.btn_search);
		auto_search = (AutoCompleteTextView) findViewById(R.id.auto_search);
		// Fills the autocomplete list before the search button can be used.
		SetAdapter();
		btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The typed text is matched as a product name, or as a category id the way the
				// phpid extra is.
				if (!auto_search.getText().toString().equals(""))
					DisplayProducts(auto_search.getText().toString());
				else
					dh.mToast("Please Enter Product Name !!!");
			}
		});
		CurrentTime();
		// Shows the category from the launching intent; an empty id leaves the search-only screen.
		DisplayProducts(product_type);

	}

	/**
	 * Reads the last network-provider fix and takes its time into a local; any failure, including
	 * a null location, is caught and printed.
	 */
	private void CurrentTime() {
		SimpleDateFormat dateformat = new SimpleDateFormat(
				"yyyy-mm-dd hh:mm:ss");
		try {
			LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

			Location loc = manager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			long time = loc.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the distinct product names from tbl_product_detail as autocomplete suggestions; the
	 * cursor is closed after reading.
	 */
	private void SetAdapter() {
		try {
			autoArray = new ArrayList<String>();
			autoArray.clear();
			cget = dh.getAllDistict("name", "tbl_product_detail", "");

			while (cget.moveToNext()) {
				autoArray.add(cget.getString(0));
			}
			cget.close();
			SetToAutocompleteTextView(auto_search, autoArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Threshold 1 makes suggestions appear after the first typed character.
	 */
	private void SetToAutocompleteTextView(AutoCompleteTextView ed,
			ArrayList<String> al) {
		ArrayAdapter<String> vender_adapter = new ArrayAdapter<String>(this,
				R.layout.autocomplete_text_view, al);
		ed.setAdapter(vender_adapter);
		ed.setTextColor(Color.BLACK);
		ed.setThreshold(1);
	}

	/**
	 * Rebuilds the controller's product list from tbl_product_detail and shows it in the grid
	 * adapter. An empty argument does nothing. A non-numeric phpid or price throws out of this
	 * method, since nothing here catches it.
	 */
	private void DisplayProducts(String product_type1) {

		if (!product_type1.equals("")) {
			txtLabel.setText(name);
			// Once a list is shown the search controls are hidden, so only one search is possible
			// per screen.
			btn_search.setVisibility(View.GONE);
			auto_search.setVisibility(View.GONE);

			// Clears the previous results first so repeated searches don't stack.
			aController.clearUserData1();
			cget = dh.getAllDetails("tbl_product_detail", "");
			while (cget.moveToNext()) {
				// The category column is matched as a comma-wrapped list: ",3,7," matches id "3"
				// but ",13," does not, because the searched text must be ",3," with both commas.
				if (cget.getString(cget.getColumnIndex("category")).contains(
						"," + product_type1 + ",") || cget.getString(cget.getColumnIndex("name")).equals(product_type1)) {
					UserData userdata = new UserData();
					userdata.setID(Integer.parseInt(cget.getString(cget
							.getColumnIndex("phpid"))));
					userdata.setName(cget.getString(cget.getColumnIndex("name")));
					userdata.setMessage(cget.getString(cget
							.getColumnIndex("description")));
					userdata.setStock(cget.getString(cget.getColumnIndex("sku")));
					// Price is normalized through df1, so "4.50" is stored as "4.5".
					userdata.setAmount(df1.format(Double.parseDouble(cget
							.getString(cget.getColumnIndex("price")))));

					userdata.setType("0");
					userdata.setImage(cget.getString(cget
							.getColumnIndex("image_url")));
					// A null or empty special price is stored as "0".
					if (cget.getString(cget.getColumnIndex("special_price")) != null
							&& !cget.getString(
									cget.getColumnIndex("special_price"))
									.equals(""))
						userdata.setSAmount(df1.format(Double.parseDouble(cget
								.getString(cget
										.getColumnIndex("special_price")))));
					else
						userdata.setSAmount("0");

					// A new list is assigned, so the list handed to the autocomplete view in
					// SetAdapter is left unchanged.
					autoArray = new ArrayList<String>();
					autoArray.clear();
					// Custom option titles for this product become a spinner adapter stored on the
					// product itself.
					cget1 = dh.getAllDetailsByProdId("tbl_custom_option", cget
							.getString(cget.getColumnIndex("phpid")));

					while (cget1.moveToNext()) {
						autoArray.add(cget1.getString(cget1
								.getColumnIndex("title")));
					}
					System.out.println("" + autoArray.toString());
					arrayAdapter = new ArrayAdapter<String>(this,
							android.R.layout.simple_spinner_item, autoArray);
					arrayAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

					userdata.setSize(arrayAdapter);
					aController.setUserData1(userdata);
				}
			}

			Log.v(table_name, "cntrlov:" + aController.getUserDataSize1());
			// The grid adapter reads its rows from aController, so the list must be filled before
			// this.
			customAdapter = new CustomGridAdapterSweet1(this, aController, "0",
					"PA");
			list.setAdapter(customAdapter);
			customAdapter.notifyDataSetChanged();

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> a, View v, int i,
						long id) {

				}

			});
		}

	}

	/**
	 * Opens the product dialog for the item at position in the controller and sets the shared
	 * rate, amt, product_name and product_id that the spinner and GetDetails later read. Any
	 * failure, such as a rate that doesn't parse, is logged and the dialog is not shown.
	 */
	@SuppressLint({ "SimpleDateFormat" })
	public void showDialogProduct(int position) {
		Log.v("StartOfDialogWin::", "IncomeId");
		try {
			// Every "$" is stripped before parsing: "$4.50" becomes "4.50" and amt becomes 4.5.
			rate = aController.getUserData(position).getAmount()
					.replaceAll("[$]", "");
			amt = Double.parseDouble(rate);
			product_name = aController.getUserData(position).getName();

			dialog_product = new Dialog(this);
			dialog_product.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_product.setContentView(R.layout.product);
			dialog_product.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			txtProductName = (TextView) dialog_product
					.findViewById(R.id.textProductName);
			txtProductRate = (TextView) dialog_product
					.findViewById(R.id.textProductRate);
			txt_desc = (TextView) dialog_product.findViewById(R.id.txt_desc);
			txtAmount = (TextView) dialog_product.findViewById(R.id.textAmount);
			imgProduct = (ImageView) dialog_product
					.findViewById(R.id.imageProduct);

			// Quantity Spinner
			spQuantity = (Spinner) dialog_product
					.findViewById(R.id.spinnerQuantity);

			btnAddToCart = (Button) dialog_product
					.findViewById(R.id.btnAddToCart);

			btnPlaceOrder = (Button) dialog_product
					.findViewById(R.id.btnPlaceOrder);

			txt_qnt = (TextView) dialog_product.findViewById(R.id.txt_qnt);
			txt_amt = (TextView) dialog_product.findViewById(R.id.txt_amt);
			txt_date = (TextView) dialog_product.findViewById(R.id.txt_date);

			edt_date = (EditText) dialog_product.findViewById(R.id.edt_date);

			// The product id comes from the database row; if no row matches, product_id keeps its
			// previous value.
			cget = dh.getAllDetailsByID("tbl_product_detail", ""
					+ aController.getUserData(position).getID(), "");
			if (cget.moveToFirst()) {
				product_id = cget.getString(cget.getColumnIndex("phpid"));
				txt_desc.setText(cget.getString(cget.getColumnIndex("description")));
			}
			try {
				// The image is fetched off the UI thread and set on imgProduct when it arrives.
				new ImageLoadingAsync(ProductActivity.this, aController
						.getUserData(position).getImage(), imgProduct)
						.execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Must run after edt_date is bound, because displayDate writes into it; it also sets
			// date1, which the picker uses as its minimum day.
			SetDate();

			// Touching the date field hides the keyboard and opens the picker; returning false
			// lets normal touch handling continue.
			edt_date.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					// showDialog calls onCreateDialog only the first time for an id and then
					// reuses that dialog, so its minimum day is fixed on first use.
					showDialog(DATE_DIALOG_ID);
					return false;
				}
			});

			// Shown before the texts are set; the views belong to the dialog, so they can be
			// filled after showing.
			dialog_product.show();

			txtProductName.setText("" + product_name);
			txtProductRate.setText("$" + rate);

			// Setting the adapter makes the spinner report its first item, so quantity and
			// total_amount start at 1 and the unit price.
			AdapterQuantity();

			// The row is built from the current fields before the network check, so later edits
			// don't change what gets inserted; the insert happens only when Authentication1 gets a
			// "1".
			btnAddToCart.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Also reads edt_date into date, which is the value sent for the check.
					GetDetails();

					if (ci.isConnectingToInternet())
						new Authentication1().execute(date, "add_to_cart");
					else
						dh.displayMessage("Internet Connection Problem!!!");
				}
			});

			btnPlaceOrder.setOnClickListener(new View.OnClickListener() {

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
	 * Sums quantity and total_amount over the rows returned by getDataToUpload, for example rows
	 * (2, 9) and (1, 4.5) give "Item:3 $13.5  ". Both sums are plain int and double values, so the
	 * amount is not passed through df1.
	 */
	protected void SetCartDetail() {
		int item = 0;
		double amount = 0;
		Cursor cget = dh.getDataToUpload(table_name);
		while (cget.moveToNext()) {
			item = item
					+ Integer.parseInt(cget.getString(cget
							.getColumnIndex("quantity")));
			amount = amount
					+ Double.parseDouble(cget.getString(cget
							.getColumnIndex("total_amount")));
		}

		if (cget.getCount() == 0) {
			tvStatus.setText("Item:" + item + " $" + amount + "  ");
		} else
			tvStatus.setText("Item:" + item + " $" + amount + "  ");
	}

	/**
	 * Wires three action views through MyMenuItemStuffListener, which gives each a click handler
	 * and a long-press hint. The badge is filled from the database count as soon as it exists.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);

		final View menu_hotlist = menu.findItem(R.id.menu_hotlist)
				.getActionView();
		ui_hot = (TextView) menu_hotlist.findViewById(R.id.hotlist_hot);
		updateHotCount(dh.SetCartDetail1());
		// Opening the cart finishes this screen, so returning from the cart does not come back
		// here.
		new MyMenuItemStuffListener(menu_hotlist, "Cart Items") {
			@Override
			public void onClick(View v) {
				Intent itwo = new Intent(ProductActivity.this, CartView.class);
				startActivity(itwo);
				finish();
			}
		};
		final View menu_search = menu.findItem(R.id.menu_search)
				.getActionView();
		new MyMenuItemStuffListener(menu_search, "Cart Items") {
			@Override
			public void onClick(View v) {
				Intent itwo = new Intent(ProductActivity.this, Product.class);
				// The search menu opens the Product screen in search mode rather than this
				// screen's own search box.
				itwo.putExtra("product_type", "search");
				startActivity(itwo);
				finish();
			}
		};

		View menu_call = menu.findItem(R.id.menu_call).getActionView();
		new MyMenuItemStuffListener(menu_call, "Cart Items") {
			@Override
			public void onClick(View v) {
				dh.mToast("Call Click");
				// ACTION_CALL dials at once and needs the CALL_PHONE permission; the number comes
				// from AccessWebServices.
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + aws.phone_number));
				startActivity(callIntent);
			}
		};

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Up navigation restarts MainActivity with is_first "no" and closes this screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent itwo = new Intent(ProductActivity.this, MainActivity.class);
			itwo.putExtra("is_first", "no");
			startActivity(itwo);
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Back does the same as Up; the event is still passed to the superclass afterwards.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent itw = new Intent(ProductActivity.this, MainActivity.class);
			itw.putExtra("is_first", "no");
			startActivity(itw);
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Recounts the cart each time the menu is prepared, so the badge follows inserts and deletes.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		updateHotCount(dh.SetCartDetail1());
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Fixed quantity choices 1 to 10; position 0 is "1".
	 */
	private void AdapterQuantity() {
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
	 * Binds the list to the spinner and registers this activity, so selections reach
	 * onItemSelected.
	 */
	private void SetAdapter(Spinner sp, ArrayList<String> arrayList) {
		arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, arrayList);
		arrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(arrayAdapter);
		arrayAdapter.notifyDataSetChanged();
		sp.setOnItemSelectedListener(this);

	}

	/**
	 * Only the product dialog's quantity spinner is handled; other spinners fall to default.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		switch (arg0.getId()) {
		case R.id.spinnerQuantity:
			quantity = spQuantity.getSelectedItem().toString();
			// Unit price times quantity through df1: amt 4.5 and quantity 3 give "13.5"; amt 2.999
			// and quantity 2 give 5.998, shown as "6".
			total_amount = ""
					+ df1.format(amt * Integer.parseInt(quantity));
			txtAmount.setText("$" + total_amount);
			break;
		default:
			break;
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Inserts the JSON row last built by AddValues, so GetDetails must have run; array is null
	 * before the first build.
	 */
	protected void InsertData() {
		isSuccess = dh.InsertAllDetails(table_name, array.toString());
		if (isSuccess) {
			inset_flag = 1;
			dh.mToast("Product Added Successfuly!!!");
		} else {
			inset_flag = 0;
			dh.mToast("Data Insertion Fail!!!");
		}
	}

	/**
	 * Same insert for any table, without a toast; the result is only kept in inset_flag.
	 */
	protected void InsertDataFD(String table) {
		isSuccess = dh.InsertAllDetails(table, array.toString());
		if (isSuccess) {
			inset_flag = 1;
		} else {
			inset_flag = 0;
		}
	}

	/**
	 * Fills tableArray in the column order of tbl_cart_detail and builds the JSON row. id and
	 * phpid are "0", and date is overwritten with the edt_date text, which Authentication1 then
	 * sends.
	 */
	public void GetDetails() {
		id = "0";
		tableArray[0] = id;
		phpid = "0";
		tableArray[1] = phpid;
		date = edt_date.getText().toString();
		tableArray[2] = date;
		tableArray[3] = order_id;
		tableArray[4] = product_id;
		tableArray[5] = product_name;
		tableArray[6] = product_type;
		tableArray[7] = product_size;
		tableArray[8] = quantity;
		tableArray[9] = rate;
		tableArray[10] = total_amount;
		tableArray[11] = application_id;
		tableArray[12] = created_time;
		tableArray[13] = updated_time;
		tableArray[14] = created_by;
		tableArray[15] = updated_by;
		tableArray[16] = isuplode;
		AddValues(table_name);
	}

	/**
	 * Same pattern for tbl_free_drink with 13 slots; slots 13 and up keep whatever a previous cart
	 * build left in them.
	 */
	public void GetDetailsFreeDrink() {
		id = "0";
		tableArray[0] = id;
		phpid = "0";
		tableArray[1] = phpid;
		date = edt_date.getText().toString();
		tableArray[2] = date;
		tableArray[3] = cart_id;
		tableArray[4] = drink_name;
		tableArray[5] = quantity;
		tableArray[6] = amount;
		tableArray[7] = application_id;
		tableArray[8] = created_time;
		tableArray[9] = updated_time;
		tableArray[10] = created_by;
		tableArray[11] = updated_by;
		tableArray[12] = isuplode;
		AddValues(table_name_fd);
	}

	/**
	 * Queries the table only to learn its column names and count, then pairs column k with
	 * tableArray[k] into one JSONObject. A table with more than 50 columns throws inside the loop;
	 * the exception is caught, so array stays empty. A null slot removes that key rather than
	 * storing it.
	 */
	private void AddValues(String tabl) {
		try {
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

	/**
	 * Sets the date fields to today, stores created_time as a full timestamp, and writes today's
	 * date as yyyy-MM-dd into date and edt_date. The branches zero-pad month and day: mMonth 2 and
	 * mDay 5 give "-03-05", mMonth 10 and mDay 12 give "-11-12".
	 */
	private void SetDate() {
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);

		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		mHr = c.get(Calendar.HOUR_OF_DAY);
		mMin = c.get(Calendar.MINUTE);

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		created_time = df.format(c.getTime());
		// Not padded: 9 hours and 5 minutes give "9:5".
		todays_time = mHr + ":" + mMin;
		Log.v("Time", "" + todays_time);
		if (mMonth >= 0 && mMonth < 9 && mDay > 0 && mDay < 10) {
			date = String.valueOf(mYear) + "-0" + String.valueOf(mMonth + 1)
					+ "-0" + String.valueOf(mDay);
		} else if (mMonth >= 0 && mMonth < 9) {
			date = String.valueOf(mYear) + "-0" + String.valueOf(mMonth + 1)
					+ "-" + String.valueOf(mDay);
		} else if (mDay > 0 && mDay < 10) {
			date = String.valueOf(mYear) + "-" + String.valueOf(mMonth + 1)
					+ "-0" + String.valueOf(mDay);
		} else {
			date = String.valueOf(mYear) + "-" + String.valueOf(mMonth + 1)
					+ "-" + String.valueOf(mDay);
		}
		todays_date = date;
		// Day/month/year without padding, matching the "dd/MM/yyyy" parser in onCreateDialog,
		// which also accepts single digits.
		date1 = mDay + "/" + (mMonth + 1) + "/" + mYear;
		displayDate();

	}

	@SuppressLint({ "SimpleDateFormat" })
	public void showDialogFreeDrink(String order) {
	}

	/**
	 * Builds the cart dialog and fills its table after it is shown. Order moves to the user-type
	 * dialog and closes this one.
	 */
	@SuppressLint({ "SimpleDateFormat" })
	public void showDialogCart() {
		Log.v("StartOfDialogWin::", "IncomeId");
		try {

			dialog_cart = new Dialog(this);
			dialog_cart.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_cart.setContentView(R.layout.cart_detail);
			dialog_cart.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			dynamic_cart_details_table = (TableLayout) dialog_cart
					.findViewById(R.id.dynamic_cart_details_table);

			btnOrder = (Button) dialog_cart.findViewById(R.id.btnOrder);
			btnCancle = (Button) dialog_cart.findViewById(R.id.btnCancle);
			txtCDTitle = (TextView) dialog_cart.findViewById(R.id.txtCDTitle);

			dialog_cart.show();

			ShowCartDetail();

			btnOrder.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The order dialog is opened before this dialog is dismissed.
					showDialogOrder();
					dialog_cart.dismiss();
				}
			});

			btnCancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog_cart.dismiss();
				}
			});

		} catch (Exception e) {
			Log.e("income Edit Error", " " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Asks guest or registered user before shipping details. Both choices start unchecked, so
	 * Continue refuses until one is picked. Login checks the entered email and password against
	 * tbl_user_detail.
	 */
	@SuppressLint("SimpleDateFormat")
	public void showDialogOrder() {
		Log.v("StartOfDialogOrder::", "IncomeId");
		try {

			dialog_order = new Dialog(this);
			dialog_order.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_order.setContentView(R.layout.order_details);
			dialog_order.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			btnContinue = (Button) dialog_order.findViewById(R.id.btnContinue);
			btnLogin = (Button) dialog_order.findViewById(R.id.btnLogin);
			gr_result = (RadioGroup) dialog_order
					.findViewById(R.id.radiogroup_result);
			rb_guest = (RadioButton) dialog_order.findViewById(R.id.r_guest);
			rb_guest.setChecked(false);
			rb_register = (RadioButton) dialog_order
					.findViewById(R.id.r_register);
			rb_register.setChecked(false);
			edtEmail = (EditText) dialog_order.findViewById(R.id.edt_email);
			edtPassword = (EditText) dialog_order
					.findViewById(R.id.edt_password);

			txtODTitle = (TextView) dialog_order.findViewById(R.id.txtODTitle);

			dialog_order.show();

			// type follows the group: "register" when the register button is checked, otherwise
			// "guest".
			gr_result
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							if (rb_register.isChecked())
								type = "register";
							else
								type = "guest";

						}
					});

			btnContinue.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// type is only set by the group listener, so a check is required here before
					// it is passed on.
					if (rb_guest.isChecked() || rb_register.isChecked()) {
						Intent intent = new Intent(ProductActivity.this,
								ShippingDetailsNew.class);
						intent.putExtra("type", type);
						startActivity(intent);
						// This screen finishes when shipping details open.
						finish();
						dialog_order.dismiss();
					} else
						dh.displayMessage("Please Select User Type!!!");
				}
			});

			btnLogin.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Looks for a local match in tbl_user_detail; a match only closes the dialog
					// and shows a toast.
					cget = dh.getLoginDetails("tbl_user_detail", edtEmail
							.getText().toString(), edtPassword.getText()
							.toString(), application_id);
					if (cget.moveToFirst()) {
						dh.mToast("Login Successful!!!");
						dialog_order.dismiss();
					} else
						dh.mToast("Authentication Fail!!!");
				}
			});

		} catch (Exception e) {
			Log.e("income Edit Error", " " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Redraws the cart table only when the cart has rows.
	 */
	private void ShowCartDetail() {
		try {
			Log.v(table_name, "in show detail");
			cursor_records_all = dh.getDataToUpload(table_name);

			if (cursor_records_all.getCount() > 0) {
				showSearchDynamicTable(cursor_records_all);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the cart table: a header, one row per record with a Delete action, then Total,
	 * Shipping and Order Total rows. Row ids run from 1, and each Delete looks up its record key
	 * by that id. A value that doesn't parse is logged by the catch and leaves the table built
	 * only up to that point.
	 */
	@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
	public void showSearchDynamicTable(Cursor cursor_records) {
		TextView text_1 = null;
		TextView text_2 = null;
		TextView text_3 = null;
		TextView text_4 = null;
		TextView text_5 = null;
		TextView txt_action = null;
		Log.v(table_name, "in display details");
		// Totals are reset so a redraw after a delete does not add to the old sums.
		row_count = 0;
		totalq = 0;
		totala = 0;
		// To remove All Views in Dynamic Table
		dynamic_cart_details_table.removeAllViewsInLayout();

		text_1 = new TextView(this);
		text_2 = new TextView(this);
		text_3 = new TextView(this);
		text_4 = new TextView(this);
		text_5 = new TextView(this);
		txt_action = new TextView(this);

		TableRow row_heading = new TableRow(this);
		row_heading
				.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));

		text_1.setText("Id");
		text_1.setTextSize(15);
		text_1.setGravity(Gravity.CENTER);
		text_1.setBackgroundResource(R.drawable.table_row1);

		text_2.setText("Product");
		text_2.setTextSize(15);
		text_2.setGravity(Gravity.CENTER);
		text_2.setBackgroundResource(R.drawable.table_row1);

		text_3.setText("Rate");
		text_3.setTextSize(15);
		text_3.setGravity(Gravity.CENTER);
		text_3.setBackgroundResource(R.drawable.table_row1);

		text_4.setText("Qnt");
		text_4.setTextSize(15);
		text_4.setGravity(Gravity.CENTER);
		text_4.setBackgroundResource(R.drawable.table_row1);

		text_5.setText("Total");
		text_5.setTextSize(15);
		text_5.setGravity(Gravity.CENTER);
		text_5.setBackgroundResource(R.drawable.table_row1);

		txt_action.setText("Action");
		txt_action.setTextSize(15);
		txt_action.setGravity(Gravity.CENTER);
		txt_action.setBackgroundResource(R.drawable.table_row1);

		// Zero width with weights shares the row: 0.5, 1.8, 0.8, 0.8, 0.9 and 1 for Id, Product,
		// Rate, Qnt, Total and Action.
		text_1.setLayoutParams(new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 0.5f));
		text_2.setLayoutParams(new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1.8f));
		text_3.setLayoutParams(new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 0.8f));
		text_4.setLayoutParams(new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 0.8f));
		text_5.setLayoutParams(new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 0.9f));
		txt_action.setLayoutParams(new TableRow.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1f));
		text_1.setTypeface(Typeface.SERIF, Typeface.BOLD);
		text_2.setTypeface(Typeface.SERIF, Typeface.BOLD);
		text_3.setTypeface(Typeface.SERIF, Typeface.BOLD);
		text_4.setTypeface(Typeface.SERIF, Typeface.BOLD);
		text_5.setTypeface(Typeface.SERIF, Typeface.BOLD);
		txt_action.setTypeface(Typeface.SERIF, Typeface.BOLD);
		text_1.setTextColor(Color.rgb(152, 0, 0));
		text_2.setTextColor(Color.rgb(152, 0, 0));
		text_3.setTextColor(Color.rgb(152, 0, 0));
		text_4.setTextColor(Color.rgb(152, 0, 0));
		text_5.setTextColor(Color.rgb(152, 0, 0));
		txt_action.setTextColor(Color.rgb(152, 0, 0));
		row_heading.setBackgroundColor(Color.GRAY);

		// Adding Data to row
		row_heading.addView(text_1);
		row_heading.addView(text_2);
		row_heading.addView(text_3);
		row_heading.addView(text_4);
		row_heading.addView(text_5);
		row_heading.addView(txt_action);

		// Adding row to Table Layout
		dynamic_cart_details_table.addView(row_heading);

		try {
			// Sized count+1 because row_count starts at 1: three records fill slots 1 to 3 and
			// slot 0 stays empty.
			String all_income_id[] = new String[cursor_records.getCount() + 1];

			while (cursor_records.moveToNext()) {
				Log.v(table_name, "in display details while");
				row_count++;

				// Column 0 of the record is the key that deleteAllById receives when this row's
				// Delete is clicked.
				all_income_id[row_count] = cursor_records.getString(0);

				final TableRow row_values = new TableRow(this);

				TextView text_11 = new TextView(this);
				TextView text_21 = new TextView(this);
				TextView text_31 = new TextView(this);
				TextView text_41 = new TextView(this);
				TextView text_51 = new TextView(this);

				TextView txt_action1 = new TextView(this);

				// To set pointer to current row
				row_values.setId(row_count);

				// Delete this cart entry and refresh the table
				txt_action1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The row id set above picks the key, so each listener deletes its own
						// record even though they share the array.
						dh.deleteAllById(table_name,
								all_income_id[row_values.getId()]);
						if (tvStatus != null)
							tvStatus.setText(dh.SetCartDetail());
						updateHotCount(dh.SetCartDetail1());
						// Redraws from the database, which also resets and recomputes the totals.
						ShowCartDetail();
					}
				});

				row_values.setOnClickListener(this);

				text_11.setLayoutParams(new TableRow.LayoutParams(0,
						LayoutParams.MATCH_PARENT, 0.5f));
				text_21.setLayoutParams(new TableRow.LayoutParams(0,
						LayoutParams.MATCH_PARENT, 1.8f));
				text_31.setLayoutParams(new TableRow.LayoutParams(0,
						LayoutParams.MATCH_PARENT, 0.8f));
				text_41.setLayoutParams(new TableRow.LayoutParams(0,
						LayoutParams.MATCH_PARENT, 0.8f));
				text_51.setLayoutParams(new TableRow.LayoutParams(0,
						LayoutParams.MATCH_PARENT, 0.9f));
				txt_action1.setLayoutParams(new TableRow.LayoutParams(0,
						LayoutParams.MATCH_PARENT, 1f));

				text_51.setGravity(Gravity.CENTER);
				text_41.setGravity(Gravity.CENTER);
				text_31.setGravity(Gravity.CENTER);
				text_21.setGravity(Gravity.CENTER);
				text_11.setGravity(Gravity.CENTER);
				txt_action1.setGravity(Gravity.CENTER);

				txt_action1.setText("Delete");
				txt_action1.setTextColor(Color.BLUE);
				// The Id column shows the display index, not the database key.
				text_11.setText("" + row_count);
				text_21.setText(cursor_records.getString(cursor_records
						.getColumnIndex("product_name")));
				text_31.setText(cursor_records.getString(cursor_records
						.getColumnIndex("rate")));
				text_41.setText(cursor_records.getString(cursor_records
						.getColumnIndex("quantity")));
				text_51.setText(cursor_records.getString(cursor_records
						.getColumnIndex("total_amount")));
				// Quantities are summed as integers and totals as doubles for the Total row.
				totalq += Integer.parseInt(cursor_records
						.getString(cursor_records.getColumnIndex("quantity")));
				totala += Double.parseDouble(cursor_records
						.getString(cursor_records
								.getColumnIndex("total_amount")));
				// Decide row color
				if (row_count % 2 == 0) {
					text_11.setBackgroundResource(R.drawable.table_row1);
					text_21.setBackgroundResource(R.drawable.table_row1);
					text_31.setBackgroundResource(R.drawable.table_row1);
					text_41.setBackgroundResource(R.drawable.table_row1);
					text_51.setBackgroundResource(R.drawable.table_row1);
					txt_action1.setBackgroundResource(R.drawable.table_row1);
				} else {
					text_11.setBackgroundResource(R.drawable.table_row2);
					text_21.setBackgroundResource(R.drawable.table_row2);
					text_31.setBackgroundResource(R.drawable.table_row2);
					text_41.setBackgroundResource(R.drawable.table_row2);
					text_51.setBackgroundResource(R.drawable.table_row2);
					txt_action1.setBackgroundResource(R.drawable.table_row2);
				}

				text_11.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
				text_21.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
				text_31.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
				text_41.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
				text_51.setTypeface(Typeface.MONOSPACE, Typeface.NORMAL);
				txt_action1.setTypeface(Typeface.SERIF, Typeface.NORMAL);
				text_11.setTextColor(Color.BLACK);
				text_21.setTextColor(Color.BLACK);
				text_31.setTextColor(Color.BLACK);
				text_41.setTextColor(Color.BLACK);
				text_51.setTextColor(Color.BLACK);

				// Adding Data to row
				row_values.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));

				row_values.addView(text_11);
				row_values.addView(text_21);
				row_values.addView(text_31);
				row_values.addView(text_41);
				row_values.addView(text_51);
				row_values.addView(txt_action1);

				row_values.setClickable(true);

				// Adding row to Table Layout
				dynamic_cart_details_table.addView(row_values,
						new TableLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT));
			}

			// Total row: totalq is a double, so three items show as "3.0"; totala shows
			// unformatted, for example "13.5".
			final TableRow row_values = new TableRow(this);

			TextView text_11 = new TextView(this);
			TextView text_21 = new TextView(this);
			TextView text_31 = new TextView(this);
			TextView text_41 = new TextView(this);
			TextView text_51 = new TextView(this);

			TextView txt_action1 = new TextView(this);

			// To set pointer to current row
			row_values.setId(row_count);

			txt_action1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			row_values.setOnClickListener(this);

			text_31.setWidth(80);
			text_21.setWidth(80);
			text_11.setWidth(80);
			txt_action1.setWidth(60);

			text_11.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 0.5f));
			text_21.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.8f));
			text_31.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 0.8f));
			text_41.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 0.8f));
			text_51.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 0.9f));
			txt_action1.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1f));

			text_51.setGravity(Gravity.CENTER);
			text_41.setGravity(Gravity.CENTER);
			text_31.setGravity(Gravity.CENTER);
			text_21.setGravity(Gravity.CENTER);
			text_11.setGravity(Gravity.CENTER);
			txt_action1.setGravity(Gravity.CENTER);

			txt_action1.setText("");
			txt_action1.setTextColor(Color.MAGENTA);
			text_11.setText("");
			text_21.setText("");
			text_31.setText("Total");
			text_41.setText("" + totalq);
			text_51.setText("" + totala);
			text_11.setBackgroundResource(R.drawable.table_row1);
			text_21.setBackgroundResource(R.drawable.table_row1);
			text_31.setBackgroundResource(R.drawable.table_row1);
			text_41.setBackgroundResource(R.drawable.table_row1);
			text_51.setBackgroundResource(R.drawable.table_row1);
			txt_action1.setBackgroundResource(R.drawable.table_row1);

			text_11.setTypeface(Typeface.SERIF, Typeface.BOLD);
			text_21.setTypeface(Typeface.SERIF, Typeface.BOLD);
			text_31.setTypeface(Typeface.SERIF, Typeface.BOLD);
			text_41.setTypeface(Typeface.SERIF, Typeface.BOLD);
			text_51.setTypeface(Typeface.SERIF, Typeface.BOLD);
			txt_action1.setTypeface(Typeface.SERIF, Typeface.NORMAL);
			text_11.setTextColor(Color.BLACK);
			text_21.setTextColor(Color.BLACK);
			text_31.setTextColor(Color.BLACK);
			text_41.setTextColor(Color.RED);
			text_51.setTextColor(Color.RED);

			// Adding Data to row
			row_values.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			row_values.addView(text_11);
			row_values.addView(text_21);
			row_values.addView(text_31);
			row_values.addView(text_41);
			row_values.addView(text_51);
			row_values.addView(txt_action1);

			row_values.setClickable(true);

			// Adding row to Table Layout
			dynamic_cart_details_table.addView(row_values, new TableLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			// Shipping row has five cells: the label's 1.6 weight covers both the Rate and Qnt
			// columns (0.8 + 0.8), so text_42 is never added.
			final TableRow row_values1 = new TableRow(this);

			TextView text_12 = new TextView(this);
			TextView text_22 = new TextView(this);
			TextView text_32 = new TextView(this);
			TextView text_42 = new TextView(this);
			TextView text_52 = new TextView(this);

			TextView txt_action2 = new TextView(this);

			// To set pointer to current row
			row_values1.setId(row_count);

			txt_action2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			row_values.setOnClickListener(this);

			text_32.setWidth(80);
			text_22.setWidth(80);
			text_12.setWidth(80);
			txt_action2.setWidth(60);

			text_12.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 0.5f));
			text_22.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.8f));
			text_32.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.6f));
			text_52.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 0.9f));
			txt_action2.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1f));

			text_52.setGravity(Gravity.CENTER);
			text_42.setGravity(Gravity.CENTER);
			text_32.setGravity(Gravity.CENTER);
			text_22.setGravity(Gravity.CENTER);
			text_12.setGravity(Gravity.CENTER);
			txt_action2.setGravity(Gravity.CENTER);

			txt_action2.setText("");
			txt_action2.setTextColor(Color.MAGENTA);
			text_12.setText("");
			text_22.setText("");
			text_32.setText("Shipping");
			// Shipping is always shown as free, which is why Order Total repeats the item total.
			text_52.setText("Free");
			text_12.setBackgroundResource(R.drawable.table_row1);
			text_22.setBackgroundResource(R.drawable.table_row1);
			text_32.setBackgroundResource(R.drawable.table_row1);
			text_42.setBackgroundResource(R.drawable.table_row1);
			text_52.setBackgroundResource(R.drawable.table_row1);
			txt_action2.setBackgroundResource(R.drawable.table_row1);

			text_12.setTypeface(Typeface.SERIF, Typeface.BOLD);
			text_22.setTypeface(Typeface.SERIF, Typeface.BOLD);
			text_32.setTypeface(Typeface.SERIF, Typeface.BOLD);
			text_42.setTypeface(Typeface.SERIF, Typeface.BOLD);
			text_52.setTypeface(Typeface.SERIF, Typeface.BOLD);
			txt_action2.setTypeface(Typeface.SERIF, Typeface.NORMAL);
			text_12.setTextColor(Color.BLACK);
			text_22.setTextColor(Color.BLACK);
			text_32.setTextColor(Color.BLACK);
			text_42.setTextColor(Color.BLACK);
			text_52.setTextColor(Color.RED);

			// Adding Data to row
			row_values1.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			row_values1.addView(text_12);
			row_values1.addView(text_22);
			row_values1.addView(text_32);
			row_values1.addView(text_52);
			row_values1.addView(txt_action2);

			row_values1.setClickable(true);

			// Adding row to Table Layout
			dynamic_cart_details_table.addView(row_values1, new TableLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			// Order Total row uses the same five-cell layout as the Shipping row.
			final TableRow row_values2 = new TableRow(this);

			TextView text_13 = new TextView(this);
			TextView text_23 = new TextView(this);
			TextView text_33 = new TextView(this);
			TextView text_43 = new TextView(this);
			TextView text_53 = new TextView(this);

			TextView txt_action3 = new TextView(this);

			// To set pointer to current row
			row_values2.setId(row_count);

			txt_action3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			row_values2.setOnClickListener(this);

			text_33.setWidth(80);
			text_23.setWidth(80);
			text_13.setWidth(80);
			txt_action3.setWidth(60);

			text_13.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 0.5f));
			text_23.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.8f));
			text_33.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.6f));
			text_53.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 0.9f));
			txt_action3.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1f));

			text_53.setGravity(Gravity.CENTER);
			text_43.setGravity(Gravity.CENTER);
			text_33.setGravity(Gravity.CENTER);
			text_23.setGravity(Gravity.CENTER);
			text_13.setGravity(Gravity.CENTER);
			txt_action3.setGravity(Gravity.CENTER);

			txt_action3.setText("");
			txt_action3.setTextColor(Color.MAGENTA);
			text_13.setText("");
			text_23.setText("");
			text_33.setText("Order Total");
			// Shipping adds nothing, so the order total equals totala.
			text_53.setText("" + totala);
			text_13.setBackgroundResource(R.drawable.table_row1);
			text_23.setBackgroundResource(R.drawable.table_row1);
			text_33.setBackgroundResource(R.drawable.table_row1);
			text_43.setBackgroundResource(R.drawable.table_row1);
			text_53.setBackgroundResource(R.drawable.table_row1);
			txt_action3.setBackgroundResource(R.drawable.table_row1);

			text_13.setTypeface(Typeface.SERIF, Typeface.BOLD);
			text_23.setTypeface(Typeface.SERIF, Typeface.BOLD);
			text_33.setTypeface(Typeface.SERIF, Typeface.BOLD);
			text_43.setTypeface(Typeface.SERIF, Typeface.BOLD);
			text_53.setTypeface(Typeface.SERIF, Typeface.BOLD);
			txt_action3.setTypeface(Typeface.SERIF, Typeface.NORMAL);
			text_13.setTextColor(Color.BLACK);
			text_23.setTextColor(Color.BLACK);
			text_33.setTextColor(Color.BLACK);
			text_43.setTextColor(Color.BLACK);
			text_53.setTextColor(Color.RED);

			// Adding Data to row
			row_values2.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			row_values2.addView(text_13);
			row_values2.addView(text_23);
			row_values2.addView(text_33);
			row_values2.addView(text_53);
			row_values2.addView(txt_action3);

			row_values2.setClickable(true);

			// Adding row to Table Layout
			dynamic_cart_details_table.addView(row_values2, new TableLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// Closed only when the whole table was built; the catch path leaves the cursor open.
			cursor_records.close();
		} catch (Exception e) {
			Log.e(table_name, "Error In Show Detail...");
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Stores the count and, once the badge exists, updates it on the UI thread so callers on other
	 * threads can use it. Zero hides the badge; any other value shows the number.
	 */
	public void updateHotCount(final int new_hot_number) {
		hot_number = new_hot_number;
		if (ui_hot == null)
			return;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (new_hot_number == 0)
					ui_hot.setVisibility(View.INVISIBLE);
				else {
					ui_hot.setVisibility(View.VISIBLE);
					ui_hot.setText(Integer.toString(new_hot_number));
				}
			}
		});
	}

	/**
	 * Creates the static handler; message what 0 recounts the cart and refreshes the badge, and
	 * other message codes are ignored. A new instance replaces the handler, so posts reach the
	 * latest screen.
	 */
	@SuppressLint("HandlerLeak")
	private void GetHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Log.v("ProdMenu", "in handler");
				switch (msg.what) {

				case 0:
					try {
						Log.v("ProdMenu",
								"in handler try " + dh.SetCartDetail1());
						updateHotCount(dh.SetCartDetail1());
					} catch (Exception e) {
						e.printStackTrace();
						Log.v("ProdMenu", "in handler try " + e.toString());
					}
					break;

				}
			}
		};
	}

	/**
	 * Builds the delivery date picker at the stored date, with date1 as the earliest day allowed.
	 * If date1 does not parse, dt stays null and getTime throws here. Other ids return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		DatePickerDialog d;
		switch (id) {
		case DATE_DIALOG_ID:
			d = new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			Date dt = null;
			try {
				dt = sdf.parse(date1);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			d.getDatePicker().setMinDate(dt.getTime());
			return d;

		}
		return null;
	}

	/**
	 * Writes the chosen date to edt_date as yyyy-MM-dd with the same padding as SetDate, using a
	 * local so the date field is left alone; GetDetails reads the text instead.
	 */
	private void displayDate() {
		String date = "";
		if (mMonth >= 0 && mMonth < 9 && mDay > 0 && mDay < 10) {
			date = String.valueOf(mYear) + "-0" + String.valueOf(mMonth + 1)
					+ "-0" + String.valueOf(mDay);
		} else if (mMonth >= 0 && mMonth < 9) {
			date = String.valueOf(mYear) + "-0" + String.valueOf(mMonth + 1)
					+ "-" + String.valueOf(mDay);
		} else if (mDay > 0 && mDay < 10) {
			date = String.valueOf(mYear) + "-" + String.valueOf(mMonth + 1)
					+ "-0" + String.valueOf(mDay);
		} else {
			date = String.valueOf(mYear) + "-" + String.valueOf(mMonth + 1)
					+ "-" + String.valueOf(mDay);
		}
		edt_date.setText(date);
	}

	/**
	 * Attaches itself to a menu action view as click and long-click listener in the constructor;
	 * subclasses supply onClick. A long press shows the hint in a toast near the view.
	 */
	abstract static class MyMenuItemStuffListener implements
			View.OnClickListener, View.OnLongClickListener {

		MyMenuItemStuffListener(View view, String hint) {
			this.view = view;
			this.hint = hint;
			view.setOnClickListener(this);
			view.setOnLongClickListener(this);
		}

		private String hint;
		private View view;

		@Override
		abstract public void onClick(View v);

		@Override
		public boolean onLongClick(View v) {
			final int[] screenPos = new int[2];
			final Rect displayFrame = new Rect();
			view.getLocationOnScreen(screenPos);
			view.getWindowVisibleDisplayFrame(displayFrame);
			final Context context = view.getContext();
			final int width = view.getWidth();
			final int height = view.getHeight();
			// Vertical centre of the view on screen, used to choose where the hint goes.
			final int midy = screenPos[1] + height / 2;
			final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			Toast cheatSheet = Toast.makeText(context, hint, Toast.LENGTH_SHORT);
			// Views in the visible frame get the toast under them, aligned with their centre: with
			// screen width 1080, left 900 and width 120, the right offset is 120. Others fall back
			// to bottom centre.
			if (midy < displayFrame.height()) {
				cheatSheet.setGravity(Gravity.TOP | Gravity.RIGHT,
						screenWidth - screenPos[0] - width / 2, height);
			} else {
				cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
						0, height);
			}
			cheatSheet.show();
			// Returning true consumes the long press, so no click follows it.
			return true;
		}
	}

	/**
	 * Listener for the result radio group: sets is_bottle_water from whichever of the yes and no
	 * buttons is checked, and leaves it unchanged when neither is.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int id = group.getId();
		switch (id) {
		case R.id.radiogroup_result:
			if (rb_yes.isChecked()) {
				is_bottle_water = true;
			} else if (rb_no.isChecked()) {
				is_bottle_water = false;
			}
			break;
		}
	}

	/**
	 * Sends the delivery date to authenticate_time.php and acts on the reply. params[0] is the
	 * date and params[1] is a tag passed on to showDialogFreeDrink. Reply "1" inserts the prepared
	 * row, "2" gives the weekday message, any other number gives the cut-off message.
	 */
	class Authentication1 extends AsyncTask<String, Integer, Float> {
		private ProgressDialog u_dialog;
		private String str_params;

		@Override
		protected void onPreExecute() {
			// Cannot be dismissed by touching outside, so the user waits for the reply.
			u_dialog = new ProgressDialog(ProductActivity.this);
			u_dialog.setMessage("Checking Time.....Please Wait");
			u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			u_dialog.setCanceledOnTouchOutside(false);
			u_dialog.show();
		}

		@Override
		protected Float doInBackground(String... params) {

			// Network call on the worker thread; the reply goes into the shared is_success field
			// for onPostExecute.
			is_success = aws
					.DownloadShortcode("authenticate_time.php?date="
							+ params[0]);
			str_params = params[1];
			return null;
		}

		@Override
		protected void onPostExecute(Float result) {
			Log.v("result::", is_success + " params1" + str_params);
			try {
				// A null or non-numeric reply throws here; the catch swallows it, so nothing is
				// inserted and no message is shown.
				if (Integer.parseInt(is_success.trim()) == 1) {
					// The insert uses the JSON built by GetDetails at click time.
					InsertData();
					if (tvStatus != null)
						tvStatus.setText(dh.SetCartDetail());
					updateHotCount(dh.SetCartDetail1());
					// The product dialog closes only after a successful check.
					dialog_product.dismiss();
					showDialogFreeDrink(str_params);
				} else if (Integer.parseInt(is_success.trim()) == 2) {
					dh.displayMessage("we are only delivering from monday to friday.  Please click on 'How It Works' menu for more information.");

				} else {
					dh.displayMessage("Sorry it's too late for same day Delivery. Our cut-off time is 10.30 am.");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Outside the try, so the progress dialog closes for every reply, including failed
			// parses.
			u_dialog.dismiss();
		}
	}

	/**
	 * Fetches a bitmap from a URL with ImageLoader on a worker thread and sets it on the given
	 * ImageView on the UI thread. The progress dialog is configured but not shown, so the dismiss
	 * in onPostExecute only runs if it is showing.
	 */
	public class ImageLoadingAsync extends AsyncTask<String, String, String> {
		ProgressDialog mProgressDialog = null;
		private Bitmap url_bitmap;
		Matrix matrix = null;
		ImageLoader img = null;
		private Bitmap rotated;
		String url_path = "";
		ImageView image;

		public ImageLoadingAsync(Context context, String image_url,
				ImageView img) {
			Log.v("sss", "in img load asyn constru");
			this.img = new ImageLoader(context);
			matrix = new Matrix();
			this.url_path = image_url;
			this.image = img;
			mProgressDialog = new ProgressDialog(context);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog
					.setMessage("Please Wait While Loading Image From Server...");
			mProgressDialog.setTitle("Loading Image");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs off the UI thread; the result is kept in a field for onPostExecute.
			url_bitmap = img.getBitmap(url_path);
			return null;
		}

		@Override
		protected void onPostExecute(String unused) {
			try {
				if (mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// a failed download leaves the image as it is
			if (url_bitmap == null)
				return;
			// A zero-degree rotation leaves the matrix as identity, so the bitmap is drawn
			// unrotated; this angle is the place to rotate it.
			matrix.postRotate(0);
			rotated = Bitmap.createBitmap(url_bitmap, 0, 0,
					url_bitmap.getWidth(), url_bitmap.getHeight(), matrix,
					false);
			image.setImageBitmap(rotated);
		}

	}

}
