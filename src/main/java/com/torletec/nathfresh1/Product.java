/*
 * Shows a product list read from the local database, chosen by the launch extra product_type:
 * "recommended", "featured", or any other text, which is used as a name query. Each row becomes a
 * UserData in the shared Controller, and the grid adapter draws those rows. showDialogProduct
 * opens a detail dialog with an image, a delivery date and a quantity spinner from 1 to 10. Adding
 * to cart first builds a one-row JSONArray through GetDetails and AddValues. Authentication1 then
 * checks the date with the server, and on reply 1 InsertData stores that array. Most state sits in
 * fields that one step writes and a later step reads, so the call order matters.
 */
package com.torletec.nathfresh1;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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
import android.widget.RadioGroup.OnCheckedChangeListener;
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

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own item-selected listener for the quantity spinner and its own click
 * listener for cart table rows. Its onClick body is empty, so those row clicks do nothing beyond
 * the Delete cells' own listeners.
 */
public class Product extends Activity implements OnItemSelectedListener,
		OnClickListener, OnCheckedChangeListener{
	/**
	 * Receives the date picked in the dialog built by onCreateDialog. It stores the year, the
	 * zero-based month and the day in the same fields SetDate fills, then rewrites edt_date
	 * through displayDate. A later GetDetails therefore sends the picked date rather than today's.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			displayDate();
		}
	};
	public static int[] Images = { R.drawable.icon_download,
		R.drawable.icon_download,  };
	private ListView list;
	private Dialog dialog_product, dialog_cart,dialog_order,dialog_free_drink;
	private TextView txtProductName, txtProductRate,txt_desc,txtAmount,txt_qnt,txt_amt,txt_date,txt_bottled,txt_pepsi,txt_solo,txt_fanta;
	public static String[] prooductName = { "Strawberry", "Mango",
			 };
	private ImageView imgProduct;
	private Spinner spQuantity;
	private Button btnAddToCart, btnPlaceOrder,btnOrder, btnCancle,btnContinue,btnLogin;
	private ArrayAdapter<String> arrayAdapter;
	/**
	 * Only DATE_DIALOG_ID has a case in onCreateDialog; any other id, including DATE_DIALOG_ID1,
	 * makes onCreateDialog return null.
	 */
	public static final int DATE_DIALOG_ID = 0,DATE_DIALOG_ID1 = 1;
	private DataHelp dh;
	private EditText edtEmail, edtPassword,edt_date,edt_qnt_bottled,edt_amt_bottled,edt_qnt_pepsi,edt_amt_pepsi,edt_qnt_solo,edt_amt_solo,edt_qnt_fanta,edt_amt_fanta;
	/**
	 * Shared cursors that several methods reassign with new queries, so a value read from cget is
	 * only valid until the next method that queries into it.
	 */
	private Cursor cget, cget1;
	private TextView txtLabel, txtODTitle, txtCDTitle,txt_drink_title;

	private RadioGroup gr_result;
	private RadioButton rb_guest, rb_register,rb_yes,rb_no;
	private AutoCompleteTextView auto_search;
	private Button btn_search;
	private ArrayList<String> autoArray;
	private CheckBox chk_no_drink;
	private CustomAdapter custNew;
	/**
	 * Set from the yes/no radio buttons in the activity-level onCheckedChanged; it stays false
	 * until one of them is checked.
	 */
	private boolean is_bottle_water;
	private RadioGroup gr_bottle_water;
	private CustomGridAdapterSweet1 customAdapter;
	private AccessWebServices aws;
	 private InternetConnectionDetector ci;
	 /**
	  * Holds the cart rows that ShowCartDetail fetches; showSearchDynamicTable closes it once the
	  * table has been drawn.
	  */
	 private Cursor cursor_records_all;
	 private TableLayout dynamic_cart_details_table,dynamic_order_details_table;
	 /**
	  * Positional values for one database row: AddValues writes slot k under the name of column k
	  * of the target table. GetDetails fills slots 0 to 16 and GetDetailsFreeDrink fills slots 0
	  * to 12. Slots beyond those keep whatever an earlier call left, and AddValues reads as many
	  * slots as the table has columns.
	  */
	 String[] tableArray = new String[50];// declare only 50 columns
		/**
		 * One-element JSON array built by AddValues and passed as text to InsertAllDetails by
		 * InsertData and InsertDataFD. A new array replaces it on each AddValues call.
		 */
		private JSONArray array;
		private Cursor c_upload;
		String CreatedBy = null;
		String CreatedTime = null;
		String UpdatedBy = null;
		String UpdatedTime = null;

		/**
		 * Local table that holds cart lines. The cart table, the badge count and the delete action
		 * all use this name.
		 */
		String table_name = "tbl_cart_detail";
		String table_name_fd = "tbl_free_drink";

		String cart_id="";
		String drink_name="";
		String amount="";
		String id = "";
		String phpid = "";
		String date = "";
		/**
		 * Every cart row built here carries order id "0".
		 */
		String order_id = "0";
		String product_id = "";
		String product_name = "";
		String product_type = "";
		String product_size = "";
		String quantity = "";
		String rate = "";
		String total_amount = "";
		String application_id = "";
		String created_time = "";
		String updated_time = "";
		String created_by = "";
		String updated_by = "";
		/**
		 * Stored as the text "false" in each new row's upload column.
		 */
		String isuplode = "false";
		/**
		 * 1 after a successful insert and 0 after a failed one; InsertData and InsertDataFD both
		 * write it.
		 */
		int inset_flag = 0;
		int update_flag = 0;
		int upload_flag = 0;
		boolean isSuccess = false;
		private int row_count = 0;
		/**
		 * Running quantity and money totals for the cart table; showSearchDynamicTable resets them
		 * to zero before summing, so redrawing does not double them.
		 */
		double total = 0,totalq=0,totala=0;
		private TextView tvStatus;
		/**
		 * Raw text reply from the date check, written in Authentication1.doInBackground and parsed
		 * as an integer in onPostExecute.
		 */
		String is_success,str_success;
		/**
		 * The application object cast to Controller; DisplayProducts fills its UserData1 list for
		 * the adapter, and showDialogProduct reads product details from it by list position.
		 */
		Controller aController=null;
		/**
		 * Unit price parsed from rate in showDialogProduct; onItemSelected multiplies it by the
		 * chosen quantity.
		 */
		private double amt=0;
		/**
		 * Formats with at most two decimals and no trailing zeros, and the US symbols force a dot
		 * separator whatever the device locale: 12.0 gives "12", 12.5 gives "12.5", 3.456 gives
		 * "3.46".
		 */
		DecimalFormat df1 ;
		private Button btn_done;
		/**
		 * date1 is day/month/year without padding and sets the picker's earliest date; todays_date
		 * is the padded year-month-day text; todays_time is hour:minute without padding, so 9:05
		 * is stored as "9:5".
		 */
		private String date1="",todays_date="",todays_time="";
		/**
		 * Date currently shown in edt_date; mMonth is zero-based as Calendar and DatePicker give
		 * it, so January is 0.
		 */
		private int mYear;
		private int mMonth;
		private int mDay;
		private int mYear1;
		private int mMonth1;
		private int mDay1;
		private int mHr,mMin;
		private String str_product_type;
		int total_selected;

		/**
		 * Static so code outside this instance can post message what 0 to refresh the cart badge.
		 * Each onCreate replaces it, so it reaches the most recently created Product.
		 */
		public static Handler handler;
		/**
		 * ui_hot is the badge text view inside the cart action view; it stays null until
		 * onCreateOptionsMenu inflates the menu.
		 */
		private int hot_number = 0;
		private TextView ui_hot = null;
		private String str_user;
		String type="";
		Matrix matrix = new Matrix();
		 Matrix savedMatrix = new Matrix();
		 PointF startPoint = new PointF();
		 PointF midPoint = new PointF();
		 float oldDist = 1f;
		 int mode = NONE;
		 // We can be in one of these 3 states  
		 static final int NONE = 0;  
		 static final int DRAG = 1;  
		 static final int ZOOM = 2;

		/**
		 * Builds the helpers and reads the greeting name, then sets up search suggestions and the
		 * product list. The handler and df1 must exist before DisplayProducts, which formats
		 * prices with df1.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.product_gridview);
			dh = new DataHelp(this);
			ci = new InternetConnectionDetector(this);
			aws=new AccessWebServices(this);
			aController=(Controller)getApplicationContext();

			// Reads only the first row of tbl_first_download. The greeting uses used_by only when
			// islogout is exactly "True"; any other value, or an empty table, gives "Guest".
			cget=dh.getAllDetails("tbl_first_download", "");
			if (cget.moveToFirst())
			{
				if(cget.getString(cget.getColumnIndex("islogout")).equals("True"))
				{
					str_user=cget.getString(cget.getColumnIndex("used_by"));
				}
				else
				{
					str_user="Guest";
				}
			}
			else
			{
				str_user="Guest";
			}
			
			getActionBar().setTitle("Hi "+str_user);
			getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.back_actionbar1));
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);
			// Installs the static handler before any other component can post a badge refresh to
			// it.
			GetHandler();
			df1 = new DecimalFormat("#.##", new java.text.DecimalFormatSymbols(java.util.Locale.US));
			try
			{
				// With no extras, getExtras() returns null and the exception is swallowed.
				// product_type then stays "" and DisplayProducts runs its name-query branch with
				// empty text.
				product_type=getIntent().getExtras().getString("product_type");
			}
			catch (Exception e1) {
			}

			list = (ListView) findViewById(R.id.list);
			txtLabel=(TextView) findViewById(R.id.txtLabel);
			txtLabel.setText(" Our Menu ");
			btn_search=(Button) findViewById(R.id.btn_search);
			auto_search=(AutoCompleteTextView) findViewById(R.id.auto_search);

			SetAdapter();

      // A non-empty search reruns DisplayProducts with the typed text. That lands in the name
      // branch unless the text is exactly "recommended" or "featured"; empty text only shows a
      // toast.
      btn_search.setOnClickListener(new OnClickListener() {

        @Override
        public void onClick(View v) {
          if (!auto_search.getText().toString().equals("")) {
            DisplayProducts(auto_search.getText().toString());
          } else {
            dh.mToast("Please Enter Product Name !!!");
          }
        }
      });
			//fetching system current time
			CurrentTime();
			//displaying products
			DisplayProducts(product_type);
		}

		/**
		 * Asks the network provider for its last known location and reads that fix's timestamp
		 * into a local variable. With no fix known, getLastKnownLocation returns null, and the
		 * resulting exception is only printed, as is a missing location permission.
		 */
		private void CurrentTime() {
			DateFormat dateFormat = new SimpleDateFormat("yyyy-mm-dd hh:mm:ss");
			try

			{
				LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				long time = location.getTime();
			} 

			catch (Exception e) 
			{

				e.printStackTrace();
			}

		}

		/**
		 * Loads every distinct product name for the search box's suggestions. A query or cursor
		 * failure is printed and leaves the box without an adapter.
		 */
		private void SetAdapter() {
			try
			{
				autoArray = new ArrayList<String>();
				autoArray.clear();
				cget=dh.getAllDistict("name", "tbl_product_detail", "");
				while (cget.moveToNext())
				{
					autoArray.add(cget.getString(0));
				}
				cget.close();
				SetToAutocompleteTextView(auto_search, autoArray);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}	
		}
		/**
		 * Threshold 1 makes suggestions appear after the first typed character; the black text
		 * keeps it readable on the light autocomplete layout.
		 */
		private void SetToAutocompleteTextView(AutoCompleteTextView editExpenseVendor,ArrayList<String> venderArray2)
		{
			@SuppressWarnings("unchecked")
			ArrayAdapter<String> vender_adapter = new ArrayAdapter(this,R.layout.autocomplete_text_view, venderArray2);
			editExpenseVendor.setAdapter(vender_adapter);
			editExpenseVendor.setTextColor(Color.BLACK);
			editExpenseVendor.setThreshold(1);
		}
/**
 * All three branches map each product row to a UserData the same way; they differ in the header
 * text, in whether the search box is hidden, and in which DataHelp query picks the rows. Each
 * branch clears the Controller list first, so repeated searches replace the list rather than
 * append to it.
 */
private void DisplayProducts(final String product_type2) {
	if(product_type2.equals("recommended"))
	{
		txtLabel.setText("Recommended Product");
		btn_search.setVisibility(View.GONE);
		auto_search.setVisibility(View.GONE);
		aController.clearUserData1();
		cget=dh.getAllDetailsByRecommended("tbl_product_detail","");
		while (cget.moveToNext())
		{
			UserData userdata = new UserData();
			// Integer.parseInt throws on a non-numeric phpid, and nothing in this method catches
			// it.
			userdata.setID(Integer.parseInt(cget.getString(cget.getColumnIndex("phpid"))));
			userdata.setName(cget.getString(cget.getColumnIndex("name")));
			userdata.setMessage(cget.getString(cget.getColumnIndex("description")));	
			// Price text goes through df1, so "12.50" is shown as "12.5".
			userdata.setAmount(df1.format(Double.parseDouble(cget.getString(cget.getColumnIndex("price")))));
			userdata.setStock(cget.getString(cget.getColumnIndex("sku")));
			userdata.setType("0");
			userdata.setImage(cget.getString(cget.getColumnIndex("image_url")));
			// A null or empty special_price becomes "0"; any other value is parsed and formatted
			// like the normal price.
			if(cget.getString(cget.getColumnIndex("special_price")) != null && !cget.getString(cget.getColumnIndex("special_price")).equals(""))
			{
				userdata.setSAmount(df1.format(Double.parseDouble(cget.getString(cget.getColumnIndex("special_price")))));
			}
			else
			{
				userdata.setSAmount("0");

			}
			// The option titles for this product go into a fresh list. The search box's adapter,
			// built earlier, keeps the list object it was given, so its suggestions are not
			// changed.
			autoArray = new ArrayList<String>();
			autoArray.clear();
			// Custom options are matched by the product's phpid; a product with none gets an empty
			// size adapter.
			cget1 = dh.getAllDetailsByProdId("tbl_custom_option", cget.getString(cget.getColumnIndex("phpid")));
			while (cget1.moveToNext()) 
			{
				autoArray.add(cget1.getString(cget1.getColumnIndex("title")));
			}
			System.out.println(""+autoArray.toString());
			arrayAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, autoArray);
			arrayAdapter
			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			userdata.setSize(arrayAdapter);
			aController.setUserData1(userdata);
		}
		Log.v(table_name, "cntrlov:" + aController.getUserDataSize1());
		// The adapter reads its rows from aController, so it must be built after the loop has
		// filled the UserData1 list.
		customAdapter = new CustomGridAdapterSweet1(Product.this,aController,"0","P");
		list.setAdapter(customAdapter);
		customAdapter.notifyDataSetChanged();
		list.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

			}
		});
	}
	else if(product_type2.equals("featured"))
	{
		txtLabel.setText("Featured Product");
		btn_search.setVisibility(View.GONE);
		auto_search.setVisibility(View.GONE);
		aController.clearUserData1();
		cget=dh.getAllDetailsByFeatured("tbl_product_detail","");
		while (cget.moveToNext())
		{
			UserData userdata = new UserData();
			userdata.setID(Integer.parseInt(cget.getString(cget.getColumnIndex("phpid"))));
			userdata.setName(cget.getString(cget.getColumnIndex("name")));
			userdata.setMessage(cget.getString(cget.getColumnIndex("description")));	
			userdata.setAmount(df1.format(Double.parseDouble(cget.getString(cget.getColumnIndex("price")))));
			userdata.setStock(cget.getString(cget.getColumnIndex("sku")));
			userdata.setType("0");
			userdata.setImage(cget.getString(cget.getColumnIndex("image_url")));
			if(cget.getString(cget.getColumnIndex("special_price")) != null && !cget.getString(cget.getColumnIndex("special_price")).equals(""))
			{
				userdata.setSAmount(df1.format(Double.parseDouble(cget.getString(cget.getColumnIndex("special_price")))));
			}
			else
			{
				userdata.setSAmount("0");

			}
			autoArray = new ArrayList<String>();
			autoArray.clear();
			cget1 = dh.getAllDetailsByProdId("tbl_custom_option", cget.getString(cget.getColumnIndex("phpid")));
			while (cget1.moveToNext()) 
			{
				autoArray.add(cget1.getString(cget1.getColumnIndex("title")));
			}
			System.out.println(""+autoArray.toString());
			arrayAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, autoArray);
			arrayAdapter
			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			userdata.setSize(arrayAdapter);
			aController.setUserData1(userdata);
		}
		Log.v(table_name, "cntrlov:" + aController.getUserDataSize1());
		customAdapter = new CustomGridAdapterSweet1(Product.this,aController,"0","P");
		list.setAdapter(customAdapter);
		customAdapter.notifyDataSetChanged();
		list.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

			}
		});
	}
	else
	{
		// For a name query only the header label is hidden; the search box stays visible so the
		// user can search again.
		txtLabel.setVisibility(View.GONE);
		aController.clearUserData1();
		// The given text is passed straight to the name query; that includes "search", sent by the
		// search menu item, and "" when no extra was supplied.
		cget=dh.getAllDetailsByName1("tbl_product_detail", product_type2);
		while (cget.moveToNext())
		{
			UserData userdata = new UserData();
			userdata.setID(Integer.parseInt(cget.getString(cget.getColumnIndex("phpid"))));
			userdata.setName(cget.getString(cget.getColumnIndex("name")));
			userdata.setMessage(cget.getString(cget.getColumnIndex("description")));	
			userdata.setAmount(df1.format(Double.parseDouble(cget.getString(cget.getColumnIndex("price")))));
			userdata.setStock(cget.getString(cget.getColumnIndex("sku")));
			userdata.setType("0");
			userdata.setImage(cget.getString(cget.getColumnIndex("image_url")));
			if(cget.getString(cget.getColumnIndex("special_price")) != null && !cget.getString(cget.getColumnIndex("special_price")).equals(""))
			{
				userdata.setSAmount(df1.format(Double.parseDouble(cget.getString(cget.getColumnIndex("special_price")))));
			}
			else
			{
				userdata.setSAmount("0");

			}
			autoArray = new ArrayList<String>();
			autoArray.clear();
			cget1 = dh.getAllDetailsByProdId("tbl_custom_option", cget.getString(cget.getColumnIndex("phpid")));
			while (cget1.moveToNext()) 
			{
				autoArray.add(cget1.getString(cget1.getColumnIndex("title")));
			}
			System.out.println(""+autoArray.toString());
			arrayAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, autoArray);
			arrayAdapter
			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			userdata.setSize(arrayAdapter);
			aController.setUserData1(userdata);
		}
		Log.v(table_name, "cntrlov:" + aController.getUserDataSize1());
		customAdapter = new CustomGridAdapterSweet1(Product.this,aController,"0","P");
		list.setAdapter(customAdapter);
		customAdapter.notifyDataSetChanged();
		list.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

			}
		});
	}
	
}
/**
 * Opens the detail dialog for the product at the given position in the Controller list. It reads
 * the price and name first, then the description and phpid from the database. Any exception in the
 * setup, such as a price that does not parse, is logged and the dialog is not shown.
 */
