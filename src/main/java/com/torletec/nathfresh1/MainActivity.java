/*
 * Runs the app's main screen and decides who it greets from the first row of tbl_first_download:
 * "Guest" unless the islogout column reads "True". Unless it is started with the extra is_first
 * set to "no", it starts DownloadThreadBack to refresh local tables in the background. It builds
 * an expandable navigation drawer whose shop group lists categories with product counts, and
 * routes drawer taps through displayView into frame_container. Action-bar views open the cart,
 * search or a phone call, and a cart dialog rebuilds a table with totals from tbl_cart_detail.
 * Cursor and cart fields are shared across methods, and the download's onPostExecute calls
 * SliderMenu again so the drawer reflects the new data.
 */
package com.torletec.nathfresh1;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.torletec.nathfresh.adapter.NavDrawerListAdapter;
import com.torletec.nathfresh.adapter.NewAdapter;
import com.torletec.nathfresh.fragments.ContactFragment;
import com.torletec.nathfresh.fragments.HomeFragmentNew;
import com.torletec.nathfresh.fragments.MyAccountFragment;
import com.torletec.nathfresh.fragments.MyOrdersFragment;
import com.torletec.nathfresh.fragments.NotificationFragment;
import com.torletec.nathfresh.fragments.ShopFragmentChild;
import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.model.InternetConnectionDetector;
import com.torletec.nathfresh.model.NavDrawerItem;
import com.torletec.nathfresh.util.ACU;
import com.torletec.nathfresh.util.BU;
import com.torletec.nathfresh.util.DTU;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity implements OnClickListener, LocationListener {
	
	/**
	 * Both thresholds are passed to requestLocationUpdates in getLocation; zero distance and zero
	 * time ask the provider for updates with no minimum spacing between them.
	 */
	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;
	// The minimum time between updates in milliseconds
	private static long MIN_TIME_BW_UPDATES = 0;
	private DrawerLayout mDrawerLayout;
	private ExpandableListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private String[] navMenuTitles,category;
	private TypedArray navMenuIcons;
	/**
	 * GetDetails writes indices 0 to 10 and AddValues reads index k for column k of the queried
	 * table, so the write order must follow that table's column order; any slot GetDetails does
	 * not write stays null.
	 */
	String[] tableArray = new String[50];
	private ArrayList<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter adapter;
	Location location; // location
	private Location loc;
	private InternetConnectionDetector ci;
	private AccessWebServices aws;
	private DataHelp dh;
	/**
	 * cget is reassigned by onCreate, SliderMenu, UpdateCart and the background download, so
	 * anything read from it holds only until the next of these runs.
	 */
	private Cursor c, c_upload,cursor_records_all,cget,cget1;
	String CreatedBy = null, CreatedTime = null, UpdatedBy = null, UpdatedTime = null;
	private JSONArray array;
	/**
	 * table_name is the cart table read by the cart dialog, and table_cust_details is the target
	 * of GetDetails, AddValues and InsertData.
	 */
	String table_name = "tbl_cart_detail",table_cust_details="tbl_customer_detail";
	private CartDetailDialog cdd;
	private TextView tvStatus;
	private Button btnCancle, btnOrder,btn_submit;
	private TextView txtCDTitle, txtODTitle;
	private TableLayout dynamic_cart_details_table,dynamic_order_details_table;
	private Button btnContinue, btnLogin;
	private EditText edtEmail, edtPassword, edt_email, edt_password, edt_cpassword, edt_first_name, edt_last_name,edtSecurityKey;
	private TextView txt_registration,txtLabel;
	private Dialog dialog_cart, dialog_order, dialog_register;
	private RadioGroup gr_result;
	private RadioButton rb_guest, rb_register;
	/**
	 * UpdateCart overwrites id, date, quantity, created_time and the product fields for each cart
	 * row it reprices; isuplode is copied into tableArray[10] by GetDetails.
	 */
	String id = "", phpid = "", date = "", order_id = "0", product_id = "", product_name = "", product_type = "", product_size = "", quantity = "", rate = "",
			total_amount = "", application_id = "", created_time = "", updated_time = "", created_by = "", updated_by = "", isuplode = "false";
	/**
	 * GetDetails fills CUST_CELL_NO from edtPassword and CUST_NAME from edtEmail; the other
	 * customer fields keep their empty-string starting values.
	 */
	String id1 = "", phpid1 = "", CUST_CELL_NO = "", CUST_NAME = "", CUST_ADDRESS = "", CUST_STATUS = "", DEL_UNIT = "", DEL_AREA = "", INFO_SOURCE = "",
			CUST_ADD_DATE = "";
	/**
	 * InsertData sets inset_flag to 1 when the insert reports success and to 0 otherwise; the
	 * other two flags are not written here.
	 */
	int inset_flag = 0, update_flag = 0, upload_flag = 0;
	/**
	 * isSuccess1 is written by Authentication.doInBackground and read in its onPostExecute, which
	 * runs after the background step finishes.
	 */
	boolean isSuccess = false, isSuccess1 = false;
	String username = "", password = "", nice_name = "", email = "", display_name = "", status = "", security_key = "";
	boolean isGPSEnabled = false, isNetworkEnabled = false, canGetLocation = false, iswifiEnabled = false;
	/**
	 * Both stay 0.0 until getLocation finds a last-known location, and Authentication appends
	 * whatever values they hold to its request path.
	 */
	double latitude = 0.0, longitude = 0.0;
	int final_level = 0;
	protected LocationManager locationManager;
	private static WifiManager wifiManager;
	private Collection<Integer> navIcon;
	private static String location_provider;
	String str_success;
	/**
	 * showSearchDynamicTable resets row_count, totalq and totala before each rebuild, so the
	 * totals always describe only the rows currently shown.
	 */
	private int row_count = 0, total = 0, totalq = 0, totala = 0, hot_number = 0,prod_count=0;
	/**
	 * Null until onCreateOptionsMenu inflates the menu; updateHotCount dereferences it, so a call
	 * made before then throws, and onResume's catch absorbs that.
	 */
	private TextView ui_hot = null;
	private TextView ui_hot1;
	private int d_count = 0;
	private String type;
	Context context;
	private int l_count;
	private String str_islogout;
	private int sd_count;
	private int sl_count;
	private int fd_count;
	private int sud_count;
	private int sul_count;
	/**
	 * Formats with at most two decimals and always a dot separator, because of the US symbols:
	 * 12.5 × 3 gives "37.5", 2.0 × 3 gives "6", and 10 ÷ 3 gives "3.33".
	 */
	DecimalFormat df1;
	String str_user,cust_id;
	private String str_emailid;
	
	@Override
	protected void onResume()
	{
	    // Both values are fetched again on every resume, so cart changes made on other screens
	    // appear here; any exception is printed and super.onResume still runs.
	    try {
	    	tvStatus.setText(dh.SetCartDetail());
	    	updateHotCount(dh.SetCartDetail1());
		} 
	    catch (Exception e) 
	    {
			e.printStackTrace();
		}
	    super.onResume();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		df1 = new DecimalFormat("#.##", new java.text.DecimalFormatSymbols(java.util.Locale.US));
		context=MainActivity.this;
		dh = new DataHelp(this);
		ci = new InternetConnectionDetector(this);
		aws = new AccessWebServices(this);
		cdd = new CartDetailDialog(this);
		// Only the first row counts. When islogout equals "True", the greeting uses used_by and
		// str_emailid takes user_name. Any other value, or an empty table, gives "Guest" and
		// leaves str_emailid null.
		cget=dh.getAllDetails("tbl_first_download", "");
		if (cget.moveToFirst())
		{
			if(!cget.getString(cget.getColumnIndex("islogout")).equals("True")){
				str_user="Guest";
			}
			else{
				str_user=cget.getString(cget.getColumnIndex("used_by"));
				str_emailid=cget.getString(cget.getColumnIndex("user_name"));
			}
		}
		else{
			str_user="Guest";
		}
		// When the activity is launched without extras, getExtras() returns null and the call
		// throws, so the catch starts the download anyway. The download is skipped only when
		// is_first is exactly "no", as set by the in-app restarts.
		try{
			if(!getIntent().getExtras().getString("is_first").equals("no")){
				DownloadDataBack(savedInstanceState);		
			}
		}
		catch(Exception e){
			e.printStackTrace();
			DownloadDataBack(savedInstanceState); 
		}
		// The drawer is first built from the current local tables;
		// DownloadThreadBack.onPostExecute calls SliderMenu again once the new data is stored.
		SliderMenu(savedInstanceState);
	}
	
	/**
	 * Builds the action bar, the top-level drawer groups and the child lists, then wires the
	 * toggle and the click listeners. It is safe to call again because every list and adapter is
	 * created anew.
	 */
	public void SliderMenu(Bundle savedInstanceState){
		try{
			cget=dh .getAllDetails("tbl_product_detail1", "");
			prod_count=cget.getCount();
		}
		catch(Exception e){
			prod_count=0;
			e.printStackTrace();
		}
		getActionBar().setTitle("Hi "+str_user);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.back_actionbar1));
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		category = getResources().getStringArray(R.array.category);
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ExpandableListView) findViewById(R.id.list_slidermenu);
		// Important To remove the arrow
		mDrawerList.setGroupIndicator(null);
		navDrawerItems = new ArrayList<NavDrawerItem>();
		// Group positions must match the cases in displayView. Positions 0 to 3 are always
		// present. A guest gets one more group, titled navMenuTitles[7], at position 4, which
		// displayView opens as MyAccountFragment. A signed-in user gets titles 4, 5 and 6 at
		// positions 4 to 6, the last of which logs out.
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1),false,"20"));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(5, -1)));
		if(str_user.equals("Guest")){
			navDrawerItems.add(new NavDrawerItem(navMenuTitles[7],navMenuIcons.getResourceId(4, -1)));
		}
		else{
			navDrawerItems.add(new NavDrawerItem(navMenuTitles[4],navMenuIcons.getResourceId(4, -1)));
			navDrawerItems.add(new NavDrawerItem(navMenuTitles[5],navMenuIcons.getResourceId(5, -1)));
			navDrawerItems.add(new NavDrawerItem(navMenuTitles[6],navMenuIcons.getResourceId(6, -1)));
		}
		// Recycling must come after the last getResourceId call, because the typed array cannot be
		// read once it has been recycled.
		navMenuIcons.recycle();
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
		try {
			ArrayList<Object>childItem=new ArrayList<Object>();
			ArrayList<NavDrawerItem> navDrawerItems1 = new ArrayList<NavDrawerItem>();	
			// For each category, the whole product table is queried and scanned again, counting
			// products whose category string contains the category's phpid wrapped in commas. With
			// a product category of ",3,17,", categories 3 and 17 each count it, but 1 and 7 do
			// not.
			cget=dh.getAllDetails("tbl_category_detail", "");
			while(cget.moveToNext()){
				cget1=dh.getAllDetails("tbl_product_detail", "");
				l_count=0;
				while(cget1.moveToNext()){
					if(cget1.getString(cget1.getColumnIndex("category")).contains(","+cget.getString(cget.getColumnIndex("phpid"))+",")){
						l_count=l_count+1;
					}
				}
				navDrawerItems1.add(new NavDrawerItem("  "+cget.getString(cget.getColumnIndex("name")),R.drawable.arrow,true,""+l_count));
			}
			// childItem is indexed by group position. Only group 1, the shop group, gets the
			// category list; every other slot shares one empty list, and the eight slots cover the
			// at most seven groups built above.
			ArrayList<NavDrawerItem> navDrawerItems4 = new ArrayList<NavDrawerItem>();
			childItem.add(navDrawerItems4);
			childItem.add(navDrawerItems1);
			childItem.add(navDrawerItems4);
			childItem.add(navDrawerItems4);
			childItem.add(navDrawerItems4);
			childItem.add(navDrawerItems4);
			childItem.add(navDrawerItems4);
			childItem.add(navDrawerItems4);
			
			mDrawerList.setAdapter(new NewAdapter(getApplicationContext(),
					navDrawerItems, childItem));
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);
			getActionBar().setLogo(R.drawable.icon_blank);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Opening or closing the drawer calls invalidateOptionsMenu, which runs
		// onPrepareOptionsMenu again.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.icon_drawer, R.string.app_name,
				R.string.app_name)
		{
			public void onDrawerClosed(View view)
			{
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView)
			{
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// On a fresh start the home fragment is shown. When the activity is recreated, the
		// FragmentManager restores the fragment that was showing, so nothing is replaced.
		if (savedInstanceState == null)
		{
			try {
				displayView(0,0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Tapping group 1 only highlights it; returning false lets the list expand or collapse it
		// to show categories. Every other group opens its screen at once through displayView with
		// child 0.
		mDrawerList.setOnGroupClickListener(new OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {
				if(groupPosition==1){
					mDrawerList.setItemChecked(groupPosition, true);
					mDrawerList.setSelection(groupPosition);
				}
				else{
					displayView(groupPosition,0);	
				}
				
				return false;
			}
		});
		// Only group 1 has children, so childPosition is the index of the tapped category in the
		// category cursor's order, and it is passed on to ShopFragmentChild.
		mDrawerList.setOnChildClickListener(new OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,int groupPosition, int childPosition, long id) {
				Log.v("mainact","item click"+childPosition);
				displayView(groupPosition,childPosition);
				return false;
			}
		});
		// This replaces the SlideMenuClickListener set earlier in this method; taps on groups and
		// children are handled by the two listeners above.
		mDrawerList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				
			}
		});
	}
	
	/**
	 * Each action view gets its own MyMenuItemStuffListener, whose constructor registers both
	 * click handlers. The badge is refreshed here because ui_hot only exists once this menu has
	 * been inflated.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		View menu_hotlist = menu.findItem(R.id.menu_hotlist).getActionView();
		ui_hot = (TextView) menu_hotlist.findViewById(R.id.hotlist_hot);
    	updateHotCount(dh.SetCartDetail1());
		// Opening the cart or the search screen finishes this activity, so going back from there
		// does not return to this instance.
		new MyMenuItemStuffListener(menu_hotlist, "Cart Items") {
            @Override public void onClick(View v) 
            {
            	Intent itwo=new Intent(MainActivity.this, CartView.class);
        		startActivity(itwo);
        		MainActivity.this.finish();                		
            }
        };
        
        
        View menu_search = menu.findItem(R.id.menu_search).getActionView();
		new MyMenuItemStuffListener(menu_search, "Cart Items") {
            @Override public void onClick(View v) 
            {
            	Intent itwo=new Intent(MainActivity.this,Product.class);
        		itwo.putExtra("product_type", "search");
        		startActivity(itwo);
        		MainActivity.this.finish();                		
            }   
        };

	
        
        View menu_call = menu.findItem(R.id.menu_call).getActionView();       
		new MyMenuItemStuffListener(menu_call, "Cart Items") {
            @Override public void onClick(View v) 
            {
            	dh.mToast("Call Click");
            	Intent callIntent = new Intent(Intent.ACTION_CALL);
            	// ACTION_CALL dials aws.phone_number directly instead of opening the dialer, which
            	// on Android requires the CALL_PHONE permission.
            	callIntent.setData(Uri.parse("tel:"+aws.phone_number));
            	startActivity(callIntent);
            }   
        };

        return super.onCreateOptionsMenu(menu);
    }
	
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	  // The drawer toggle gets the first chance at the home tap. Only when it does not consume the
	  // tap does the home case restart this activity with is_first "no", which skips the download.
	  if (mDrawerToggle.onOptionsItemSelected(item)) {
	   return true;
	  }
	  switch (item.getItemId()) {
			case android.R.id.home:
				Intent itwo = new Intent(MainActivity.this, MainActivity.class);
				itwo.putExtra("is_first","no");
				startActivity(itwo);
				MainActivity.this.finish();
				break;
			default:
				return super.onOptionsItemSelected(item);
			}
	  return true;
	 }
	 
	/**
	 * Always returning true keeps the menu shown after the drawer calls invalidateOptionsMenu.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
	return true;
	}
	
	private class SlideMenuClickListener implements
			OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{
			// display view for selected nav drawer item
			displayView(position,0);
		}
	}
	
	/**
	 * Positions 0 to 5 each build one fragment, and position 1 passes the tapped category index
	 * on. Position 6 writes "False" into the first-download row, which onCreate reads as a guest,
	 * and then restarts without a download. Because no fragment is built for 6 or for unknown
	 * positions, the error log branch runs for them.
	 */
	private void displayView(int position,int childPosition)
	{
		Fragment fragment = null;
		switch (position)
		{
		case 0:
			fragment = new HomeFragmentNew();
			break;
		case 1:
			fragment = new ShopFragmentChild(childPosition);
			break;
		case 2:
			fragment = new NotificationFragment();
			break;
		case 3:
			fragment = new ContactFragment();
			break;
		case 4:
			fragment = new MyAccountFragment();
			break;	
		case 5:
			// str_emailid is set only for a signed-in user, and only then does the drawer have a
			// group at position 5.
			fragment = new MyOrdersFragment(str_emailid);
			break;	
		case 6:
			dh.UpdateFirstDownload1("","","False");
			Intent itwo=new Intent(MainActivity.this, MainActivity.class);
			itwo.putExtra("is_first","no");
			startActivity(itwo);
			MainActivity.this.finish();
			dh.mToast("Logout successfully!!!");
			break;	
		default:
			break;
		}
		if (fragment != null)
		{
			FragmentManager fragmentManager = getFragmentManager();
			// replace removes whatever fragment was in frame_container, so only one screen
			// fragment is shown at a time.
			fragmentManager.beginTransaction()
					.replace(R.id.frame_container, fragment).commit();
			// update selected item, then close the drawer
			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			mDrawerLayout.closeDrawer(mDrawerList);
		} 
		else
		{
			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");
		}
	}
	/**
	 * Overridden only to store the title, so a fragment calling setTitle does not change the "Hi"
	 * greeting in the action bar.
	 */
	@Override
	public void setTitle(CharSequence title)
	{
		mTitle = title;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		// syncState runs after the drawer's saved open or closed state has been restored, so the
		// toggle icon matches that state.
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * The dialog is shown before its table is filled. Both buttons only dismiss it, and row
	 * deletes inside it rebuild the table in place.
	 */
	public void showDialogCart()
	{
		Log.v("StartOfDialogWin::", "IncomeId");
		try
		{
			dialog_cart = new Dialog(this);
			dialog_cart.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_cart.setContentView(R.layout.cart_detail);
			dialog_cart.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dynamic_cart_details_table = (TableLayout) dialog_cart.findViewById(R.id.dynamic_cart_details_table);
			btnOrder = (Button) dialog_cart.findViewById(R.id.btnOrder);
			btnCancle = (Button) dialog_cart.findViewById(R.id.btnCancle);
			txtCDTitle = (TextView) dialog_cart.findViewById(R.id.txtCDTitle);
			dialog_cart.show();
			ShowCartDetail();
			btnOrder.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					dialog_cart.dismiss();
				}

			});
			btnCancle.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					dialog_cart.dismiss();
				}
			});

		}
		catch (Exception e)
		{
			Log.e("income Edit Error", " " + e);
			e.printStackTrace();
		}
	}
	
	private void ShowCartDetail()
	{
		try
		{
			Log.v("", "in show detail");
			// The cart is queried again on each call, which is what lets a delete handler call
			// back into this method to redraw the table.
			cursor_records_all = dh.getDataToUpload(table_name);
			// An empty cart skips building the table and empties it, so the dialog shows no header
			// or total rows.
			if (cursor_records_all.getCount() > 0)
			{
				showSearchDynamicTable(cursor_records_all);
			}
			else
			{
				dynamic_cart_details_table.removeAllViews();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Draws a header row, one row per cart record with a Delete action, and then Total, Shipping
	 * and Order Total rows. Column weights add up to 5.8 in every row (0.5+1.8+0.8+0.8+0.9+1.0).
	 * The summary rows merge rate and quantity into one 1.6 cell, so their columns stay aligned.
	 */
	public void showSearchDynamicTable(Cursor cursor_records)
	{
		Log.v(table_name, "in display details");
		row_count = 0;
		totalq = 0;
		totala = 0;
		dynamic_cart_details_table.removeAllViewsInLayout();
		TextView text_1 = new TextView(this);
		TextView text_2 = new TextView(this);
		TextView text_3 = new TextView(this);
		TextView text_4 = new TextView(this);
		TextView text_5 = new TextView(this);
		TextView txt_action = new TextView(this);

		TableRow row_heading = new TableRow(this);
		row_heading.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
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

		text_1.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.5f));
		text_2.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.8f));
		text_3.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.8f));
		text_4.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.8f));
		text_5.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.9f));
		txt_action.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.0f));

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

		row_heading.addView(text_1);
		row_heading.addView(text_2);
		row_heading.addView(text_3);
		row_heading.addView(text_4);
		row_heading.addView(text_5);
		row_heading.addView(txt_action);

		dynamic_cart_details_table.addView(row_heading);

		try
		{
			// row_count starts at 1 for the first record, so slot 0 is never used. For three cart
			// rows the array has length 4 and holds ids at 1, 2 and 3.
			final String[] all_income_id = new String[cursor_records.getCount() + 1];

			while (cursor_records.moveToNext())
			{

				Log.v(table_name, "in display details while");
				row_count = row_count + 1;
				// Column 0 holds the record id, which the Delete handler passes to deleteAllById.
				all_income_id[row_count] = cursor_records.getString(0);

				final TableRow row_values = new TableRow(this);

				TextView text_11 = new TextView(this);
				TextView text_21 = new TextView(this);
				TextView text_31 = new TextView(this);
				TextView text_41 = new TextView(this);
				TextView text_51 = new TextView(this);

				TextView txt_action1 = new TextView(this);

				// The row's view id doubles as the index into all_income_id, which is how the
				// Delete handler finds the record id for its row.
				row_values.setId(row_count);

				txt_action1.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v)
					{
						// Deleting refreshes the status text, where there is one, and the badge,
						// then rebuilds the whole table by querying the cart again, so the row
						// numbering restarts from 1.
						dh.deleteAllById(table_name, all_income_id[row_values.getId()]);
						if (tvStatus != null)
							tvStatus.setText(dh.SetCartDetail());
						updateHotCount(dh.SetCartDetail1());
						ShowCartDetail();
					}
				});

				row_values.setOnClickListener(this);
				
				
				text_11.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.5f));
				text_21.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.8f));
				text_31.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.8f));
				text_41.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.8f));
				text_51.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.9f));
				txt_action1.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.0f));

				text_51.setGravity(Gravity.CENTER);
				text_41.setGravity(Gravity.CENTER);
				text_31.setGravity(Gravity.CENTER);
				text_21.setGravity(Gravity.CENTER);
				text_11.setGravity(Gravity.CENTER);
				txt_action1.setGravity(Gravity.CENTER);

				// Setting Textview Values.......
				txt_action1.setText("Delete");
				txt_action1.setTextColor(Color.BLUE);
				text_11.setText("" + row_count);
				text_21.setText(cursor_records.getString(cursor_records.getColumnIndex("product_name")));
				text_31.setText(cursor_records.getString(cursor_records.getColumnIndex("rate")));
				text_41.setText(cursor_records.getString(cursor_records.getColumnIndex("quantity")));
				text_51.setText(cursor_records.getString(cursor_records.getColumnIndex("total_amount")));
				
				
				// Both columns are parsed as whole numbers. With rows of quantity 2 and total 40,
				// and quantity 1 and total 15, the sums are 3 and 55. A value such as "37.5"
				// throws NumberFormatException, which the outer catch logs; the summary rows are
				// then not added and the cursor is left open.
				totalq=totalq+Integer.parseInt(cursor_records.getString(cursor_records.getColumnIndex("quantity")));
				totala=totala+Integer.parseInt(cursor_records.getString(cursor_records.getColumnIndex("total_amount")));
				
				// Row background color setting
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

				row_values.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				row_values.addView(text_11);
				row_values.addView(text_21);
				row_values.addView(text_31);
				row_values.addView(text_41);
				row_values.addView(text_51);
				row_values.addView(txt_action1);
				row_values.setClickable(true);

				dynamic_cart_details_table.addView(row_values, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			}
			
			
			// Total
			final TableRow row_values = new TableRow(this);

			TextView text_11 = new TextView(this);
			TextView text_21 = new TextView(this);
			TextView text_31 = new TextView(this);
			TextView text_41 = new TextView(this);
			TextView text_51 = new TextView(this);

			TextView txt_action1 = new TextView(this);

			row_values.setId(row_count);

			txt_action1.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					
				}
			});

			row_values.setOnClickListener(this);
			text_31.setWidth(80);
			text_21.setWidth(80);
			text_11.setWidth(80);
			txt_action1.setWidth(60);
			
			text_11.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.5f));
			text_21.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.8f));
			text_31.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.8f));
			text_41.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.8f));
			text_51.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.9f));
			txt_action1.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.0f));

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
			text_41.setText(""+totalq);
			text_51.setText(""+totala);
			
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

			row_values.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			row_values.addView(text_11);
			row_values.addView(text_21);
			row_values.addView(text_31);
			row_values.addView(text_41);
			row_values.addView(text_51);
			row_values.addView(txt_action1);
			row_values.setClickable(true);

			dynamic_cart_details_table.addView(row_values, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			// Shipping
			final TableRow row_values1 = new TableRow(this);

			TextView text_12 = new TextView(this);
			TextView text_22 = new TextView(this);
			TextView text_32 = new TextView(this);
			TextView text_42 = new TextView(this);
			TextView text_52 = new TextView(this);

			TextView txt_action2 = new TextView(this);

			row_values1.setId(row_count);

			txt_action2.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					
				}
			});

			row_values.setOnClickListener(this);
			text_32.setWidth(80);
			text_22.setWidth(80);
			text_12.setWidth(80);
			txt_action2.setWidth(60);
			
			text_12.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.5f));
			text_22.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.8f));
			text_32.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.6f));
			text_52.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.9f));
			txt_action2.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.0f));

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

			row_values1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			row_values1.addView(text_12);
			row_values1.addView(text_22);
			row_values1.addView(text_32);
			row_values1.addView(text_52);
			row_values1.addView(txt_action2);
			row_values1.setClickable(true);

			dynamic_cart_details_table.addView(row_values1, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));	
			
			
			// Order total
			final TableRow row_values2 = new TableRow(this);

			TextView text_13 = new TextView(this);
			TextView text_23 = new TextView(this);
			TextView text_33 = new TextView(this);
			TextView text_43 = new TextView(this);
			TextView text_53 = new TextView(this);

			TextView txt_action3 = new TextView(this);

			row_values2.setId(row_count);

			txt_action3.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					
				}
			});

			row_values2.setOnClickListener(this);
			text_33.setWidth(80);
			text_23.setWidth(80);
			text_13.setWidth(80);
			txt_action3.setWidth(60);
			
			text_13.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.5f));
			text_23.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.8f));
			text_33.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.6f));
			text_53.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 0.9f));
			txt_action3.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 1.0f));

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
			// The order total is the same totala as the Total row, because shipping is always
			// shown as "Free".
			text_53.setText(""+totala);
			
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

			row_values2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			row_values2.addView(text_13);
			row_values2.addView(text_23);
			row_values2.addView(text_33);
			row_values2.addView(text_53);
			row_values2.addView(txt_action3);
			row_values2.setClickable(true);

			dynamic_cart_details_table.addView(row_values2, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			
			// The cursor is closed only when every step above succeeds; an exception jumps past
			// this line to the catch.
			cursor_records.close();

		}
		catch (Exception e1)
		{
			Log.e(table_name, "Error In Show Detail...");
			e1.printStackTrace();
		}

	}
	
	/**
	 * Table rows register this activity as their listener, so tapping a row does nothing.
	 */
	@Override
	public void onClick(View v)
	{
	}
	
	/**
	 * The badge is shown even when the count is 0, and it throws if called before
	 * onCreateOptionsMenu has set ui_hot.
	 */
	public void updateHotCount(int new_hot_number)
	{
		ui_hot.setVisibility(View.VISIBLE);
		ui_hot.setText(Integer.toString(new_hot_number));
	}
	
	/**
	 * The task receives today's date in yyyy-MM-dd form followed by " 00:00:00" and uses it as
	 * lastdatetime for incremental downloads. Without a connection, per
	 * ci.isConnectingToInternet(), only a toast appears and the drawer keeps what SliderMenu built
	 * from local tables.
	 */
	protected void DownloadDataBack(Bundle savedInstanceState)
	{
		if (ci.isConnectingToInternet())
		{
			new DownloadThreadBack().execute(new String[] { DTU.getCurrentDateTimeStamp("yyyy-MM-dd")+" 00:00:00" });
		}
		else
		{
			dh.mToast("Due to internet connectivity issue download failed!!!");
		}
	}
	
	/**
	 * For each cart row, the product is looked up by product_id. A product that is no longer there
	 * causes the cart row to be deleted. Otherwise the row takes the current price, and
	 * total_amount is recomputed as price × quantity through df1: a price of "12.5" with quantity
	 * "3" stores "37.5".
	 */
	public void UpdateCart()
	{
		cursor_records_all = dh.getDataToUpload("tbl_cart_detail");
		if (cursor_records_all.getCount() > 0)
		{
			while (cursor_records_all.moveToNext())
			{
				cget=dh.getAllDetailsByPHPID("tbl_product_detail", cursor_records_all.getString(cursor_records_all.getColumnIndex("product_id")), "");
				if(cget.getCount()==0){
					dh.deleteAllByCartId("tbl_cart_detail",cursor_records_all.getString(0));
				}
				else{
					id=cursor_records_all.getString(cursor_records_all.getColumnIndex("id"));
					date=cursor_records_all.getString(cursor_records_all.getColumnIndex("date"));
					quantity=cursor_records_all.getString(cursor_records_all.getColumnIndex("quantity"));
					created_time=cursor_records_all.getString(cursor_records_all.getColumnIndex("created_time"));
					
					product_id=cget.getString(cget.getColumnIndex("phpid"));
					product_name=cget.getString(cget.getColumnIndex("name"));
					product_type=("");
					product_size=cget.getString(cget.getColumnIndex("weight"));
					rate=cget.getString(cget.getColumnIndex("price"));
					total_amount=df1.format(Double.parseDouble(rate)* Double.parseDouble(quantity));
					dh.UpdateCartRate(rate, total_amount, id);
				}
				
			}
		}
	}
	
	/**
	 * Writes the first 11 slots of tableArray in the column order of tbl_customer_detail, with
	 * phpid fixed to "0", and then builds the JSON through AddValues.
	 */
	public void GetDetails(){
		tableArray[0] =id ;
		phpid="0";
		tableArray[1] = phpid;
		CUST_CELL_NO=edtPassword.getText().toString();
		tableArray[2] = CUST_CELL_NO;
		CUST_NAME=edtEmail.getText().toString();
		tableArray[3] =CUST_NAME;
		tableArray[4] =CUST_ADDRESS;
		tableArray[5] =CUST_STATUS;
		tableArray[6] = DEL_UNIT;
		tableArray[7] =DEL_AREA;
		tableArray[8] = INFO_SOURCE;
		tableArray[9] = CUST_ADD_DATE;
		tableArray[10] = isuplode;
		
		AddValues(table_cust_details);
	}
	
	/**
	 * Builds one JSON object keyed by the table's column names, in column order, and wraps it in a
	 * one-element array. array is replaced before the query, so after an exception it holds no
	 * object or a partly built one.
	 */
	private void AddValues(String tabl)
	{
		try
		{
			array = new JSONArray();
			c_upload = dh.getAllDetails(tabl, application_id);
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
	 * Must run after AddValues has assigned array; before that array is null, and toString here
	 * would throw outside any catch.
	 */
	protected void InsertData()
	{
		isSuccess = dh.InsertAllDetailsCustomer(table_cust_details, array.toString());
		if (isSuccess)
			inset_flag = 1;
		else
			inset_flag = 0;
	}

	public void showDialogOrder()
	{
	}
	
	/**
	 * Back ends the whole process through System.exit(0), so super.onKeyDown is never reached for
	 * that key; other keys fall through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			System.exit(0);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Builds five characters, each chosen by flooring Math.random() × 36 to an index from 0 to 35
	 * in the alphabet, so there are 36^5 = 60,466,176 possible ids.
	 */
	String makeid()
	{
		String text = "";
		String possible = "abcdefghijklmnopqrstuvwxyz0123456789";
		for (int i = 0; i < 5; i++)
			text += possible.charAt((int) Math.floor(Math.random() * possible.length()));
		return text;
	}
	
	public void sendSMS(String phoneNumber, String message)
	{
		dh.displayMessage("Security Code Send On Your Mobile Please Enter & Continue!!!");
	}
	
	/**
	 * Sends the user's details to SetCustomernew, then on success stores the login and restarts
	 * this screen with is_first "no". onPostExecute reads edtPassword, edtEmail and dialog_order,
	 * so these must be bound before the task is executed.
	 */
	public class Authentication extends AsyncTask<String, Integer, Float>
	{
		private String is_success;
		private ProgressDialog u_dialog;

		@Override
		protected void onPreExecute()
		{
			u_dialog = new ProgressDialog(MainActivity.this);
			u_dialog.setMessage("Authenticating.....please wait");
			u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			u_dialog.setCanceledOnTouchOutside(false);
			u_dialog.show();

		}

		@Override
		protected Float doInBackground(String... params)
		{
			// Only spaces in the name are escaped: "Ann Lee" becomes "Ann%20Lee". params[1],
			// latitude and longitude are appended as they are, and the coordinates are 0.0 if
			// getLocation has found nothing.
			String name = params[0].replace(" ", "%20");
			isSuccess1 = aws.DownloadDataAll("tbl_customer_detail", "SetCustomernew/"
					+ params[1] + "/" + name+"/"+ latitude+"/"+longitude, "");
			return null;
		}

		@Override
		protected void onPostExecute(Float result)
		{
			if (isSuccess1)
			{
				dh.InsertFirstDownload(edtPassword.getText().toString(),edtEmail.getText().toString(),"Admin");
				dh.mToast("Login successful!!!");
				u_dialog.dismiss();
				dialog_order.dismiss();
				Intent itwo = new Intent(MainActivity.this, MainActivity.class);
				itwo.putExtra("is_first","no");
				startActivity(itwo);
				MainActivity.this.finish();
			}
			else
			{
				dh.mToast("Authentication Fail....Please Try Again!!!");
				u_dialog.dismiss();
			}
		}
	}
	
	/**
	 * Providers are tried in the order GPS, network, then Wi-Fi through the network provider, and
	 * only the first enabled one is used. Coordinates come only from a last-known fix. The
	 * LocationListener callbacks below are empty, so later fixes are not recorded. The returned
	 * location is the field, so it may be one from an earlier call.
	 */
	public Location getLocation()
	{
		try
		{
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
			// getting GPS status
			isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

			// getting network status
			isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			iswifiEnabled = wifiManager.isWifiEnabled();

			if (!isGPSEnabled && !isNetworkEnabled)
			{
				// no network provider is enabled
				Log.i("Aegis GPS/Network", "No GPS/Network");
			}
			else
			{
				this.canGetLocation = true;
				
				 if (isGPSEnabled)
				{
					// if GPS Enabled get lat/long using GPS Services
					Log.i("Aegis GPS/Network", "GPS");				
					// The GPS branch does nothing once location is non-null, so the first GPS fix
					// found is kept across calls.
					if (location == null)
					{
						location_provider="GPS";
						locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
						Log.d("GPS Enabled", "GPS Enabled");
						if (locationManager != null)
						{
							location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
							if (location != null)
							{
								latitude = location.getLatitude();
								longitude = location.getLongitude();
							}
						}
					}
				}
				else if (isNetworkEnabled)
				 {
					Log.i("Aegis GPS/Network", "Cellular");					
						location_provider="Cellular";
						locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
						Log.d("Network", "Network");
						if (locationManager != null)
						{
							Criteria criteria = new Criteria();
							// getBestProvider with true picks among enabled providers only, so the
							// last-known fix may come from a provider other than the network one
							// just registered.
							String provider = locationManager.getBestProvider(criteria, true);
							location = locationManager.getLastKnownLocation(provider);
							if (location != null)
							{
								latitude = location.getLatitude();
								longitude = location.getLongitude();
							}
						}
					
				}
				else
				{	// get the last location depending upon the provider and return it
					if (iswifiEnabled)
					{
						location_provider="WIFI";
						Log.i("Aegis GPS/Network", "WIFI");						
						locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
						Log.d("Network", "WIFI ENABLED");
						if (locationManager != null)
						{
							Criteria criteria = new Criteria();
							String provider = locationManager.getBestProvider(criteria, true);
							location = locationManager.getLastKnownLocation(provider);
							if (location != null)
							{
								latitude = location.getLatitude();
								longitude = location.getLongitude();
							}
						}
					}
				}

			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return location;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	
	
    /**
     * Refreshes local tables in a fixed order. Configuration is cleared and downloaded in full,
     * and categories and banners are downloaded in full. Size options and products are downloaded
     * in full only when their local table is empty; otherwise only changes since lastdatetime are
     * fetched. onPostExecute runs whatever each download returns.
     */
    class DownloadThreadBack extends AsyncTask<String, Integer, Float>
    {
    	private ProgressDialog u_dialog;
    	@Override
    	protected void onPreExecute()
    	{
    		u_dialog = new ProgressDialog(MainActivity.this);
    		u_dialog.setMessage("Initializing.....please wait");
    		u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    		u_dialog.setCanceledOnTouchOutside(false);
    		u_dialog.show();
    		
    	}
    	
    	@Override
    	protected Float doInBackground(String... params)
    	{
    		dh.deleteAll("tbl_configuration");
  		    if (aws.DownloadDataAll("tbl_configuration", "configuration_settings.php", ""))
  		    {
  		    	
		  	}
  		    aws.DownloadDataAll("tbl_category_detail", "category.php", "");
  		    aws.DownloadDataAll("tbl_banners", "banners.php", "");
  		    c = dh.getAllDetails("tbl_custom_option", "");
			if (c.getCount() == 0)
			{
				if (aws.DownloadDataAll("tbl_custom_option", "product_size.php", ""))
				{
				}
			}
			else
			{

				try
				{
					// URLEncoder turns the space into "+", so replacing "+" with "%20" yields a
					// path-safe value; "yyyy-MM-dd 00:00:00" is sent with %20 for the space and
					// %3A for each colon.
					aws.DownloadDataAll("tbl_custom_option", "product_size_new.php?lastdatetime=" + URLEncoder.encode(params[0], "UTF-8").replace("+", "%20"), "");
					
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}

			}
  		    cget= dh.getAllDetails("tbl_product_detail", "");
			if (cget.getCount() == 0)
			{
				if (aws.DownloadDataAll("tbl_product_detail", "service.php", ""))
				{
				
				}
			}
			else
			{

				try
				{
					aws.DownloadDataAll("tbl_product_detail", "service_new.php?lastdatetime=" + URLEncoder.encode(params[0], "UTF-8").replace("+", "%20"), "");
					// A true result from DownloadDisableDelete returns early, but both paths
					// return null, so onPostExecute behaves the same either way.
					if(aws.DownloadDisableDelete("tbl_product_detail","service_new_disable.php?lastdatetime=" + URLEncoder.encode(params[0], "UTF-8").replace("+", "%20"), "")){
						return null;
					}
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}

			}
  		    
    		return null;
    	}
    	
    	@Override
    	protected void onPostExecute(Float result)
    	{
    		// The success toast is shown whatever the downloads returned. SliderMenu(null)
    		// rebuilds the drawer from the new tables and, because the bundle is null, also
    		// replaces the screen with the home fragment. The stored user name defaults to "Guest"
    		// when unset.
    		dh.mToast("Data downloaded successfully!!!");
    		u_dialog.dismiss();
			SliderMenu(null);
			BU.GcmRegistration(context, "1", ACU.MySP.getSPString(context,ACU.MySP.USER_NAME, "Guest"), ACU.MySP.getSPString(context,ACU.MySP.USER_EMAIL, "guest@gmail.com"), "user");
    	}
    	
    }
	
    /**
     * Creating an instance registers it for both click and long click on the given view, so
     * construction alone wires it up; subclasses supply only onClick.
     */
    public static abstract class MyMenuItemStuffListener implements OnClickListener, OnLongClickListener 
    {
        private String hint;
        private View view;

        MyMenuItemStuffListener(View view, String hint) {
            this.hint = hint;
            this.view = view;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override abstract public void onClick(View v);

        /**
         * Shows the hint as a toast near the view. When the view's vertical centre lies within the
         * visible frame height, the toast is anchored top-right so its right edge sits at the
         * view's horizontal centre: with a screen width of 1080 and a view at x 900 that is 100
         * wide, the offset is 1080 − 900 − 50 = 130. Otherwise the toast is centred at the bottom.
         * Returning true consumes the long press.
         */
        @Override public boolean onLongClick(View v) 
        {
            final int[] screenPos = new int[2];
            final Rect displayFrame = new Rect();
            view.getLocationOnScreen(screenPos);
            view.getWindowVisibleDisplayFrame(displayFrame);
            final Context context = view.getContext();
            final int width = view.getWidth();
            final int height = view.getHeight();
            final int midy = screenPos[1] + height / 2;
            final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            Toast cheatSheet = Toast.makeText(context, hint, Toast.LENGTH_SHORT);
            if (midy < displayFrame.height()) {
                cheatSheet.setGravity(Gravity.TOP | Gravity.RIGHT,
                        screenWidth - screenPos[0] - width / 2, height);
            } else {
                cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
            }
            cheatSheet.show();
            return true;
        }               
   }	
}