public void showDialogProduct(final int position)
{
	Log.v("StartOfDialogWin::", "IncomeId");
	try
	{
		rate = aController.getUserData(position).getAmount();
		// Removes every '$' before parsing: "$12.5" becomes "12.5", so amt is 12.5.
		rate=rate.replaceAll("[$]", "");
		amt=Double.parseDouble(rate);
		product_name = aController.getUserData(position).getName();

		dialog_product = new Dialog(Product.this);
		dialog_product.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_product.setContentView(R.layout.product);
		dialog_product.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		txtProductName = (TextView) dialog_product.findViewById(R.id.textProductName);
		txtProductRate=(TextView) dialog_product.findViewById(R.id.textProductRate);
		txt_desc=(TextView) dialog_product.findViewById(R.id.txt_desc);
		txtAmount=(TextView) dialog_product.findViewById(R.id.textAmount);
		imgProduct=(ImageView) dialog_product.findViewById(R.id.imageProduct);
		spQuantity=(Spinner) dialog_product.findViewById(R.id.spinnerQuantity);
		btnAddToCart=(Button) dialog_product.findViewById(R.id.btnAddToCart);
		btnPlaceOrder=(Button) dialog_product.findViewById(R.id.btnPlaceOrder);
		txt_qnt=(TextView)dialog_product.findViewById(R.id.txt_qnt);
		txt_amt=(TextView)dialog_product.findViewById(R.id.txt_amt);
		txt_date=(TextView)dialog_product.findViewById(R.id.txt_date);
		edt_date=(EditText)dialog_product.findViewById(R.id.edt_date);

		// If no row matches the ID, product_id keeps its value from an earlier product and the
		// description stays empty.
		cget=dh.getAllDetailsByID("tbl_product_detail",""+aController.getUserData(position).getID(),"");
		if(cget.moveToFirst())
		{
			product_id=cget.getString(cget.getColumnIndex("phpid"));
			txt_desc.setText(cget.getString(cget.getColumnIndex("description")));
		}
		try
		{
			new ImageLoadingAsync(Product.this,aController.getUserData(position).getImage(),imgProduct).execute();

		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// SetDate must come after edt_date is found, since its displayDate call writes into that
		// field.
		SetDate();
		// Hides the soft keyboard and opens the managed date dialog. Returning false lets the
		// EditText handle the touch as usual.
		edt_date.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

				// Activity.showDialog builds the dialog through onCreateDialog only the first time
				// for this id and reuses it after that. Its earliest selectable date is therefore
				// fixed when it is first opened.
				showDialog(DATE_DIALOG_ID);

				return false;
			}
		});

		dialog_product.show();
		txtProductName.setText(""+product_name);
		txtProductRate.setText("$" + rate);
		// The spinner reports its initial selection once laid out, so quantity becomes "1" and
		// total_amount the unit price before the user touches it.
		AdapterQuantity();
		btnAddToCart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The JSON row must be built before the date check starts, because InsertData in
				// onPostExecute only reads the prepared array. Without a connection the row is
				// still built but nothing is stored.
				GetDetails();
				if (ci.isConnectingToInternet())
				{
				// The first argument is the date from edt_date; the second is kept by the task and
				// passed to showDialogFreeDrink on success.
				new Authentication1().execute(date,"add_to_cart");
				}
				else
				{
					dh.displayMessage("Internet Connection Problem!!!");
				}
			}
		});
		btnPlaceOrder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}
	catch(Exception e)
	{
		Log.e("income Edit Error", " " + e);
		e.printStackTrace();
	}
}
/**
 * Adds up the quantity and total_amount columns of every cart row: rows (2, 10.5) and (1, 4) give
 * "Item:3 $14.5  ". A non-numeric value throws NumberFormatException. The text goes to tvStatus
 * without a null check.
 */
protected void SetCartDetail() {
	Cursor c=dh.getDataToUpload(table_name);
	int item=0;
	double amount=0;
	while (c.moveToNext())
	{
		item=item+Integer.parseInt(c.getString(c.getColumnIndex("quantity")));
		amount=amount+Double.parseDouble(c.getString(c.getColumnIndex("total_amount")));
	}
	if(c.getCount()==0)
	{
		tvStatus.setText("Item:"+item+" $"+amount+"  ");
	}
	else
	{
	tvStatus.setText("Item:"+item+" $"+amount+"  ");
	}
}

/**
 * Inflates the action bar and sets the cart badge from the stored row count. Each action view gets
 * its click behaviour from a MyMenuItemStuffListener subclass, which registers itself in its
 * constructor, so no reference needs to be kept.
 */
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	getMenuInflater().inflate(R.menu.activity_main_actions, menu);
	View menu_hotlist = menu.findItem(R.id.menu_hotlist).getActionView();
	ui_hot = (TextView) menu_hotlist.findViewById(R.id.hotlist_hot);

	updateHotCount(dh.SetCartDetail1());
	new MyMenuItemStuffListener(menu_hotlist, "Cart Items") {
		@Override
		public void onClick(View v) {
			// Opening the cart finishes this activity, so Back from the cart does not return to
			// this list.
			Intent itwo = new Intent(Product.this,CartView.class);
			startActivity(itwo);
			finish();
		}
	};

	View menu_search = menu.findItem(R.id.menu_search).getActionView();
	new MyMenuItemStuffListener(menu_search, "Cart Items") {
		@Override
		public void onClick(View v) {
			// Restarts this activity with product_type "search", which DisplayProducts treats as a
			// name query for the text "search".
			Intent itwo = new Intent(Product.this,Product.class);
			itwo.putExtra("product_type","search");
			startActivity(itwo);
			finish();
		}
	};
	View menu_call = menu.findItem(R.id.menu_call).getActionView();
	new MyMenuItemStuffListener(menu_call, "Cart Items") {
		@Override
		public void onClick(View v) {
			dh.mToast("Call Click");
			// ACTION_CALL dials at once without a confirmation screen; it needs the CALL_PHONE
			// permission, and the number comes from AccessWebServices.
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + aws.phone_number));
			startActivity(callIntent);
		}
	};
	return super.onCreateOptionsMenu(menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	case android.R.id.home:
		// The up button goes to MainActivity with is_first "no" and finishes this screen instead
		// of relying on the back stack.
		Intent itwo = new Intent(Product.this,MainActivity.class);
		itwo.putExtra("is_first","no");
		startActivity(itwo);
		finish();
		return true;
	default:
		return super.onOptionsItemSelected(item);
	}
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) { 
	switch (keyCode) { 
	case KeyEvent.KEYCODE_BACK:
		// Back is routed the same way as the up button; the super call afterwards still receives
		// the key event.
		Intent itw = new Intent(Product.this, MainActivity.class);
		itw.putExtra("is_first","no");
		startActivity(itw);
		finish();
		break;
	}          
	return super.onKeyDown(keyCode, event);
}
@Override
public boolean onPrepareOptionsMenu(Menu menu) {
	// Refreshes the badge each time the menu is prepared, so a count changed elsewhere shows when
	// the menu is redrawn.
	updateHotCount(dh.SetCartDetail1());
	return super.onPrepareOptionsMenu(menu);
}
/**
 * Attaches click and long-click handling to an action view. Subclasses supply onClick; a long
 * press shows the hint text as a toast placed near the view.
 */
abstract static class MyMenuItemStuffListener implements
		View.OnClickListener, View.OnLongClickListener {
	private String hint;
	private View view;

	MyMenuItemStuffListener(View view, String hint) {
		this.view = view;
		this.hint = hint;
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);
	}

	@Override
	abstract public void onClick(View v);

	@Override
	public boolean onLongClick(View v) {
		// Filled with the view's x and y on the whole display.
		final int[] screenPos = new int[2]; // origin is device display
		final Rect displayFrame = new Rect(); // includes decorations (e.g.
		// status bar)
		view.getLocationOnScreen(screenPos);
		view.getWindowVisibleDisplayFrame(displayFrame);

		final Context context = view.getContext();
		final int width = view.getWidth();
		final int height = view.getHeight();
		// Vertical centre of the view in screen coordinates; comparing it with the visible frame
		// height decides whether the toast goes near the top or the bottom.
		final int midy = screenPos[1] + height / 2;
		final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

		Toast cheatSheet = Toast.makeText(context, hint, Toast.LENGTH_SHORT);
		// With TOP|RIGHT gravity the x offset counts from the right edge. On a 1080-pixel-wide
		// screen, a 100-pixel view starting at x 900 gives 1080 - 900 - 50 = 130, which puts the
		// toast's right edge level with the view's centre.
		if (midy < displayFrame.height()) {
			// Show along the top; follow action buttons
			cheatSheet.setGravity(Gravity.TOP | Gravity.RIGHT, screenWidth
					- screenPos[0] - width / 2, height);
		} else {
			// Show along the bottom center
			cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, height);
		}
		cheatSheet.show();
		return true;
	}

}
/**
 * Quantities 1 to 10 as text; onItemSelected parses the chosen one back to an int.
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
 * Each call builds a new adapter and makes this activity the spinner's listener, so onItemSelected
 * handles its choices.
 */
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
		long rowId) {
	// Only the quantity spinner is handled; selections from other spinners fall through without
	// effect.
	switch (parent.getId()) 
	{
	case R.id.spinnerQuantity:
		quantity = spQuantity.getSelectedItem().toString();
		// With amt 12.5 and quantity "3", 12.5 × 3 = 37.5, formatted as "37.5" and shown as
		// "$37.5".
		total_amount = "" + df1.format(amt * Integer.parseInt(quantity));
		txtAmount.setText("$" + total_amount);
		break;

	default:
		break;
	}

}

@Override
public void onNothingSelected(AdapterView<?> parent) {

}
/**
 * Stores the prepared array in the cart table. array must already have been built by AddValues,
 * which GetDetails calls.
 */
protected void InsertData() {
	isSuccess = dh.InsertAllDetails(table_name, array.toString());
	if (isSuccess) 
	{
		inset_flag=1;
		dh.mToast("Product Added Successfuly!!!");
	}
	else
	{
		inset_flag=0;
		dh.mToast("Data Insertion Fail!!!");
	}
}
/**
 * Same insert as InsertData but for any table and without a toast; only inset_flag reports the
 * result.
 */
protected void InsertDataFD(String table) {
	isSuccess = dh.InsertAllDetails(table, array.toString());
	if (isSuccess) 
	{
		inset_flag=1;
		
	}
	else
	{
		inset_flag=0;
			
	}
}
/**
 * Slot order must match the column order of tbl_cart_detail, because AddValues pairs slot k with
 * column k. id and phpid are "0" for a new local row, and the date is whatever edt_date shows at
 * the moment.
 */
public void GetDetails() {
	id="0";
	tableArray[0] = id;
	phpid = "0";
	tableArray[1] = phpid;
	date =edt_date.getText().toString();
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
 * Same positional scheme for tbl_free_drink: thirteen slots, where slot 3 holds the cart id
 * instead of the order id.
 */
public void GetDetailsFreeDrink() {
	id="0";
	tableArray[0] = id;
	phpid = "0";
	tableArray[1] = phpid;
	date =edt_date.getText().toString();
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
 * Queries the table only to learn its column names and count. It then builds one JSON object with
 * each column name mapped to the matching tableArray slot, for example {"id":"0","phpid":"0",...}.
 * JSONObject.put with a null value removes the key, so null slots are left out. Any failure is
 * printed and leaves array empty or half built.
 */
private void AddValues(String tabl) {
	try 
	{
		array = new JSONArray();
		c_upload = dh.getAllDetails(tabl,application_id);
		JSONObject obj = new JSONObject();
		int count = c_upload.getColumnCount();
		Log.v("TotlColumn:", "" + count);
		for (int k = 0; k < count; k++) 
		{
			obj.put(c_upload.getColumnName(k), tableArray[k]);
		}
		array.put(obj);
		Log.v(tabl, "Array::" + array.toString());


	}
	catch (Exception e) 
	{
		e.printStackTrace();
	}
}
/**
 * Sets the selection fields to now, records created_time with seconds, builds the padded date text
 * and writes it into edt_date. date1 uses the same day, month and year, so the picker's earliest
 * date is today.
 */
private void SetDate() {
	final Calendar c = Calendar.getInstance();
	mYear = c.get(Calendar.YEAR);
	mMonth = c.get(Calendar.MONTH);
	mDay = c.get(Calendar.DAY_OF_MONTH);
	mHr=c.get(Calendar.HOUR_OF_DAY);
	mMin=c.get(Calendar.MINUTE);
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	created_time = df.format(c.getTime());
	todays_time=mHr+":"+mMin;
	Log.v("Time",""+todays_time);
	// Months are zero-based, so mMonth below 9 means January to September, which need a leading
	// zero: mMonth 2 and mDay 7 give month "03" and day "07". Two-digit values need no padding.
	if (mMonth >= 0 && mMonth < 9 && (mDay > 0 && mDay < 10))
	{
		date = String.valueOf(mYear) + "-0" + String.valueOf(mMonth + 1) + "-0" + String.valueOf(mDay);
	}

	else if (mMonth >= 0 && mMonth < 9)
	{
		date = String.valueOf(mYear) + "-0" + String.valueOf(mMonth + 1) + "-" + String.valueOf(mDay);
	}
	else if (mDay > 0 && mDay < 10)
	{
		date = String.valueOf(mYear) + "-" + String.valueOf(mMonth + 1) + "-0" + String.valueOf(mDay);
	}
	else
	{
		date = String.valueOf(mYear) + "-" + String.valueOf(mMonth + 1) + "-" + String.valueOf(mDay);
	}
	todays_date=date;
	date1=""+mDay+"/"+(mMonth+1)+"/"+mYear;
	displayDate();

}


public void showDialogFreeDrink(final String order)
{
}
/**
 * Builds the cart dialog, shows it, then draws the table from the cart rows. Order hands over to
 * the order dialog before closing this one.
 */
public void showDialogCart()
{
	Log.v("StartOfDialogWin::", "IncomeId");
	try
	{
		dialog_cart = new Dialog(Product.this);
		dialog_cart.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_cart.setContentView(R.layout.cart_detail);
		dialog_cart.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		dynamic_cart_details_table = (TableLayout) dialog_cart.findViewById(R.id.dynamic_cart_details_table);
		btnOrder=(Button) dialog_cart.findViewById(R.id.btnOrder);
		btnCancle=(Button) dialog_cart.findViewById(R.id.btnCancle);
		txtCDTitle=(TextView) dialog_cart.findViewById(R.id.txtCDTitle);
		
		dialog_cart.show();
		ShowCartDetail();
		

		btnOrder.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialogOrder();
				dialog_cart.dismiss();
			}
		});
		
		btnCancle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog_cart.dismiss();
			}
		});

	}
	catch(Exception e)
	{
		Log.e("income Edit Error", " " + e);
		e.printStackTrace();
	}
}

/**
 * Both radio buttons start unchecked, so Continue refuses until the user picks a type. The group
 * listener keeps type in step with the choice: "register" when that button is checked, otherwise
 * "guest".
 */
public void showDialogOrder()
{
	Log.v("StartOfDialogOrder::", "IncomeId");
	try
	{
		dialog_order = new Dialog(Product.this);
		dialog_order.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_order.setContentView(R.layout.order_details);
		dialog_order.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		btnContinue=(Button) dialog_order.findViewById(R.id.btnContinue);
		btnLogin=(Button) dialog_order.findViewById(R.id.btnLogin);
		gr_result=(RadioGroup)dialog_order.findViewById(R.id.radiogroup_result);
		rb_guest=(RadioButton) dialog_order.findViewById(R.id.r_guest);
		rb_guest.setChecked(false);
		rb_register=(RadioButton) dialog_order.findViewById(R.id.r_register);
		rb_register.setChecked(false);
		
		edtEmail=(EditText) dialog_order.findViewById(R.id.edt_email);
		edtPassword=(EditText) dialog_order.findViewById(R.id.edt_password);
		txtODTitle=(TextView) dialog_order.findViewById(R.id.txtODTitle);
		
		dialog_order.show();
		gr_result.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(rb_register.isChecked())
				{
					type="register";
				}
				else
				{
					type="guest";
				}
			}
		});
		
		btnContinue.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The user type chosen in the group is passed to ShippingDetailsNew, and this
				// activity finishes.
				if(!rb_guest.isChecked() && !rb_register.isChecked())
				{
					dh.displayMessage("Please Select User Type!!!");
				}
				else
				{
					Intent intent=new Intent(Product.this,ShippingDetailsNew.class);
					intent.putExtra("type",type);
					startActivity(intent);
					finish();
					dialog_order.dismiss();
				}
			}
		});
		
		btnLogin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any matching row in tbl_user_detail counts as a login. On success only the
				// dialog is closed; nothing is stored about the user.
				cget=dh.getLoginDetails("tbl_user_detail", edtEmail.getText().toString(), edtPassword.getText().toString(), application_id);
				if(cget.moveToFirst())
				{
					dh.mToast("Login Successful!!!");
					dialog_order.dismiss();
				}
				else
				{
					dh.mToast("Authentication Fail!!!");
				}
			}
		});
		

	}
	catch(Exception e)
	{
		Log.e("income Edit Error", " " + e);
		e.printStackTrace();
	}
}
/**
 * Redraws the table only when the cart has at least one row; with none, the table is left as it
 * is.
 */
private void ShowCartDetail() {
	try 
	{
		Log.v(table_name, "in show detail");
		cursor_records_all = dh.getDataToUpload(table_name);
		if (cursor_records_all.getCount() > 0) 
		{
			showSearchDynamicTable(cursor_records_all);
		}
	
	} 
	catch (Exception e) 
	{
		e.printStackTrace();
	}
}
/**
 * Rebuilds the whole cart table. The layout is a header row, one row per cursor row, then Total,
 * Shipping and Order Total rows. Column weights 0.5, 1.8, 0.8, 0.8, 0.9 and 1 are repeated on
 * every row so the cells line up.
 */
public void showSearchDynamicTable(Cursor cursor_records) {
	Log.v(table_name, "in display details");
	row_count = 0;
	totalq=0;totala=0;
	// Clears the rows from the previous draw so a redraw after a delete does not stack tables.
	dynamic_cart_details_table.removeAllViewsInLayout();
	TextView text_1 = new TextView(this);
	TextView text_2 = new TextView(this);
	TextView text_3 = new TextView(this);
	TextView text_4 = new TextView(this);
	TextView text_5 = new TextView(this);
	TextView txt_action = new TextView(this);

	TableRow row_heading = new TableRow(this);
	row_heading.setLayoutParams(new TableRow.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
//***************************  heading rows **************************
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

	text_1.setLayoutParams(new TableRow.LayoutParams(0,
			LayoutParams.MATCH_PARENT, .5f));
	text_2.setLayoutParams(new TableRow.LayoutParams(0,
			LayoutParams.MATCH_PARENT, 1.8f));
	text_3.setLayoutParams(new TableRow.LayoutParams(0,
			LayoutParams.MATCH_PARENT, .8f));
	text_4.setLayoutParams(new TableRow.LayoutParams(0,
			LayoutParams.MATCH_PARENT, .8f));
	text_5.setLayoutParams(new TableRow.LayoutParams(0,
			LayoutParams.MATCH_PARENT, .9f));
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
//******************end heading row**************************************

	row_heading.addView(text_1);
	row_heading.addView(text_2);
	row_heading.addView(text_3);
	row_heading.addView(text_4);
	row_heading.addView(text_5);
	row_heading.addView(txt_action);
	
    dynamic_cart_details_table.addView(row_heading);
	
//**************** while starts*******************************************************************************************************************************	
	try 
	{
		// index 0 stays unused, rows are numbered from 1
		final String[] all_income_id = new String[cursor_records.getCount() + 1];
		// Each table row gets its running number as view id and stores the cart row's first column
		// at that index. The Delete listener can then find the matching row key from the row it
		// belongs to.
		while (cursor_records.moveToNext()) 
		{
			Log.v(table_name, "in display details while");
			row_count++;
			all_income_id[row_count] = cursor_records.getString(0);

			final TableRow row_values = new TableRow(this);

			TextView text_11 = new TextView(this);
			TextView text_21 = new TextView(this);
			TextView text_31 = new TextView(this);
			TextView text_41 = new TextView(this);
			TextView text_51 = new TextView(this);
			TextView txt_action1 = new TextView(this);

			row_values.setId(row_count); 

			txt_action1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Deletes by the stored key, refreshes the badge, then re-queries and redraws
					// the table, so the totals are recomputed.
					dh.deleteAllById(table_name,
							all_income_id[row_values.getId()]);
					if (tvStatus != null)
						tvStatus.setText(dh.SetCartDetail());
					updateHotCount(dh.SetCartDetail1());
					ShowCartDetail();
				}
			});
			row_values.setOnClickListener(this);

			text_11.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, .5f));
			text_21.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.8f));	

			text_31.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, .8f));	
			text_41.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, .8f));	
			text_51.setLayoutParams(new TableRow.LayoutParams(0,
					LayoutParams.MATCH_PARENT, .9f));	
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
			
			text_11.setText(("" + row_count));
			text_21.setText(cursor_records.getString(cursor_records.getColumnIndex("product_name")));
			text_31.setText(cursor_records.getString(cursor_records.getColumnIndex("rate")));
			text_41.setText(cursor_records.getString(cursor_records.getColumnIndex("quantity")));
			text_51.setText(cursor_records.getString(cursor_records.getColumnIndex("total_amount")));

			// Quantity must be an integer and total_amount a decimal; either failing to parse ends
			// the loop in the catch below.
			totalq=totalq+Integer.parseInt(cursor_records.getString(cursor_records.getColumnIndex("quantity")));
			totala=totala+Double.parseDouble(cursor_records.getString(cursor_records.getColumnIndex("total_amount")));

			// Rows alternate backgrounds, with even numbers on table_row1 and odd numbers on
			// table_row2, starting with row 1 on table_row2.
			if (row_count % 2 == 0) 
			{
				text_11.setBackgroundResource(R.drawable.table_row1);
				text_21.setBackgroundResource(R.drawable.table_row1);
				text_31.setBackgroundResource(R.drawable.table_row1);
				text_41.setBackgroundResource(R.drawable.table_row1);
				text_51.setBackgroundResource(R.drawable.table_row1);
				txt_action1.setBackgroundResource(R.drawable.table_row1);
			} 
			else 
			{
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

			
			row_values.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

			row_values.addView(text_11);
			row_values.addView(text_21);
			row_values.addView(text_31);
			row_values.addView(text_41);
			row_values.addView(text_51);
			row_values.addView(txt_action1);

			row_values.setClickable(true);
			dynamic_cart_details_table.addView(row_values,
					new TableLayout.LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.WRAP_CONTENT));

		}
	
	//Total Row
	
	final TableRow row_values = new TableRow(this);
	
	final TextView text_11 = new TextView(this);
	final TextView text_21 = new TextView(this);
	final TextView text_31 = new TextView(this);
	final TextView text_41 = new TextView(this);
	final TextView text_51 = new TextView(this);
	final TextView txt_action1 = new TextView(this);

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

	text_11.setLayoutParams(new TableRow.LayoutParams(0,
			LayoutParams.MATCH_PARENT, .5f));
	text_21.setLayoutParams(new TableRow.LayoutParams(0,
			LayoutParams.MATCH_PARENT, 1.8f));	

	text_31.setLayoutParams(new TableRow.LayoutParams(0,
			LayoutParams.MATCH_PARENT, .8f));	
	text_41.setLayoutParams(new TableRow.LayoutParams(0,
			LayoutParams.MATCH_PARENT, .8f));	
	text_51.setLayoutParams(new TableRow.LayoutParams(0,
			LayoutParams.MATCH_PARENT, .9f));	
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
	
	text_11.setText(("" ));
	text_21.setText(("" ));
	text_31.setText(("Total"));
	text_41.setText((""+totalq));
	text_51.setText(("" +totala));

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

	row_values.setLayoutParams(new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

	row_values.addView(text_11);
	row_values.addView(text_21);
	row_values.addView(text_31);
	row_values.addView(text_41);
	row_values.addView(text_51);
	row_values.addView(txt_action1);

	row_values.setClickable(true);
	dynamic_cart_details_table.addView(row_values,
			new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));

	//Shipping Row
	
	final TableRow row_values1 = new TableRow(this);
	
	final TextView text_12 = new TextView(this);
	final TextView text_22 = new TextView(this);
	final TextView text_32 = new TextView(this);
	final TextView text_42 = new TextView(this);
	final TextView text_52 = new TextView(this);
	final TextView txt_action2 = new TextView(this);

	row_values1.setId(row_count); 

	txt_action2.setOnClickListener(new OnClickListener() {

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
			LayoutParams.MATCH_PARENT, .5f));
	text_22.setLayoutParams(new TableRow.LayoutParams(0,
			LayoutParams.MATCH_PARENT, 1.8f));	

	// The label cell takes weight 1.6, the sum of the Rate and Qnt weights, and no Qnt cell is
	// added. The shipping text therefore still lines up with the Total column.
	text_32.setLayoutParams(new TableRow.LayoutParams(0,
			LayoutParams.MATCH_PARENT, 1.6f));	
	text_52.setLayoutParams(new TableRow.LayoutParams(0,
			LayoutParams.MATCH_PARENT, .9f));	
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
	
	text_12.setText(("" ));
	text_22.setText(("" ));
	text_32.setText(("Shipping"));
	text_52.setText(("Free" ));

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
	

	row_values1.setLayoutParams(new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

	row_values1.addView(text_12);
	row_values1.addView(text_22);
	row_values1.addView(text_32);
	row_values1.addView(text_52);
	row_values1.addView(txt_action2);

	row_values1.setClickable(true);
	dynamic_cart_details_table.addView(row_values1,
			new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
	
	
	//Order Total Row
	
	final TableRow row_values2 = new TableRow(this);
	
	final TextView text_13 = new TextView(this);
	final TextView text_23 = new TextView(this);
	final TextView text_33 = new TextView(this);
	final TextView text_43 = new TextView(this);
	final TextView text_53 = new TextView(this);
	final TextView txt_action3 = new TextView(this);

	row_values2.setId(row_count); 

	txt_action3.setOnClickListener(new OnClickListener() {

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
			LayoutParams.MATCH_PARENT, .5f));
	text_23.setLayoutParams(new TableRow.LayoutParams(0,
			LayoutParams.MATCH_PARENT, 1.8f));	

	text_33.setLayoutParams(new TableRow.LayoutParams(0,
			LayoutParams.MATCH_PARENT, 1.6f));	
	text_53.setLayoutParams(new TableRow.LayoutParams(0,
			LayoutParams.MATCH_PARENT, .9f));	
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
	
	text_13.setText(("" ));
	text_23.setText(("" ));
	text_33.setText(("Order Total"));
	// The order total equals the item total, since shipping is shown as free.
	text_53.setText((""+totala ));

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

	row_values2.setLayoutParams(new LinearLayout.LayoutParams(
			LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

	row_values2.addView(text_13);
	row_values2.addView(text_23);
	row_values2.addView(text_33);
	row_values2.addView(text_53);
	row_values2.addView(txt_action3);

	row_values2.setClickable(true);
	dynamic_cart_details_table.addView(row_values2,
			new TableLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
	
	// Closed only on the normal path; an exception above skips this call.
	cursor_records.close();
	}

	catch (Exception e1) 
	{
		Log.e(table_name, "Error In Show Detail...");
		e1.printStackTrace();

	}
}

/**
 * Records the count and, once the badge view exists, updates it on the UI thread, so the handler
 * or a background task can call this. Zero hides the badge with INVISIBLE, which keeps its space
 * in the action view.
 */
public void updateHotCount(final int new_hot_number) 
{
	hot_number = new_hot_number;
	if (ui_hot == null) 
		return;
	runOnUiThread(new Runnable() 
	{
		@Override
		public void run() 
		{
			if (new_hot_number == 0){
				ui_hot.setVisibility(View.INVISIBLE);
			}
			else
			{
				ui_hot.setVisibility(View.VISIBLE);
				ui_hot.setText(Integer.toString(new_hot_number));
			}
		}
	});
}
@Override
public void onClick(View v) {
	
}
/**
 * Created in onCreate on the main thread, so messages run there. Message what 0 re-reads the cart
 * count into the badge; other values are ignored.
 */
private void GetHandler() {
	handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.v("ProdMenu", "in handler");
			switch (msg.what) {
			case 0:

				try {
					Log.v("ProdMenu", "in handler try " + dh.SetCartDetail1());
					
					updateHotCount(dh.SetCartDetail1());
				} 
				catch (Exception e) {
					e.printStackTrace();
					Log.v("ProdMenu", "in handler try " + e.toString());
				}
				break;
			}

		}

	};
}
/**
 * Builds the managed date dialog starting at the selected date. Its earliest date is parsed from
 * date1, which sets it to midnight of that day, so that day stays selectable and earlier days are
 * disabled.
 */
@Override
protected Dialog onCreateDialog(int id) {
	switch (id) {
	case DATE_DIALOG_ID:
		DatePickerDialog d = new DatePickerDialog(this, mDateSetListener,
				mYear, mMonth, mDay);
		final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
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
 * Uses the same padding rules as SetDate: mMonth 10 and mDay 3 give month "11" and day "03".
 * edt_date must already have been found in the product dialog.
 */
private void displayDate() 
{
	String date_selected="";
	if (mMonth >= 0 && mMonth < 9 && (mDay > 0 && mDay < 10)) 
	{
		date_selected = String.valueOf(mYear) + "-0"+ String.valueOf(mMonth + 1) + "-0" + String.valueOf(mDay);
	}

	else if (mMonth >= 0 && mMonth < 9) 
	{
		date_selected = String.valueOf(mYear) + "-0"+ String.valueOf(mMonth + 1) + "-" + String.valueOf(mDay);
	} 
	else if (mDay > 0 && mDay < 10) 
	{
		date_selected = String.valueOf(mYear) + "-"+ String.valueOf(mMonth + 1) + "-0" + String.valueOf(mDay);
	} 
	else 
	{
		date_selected = String.valueOf(mYear) + "-"+ String.valueOf(mMonth + 1) + "-"+ String.valueOf(mDay);
	}
	edt_date.setText(""+date_selected);
}
/**
 * Reacts only to the group whose id is radiogroup_result, setting is_bottle_water from the yes and
 * no buttons; with neither checked, the flag keeps its value.
 */
@Override
public void onCheckedChanged(RadioGroup group, int checkedId) {
	
	// id of the radio group that changed
	int selectedId = group.getId();
	switch(selectedId)
	{
	case R.id.radiogroup_result:
		if (rb_yes.isChecked()) 
		{
			is_bottle_water=true; 
		}
		else if (rb_no.isChecked())
		{
			is_bottle_water=false;
		}
	break;
	}
}
/**
 * Asks the server whether the chosen date can still be served, showing a non-cancellable spinner
 * meanwhile. doInBackground returns null; the result travels through is_success.
 */
class Authentication1 extends AsyncTask<String, Integer, Float>
{
	private String str_params;
	private ProgressDialog u_dialog;

	@Override
	protected void onPreExecute() 
	{
		u_dialog=new ProgressDialog(Product.this);
		u_dialog.setMessage("Checking Time.....Please Wait");
		u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		u_dialog.setCanceledOnTouchOutside(false);
		u_dialog.show();
		
	}
	@Override
	protected Float doInBackground(String... params) 
	{
		// The date text is appended to the query string as it is.
		is_success=aws.DownloadShortcode("authenticate_time.php?date="+params[0]);
		str_params=params[1];
		return null;
	}
	
	@Override
	protected void onPostExecute(Float result) 
	{
		Log.v("result::", is_success+" params1"+str_params);	
		try 
		{
			
			// Reply 1 stores the prepared cart row, refreshes the badge and closes the product
			// dialog. Reply 2 gives the weekday message; any other number gives the cut-off
			// message. A null or non-numeric reply throws here and only a stack trace is printed.
			if(Integer.parseInt(is_success.trim())==1)
			{
				InsertData();
				if (tvStatus != null)
					tvStatus.setText(dh.SetCartDetail());
				updateHotCount(dh.SetCartDetail1());
				dialog_product.dismiss();
				showDialogFreeDrink(str_params);
			}
			else if(Integer.parseInt(is_success.trim())==2)
			{
				dh.displayMessage("we are only delivering from monday to friday.  Please click on 'How It Works' menu for more information.");
			}
			else
			{
				dh.displayMessage("Sorry it's too late for same day Delivery. Our cut-off time is 10.30 am.");
			}

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		// Outside the try, so the progress dialog closes whatever the reply was.
		u_dialog.dismiss();
		
	}
	
}
/**
 * Downloads one product image off the UI thread through ImageLoader and puts it into the given
 * ImageView. The progress dialog is set up here and dismissed afterwards only if it is showing.
 */
public class ImageLoadingAsync extends AsyncTask<String, String, String> {
    
	ProgressDialog mProgressDialog=null;
	Matrix matrix=null;
	ImageLoader img=null;
    String url_path="";
    ImageView image;
    private Bitmap url_bitmap;
    private Bitmap rotated;
    public ImageLoadingAsync(Context context, String image_url, ImageView image)
    {
    	Log.v("sss", "in img load asyn constru");
    	img=new ImageLoader(context);
    	matrix=new Matrix();
    	url_path=image_url;
    	this.image=image;
    	mProgressDialog=new ProgressDialog(context);
    }
    @Override  
    protected void onPreExecute() {
        super.onPreExecute();

        mProgressDialog.setMessage("Please Wait While Loading Image From Server...");
        mProgressDialog.setTitle("Loading Image");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCanceledOnTouchOutside(false);
    }

    @Override  
    protected String doInBackground(String... params) {
    	// Runs on the background thread; only onPostExecute touches the view, since views may be
    	// changed only on the UI thread.
    	url_bitmap=img.getBitmap(url_path);
        return null;
    }

    @Override
    protected void onPostExecute(String unused) {
        try
        {
            if(mProgressDialog.isShowing())
            	mProgressDialog.dismiss();
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        // a failed download leaves the image as it is
        if (url_bitmap == null)
        	return;
        // A zero-degree rotation leaves the matrix as identity, so the bitmap drawn has the
        // source's orientation and size.
        matrix.postRotate(0);
        rotated = Bitmap.createBitmap(url_bitmap, 0, 0, url_bitmap.getWidth(), url_bitmap.getHeight(), matrix, false);

        image.setImageBitmap(rotated);
    	
    }
} 
}
