/*
 * Shows the locally stored categories in a grid and, when one is tapped, downloads its sub
 * categories in the background and routes the user by the reply. onCreate builds the grid through
 * setListViewAdapter, and the grid's click listener starts DownloadData with the category's phpid
 * and name. onPostExecute copies the reply into array_product_list and then opens ProductActivity,
 * stores the reply and opens ProductMenu, or shows the dialog from showEditDialog, whose own
 * clicks start DownloadData again one level down. The action bar carries a cart badge refreshed by
 * updateHotCount, plus cart, search and call buttons, and both Home and Back return to
 * MainActivity.
 */
package com.torletec.nathfresh1;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torletec.nathfresh.adapter.DashboardAdapter;
import com.torletec.nathfresh.adapter.ProductItemAdapter;
import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.util.BU;
import com.torletec.nathfresh.util.LTU;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryActivity extends Activity {
	private static final String TAG = "CategoryActivity";

	/**
	 * array_category_list backs the grid and array_product_list backs the dialog list. Click
	 * listeners read them by position, so each must stay the same array that was given to its
	 * adapter.
	 */
	private JSONArray array_category_list, array_product_list;

	// Util
	private Toolbar mToolbar;

	// UI
	private ListView listView;
	private Dialog dialog;

	// Var
	private String str_main_cat_id, str_main_cat_name, str_user;
	private Cursor cget, cursor;
	private String strPhpId, strName;
	String mainCategoryName;
	private String strProductId;
	private String strProductName;
	private String strProductIsSub;

	ProductItemAdapter productItemAdapter;
	DashboardAdapter adapter;
	private int width;

	GridView listCategory;

	private static TextView hotlist_hot;
	private TextView ui_hot;
	private int hot_number;
	private ImageView hotlist_bell;

	/* Handle */
	private Handler handler;

	public Cursor c;

	public DataHelp dh;
	
	Intent intent;

	public static ArrayList<String> list = new ArrayList<String>();
	
	private AccessWebServices aws;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Passed to DashboardAdapter in setListViewAdapter.
		width = displaymetrics.widthPixels;
		LTU.LI(TAG, "width-" + width);

		// Must run before the lookup below, because it creates dh.
		initializeDashboard();
		
		cget = dh.getAllDetails("tbl_first_download", "");
		// With no row in tbl_first_download the title greets Guest. Otherwise the islogout column
		// chooses: any value other than "True" gives Guest, and "True" gives the used_by name.
		if (cget.moveToFirst()) {
			if (!cget.getString(cget.getColumnIndex("islogout")).equals(
					"True")) {
				str_user = "Guest";
			} else {
				str_user = cget.getString(cget.getColumnIndex("used_by"));
			}
		} else {
			str_user = "Guest";
		}
		cget.close();
		getActionBar().setTitle("Hi " + str_user);

		// compatible ICS to older version setting actionbar background color
		// use code below..
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.back_actionbar1));

		// add back (app icon) button in actionbar for ICS or above
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
	}

	private void initializeDashboard() {
		// dh and aws are created here and used later by the menu, the dialog and DownloadData, so
		// onCreate must call this before anything else touches them.
		dh = new DataHelp(CategoryActivity.this);
		aws = new AccessWebServices(this);

		listCategory = (GridView) findViewById(R.id.activity_category_gv_list_category);
		// Set list item adapter
		setListViewAdapter();

		listCategory
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView,View arg1, int position, long arg3) {
		
						try {
							// The grid position indexes array_category_list directly. If the read
							// fails, strPhpId and strName keep their earlier values (null on the
							// first tap) and are still sent to DownloadData.
							JSONObject ja = array_category_list.getJSONObject(position);
							
							strPhpId = ja.getString("phpid");
							strName = ja.getString("name");
							
							LTU.LI(TAG, "  category id phpid" + strPhpId);
							LTU.LI(TAG, " category name" + strName);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// A download starts only when BU reports a connection. Otherwise LTU.TIS
						// is called with a connection message.
						if (BU.isConnectingToInternet(getApplicationContext())) {
							new DownloadData().execute(strPhpId, strName);
						} else {
							LTU
									.TIS(CategoryActivity.this, "TAG",
											"Plz check internet connection");

						}

					}
				});
	}

	private void setListViewAdapter() {
		try {
			// Rebuilt from scratch on each call, so rows from an earlier build are never repeated.
			array_category_list = new JSONArray();
			c = dh.getAllDetails("tbl_category_detail", "");

			// Each row of tbl_category_detail becomes one object with id, phpid, name and
			// image_url, in cursor order, which is also the grid position order.
			while (c.moveToNext()) {
				cursor = dh.getAllDetails("tbl_product_detail", "");
				JSONObject jobj = new JSONObject();
				jobj.put("id",
						c.getString(c.getColumnIndex("id")));
				jobj.put("phpid",
						c.getString(c.getColumnIndex("phpid")));
				jobj.put("name",
						c.getString(c.getColumnIndex("name")));
				jobj.put("image_url",
						c.getString(c.getColumnIndex("image_url")));

				array_category_list.put(jobj);
				cursor.close();
			}
			c.close();
			LTU.LI("array_category_list", "" + array_category_list.toString());

			listCategory.setAdapter(new DashboardAdapter(
					CategoryActivity.this, array_category_list, width));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		LTU.LI(TAG, "onResume");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.activity_main_actions, menu);

		// The cart action view's hotlist_hot TextView becomes ui_hot. updateHotCount can only show
		// a count after this runs.
		View menu_hotlist = menu.findItem(R.id.menu_hotlist).getActionView();
		ui_hot = (TextView) menu_hotlist.findViewById(R.id.hotlist_hot);
		updateHotCount(dh.SetCartDetail1());
		// The anonymous subclass registers itself on the view in its constructor, so no reference
		// needs to be kept.
		new MyMenuItemStuffListener(menu_hotlist, "Cart Items") {
			@Override
			public void onClick(View v) {
				Intent itwo = new Intent(CategoryActivity.this, CartView.class);
				startActivity(itwo);
				finish();
			}

		};

		// ///////Search
		View menu_search = menu.findItem(R.id.menu_search).getActionView();
		new MyMenuItemStuffListener(menu_search, "Cart Items") {
			@Override 
			public void onClick(View v) {
				Intent itwo = new Intent(CategoryActivity.this, Product.class);
				itwo.putExtra("product_type", "search");
				startActivity(itwo);
				finish();
			}
		};
		// ///Call
		View menu_call = menu.findItem(R.id.menu_call).getActionView();
		new MyMenuItemStuffListener(menu_call, "Cart Items") {
			@Override
			public void onClick(View v) {

				dh.mToast("Call Click");
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				// ACTION_CALL dials aws.phone_number directly, which needs the CALL_PHONE
				// permission.
				callIntent.setData(Uri.parse("tel:"+aws.phone_number));
				startActivity(callIntent);

			}
		};

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
			case android.R.id.home: {
				Intent itwo = new Intent(CategoryActivity.this,
						MainActivity.class);
				// Both Home and Back pass is_first "no" to MainActivity.
				itwo.putExtra("is_first", "no");
				startActivity(itwo);
				finish();
				return true;
			}
	
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		// Back opens MainActivity and finishes this activity, then still passes the key on to the
		// superclass.
		case KeyEvent.KEYCODE_BACK:
			Intent itw = new Intent(CategoryActivity.this, MainActivity.class);
			itw.putExtra("is_first", "no");
			startActivity(itw);
			finish();
			break;

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Refreshes the badge each time the menu is prepared, so cart changes made elsewhere show
		// up then.
		updateHotCount(dh.SetCartDetail1());
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Binds one view's click and long press to a single object. Subclasses supply onClick, and a
	 * long press shows hint in a short toast placed near the view.
	 */
	public abstract static class MyMenuItemStuffListener implements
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
			final int[] screenPos = new int[2]; // origin is device display
			final Rect displayFrame = new Rect(); // includes decorations (e.g.
													// status bar)
			view.getLocationOnScreen(screenPos);
			view.getWindowVisibleDisplayFrame(displayFrame);

			final Context context = view.getContext();
			final int width = view.getWidth();
			final int height = view.getHeight();
			final int midy = screenPos[1] + height / 2;
			final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

			Toast cheatSheet = Toast.makeText(context, hint, Toast.LENGTH_SHORT);
			// midy is the view's vertical centre on screen. If it lies within the visible frame
			// height, the toast is anchored top-right with an x offset that centres it on the
			// view: screenWidth 1080, screenPos[0] 900 and width 100 give 1080 - 900 - 50 = 130
			// pixels from the right edge, and the y offset is one view height. Otherwise the toast
			// sits at the bottom centre.
			if (midy < displayFrame.height()) {
				// Show along the top; follow action buttons
				cheatSheet.setGravity(Gravity.TOP | Gravity.RIGHT, screenWidth
						- screenPos[0] - width / 2, height);
			} else {
				cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
			}
			cheatSheet.show();
			// Returning true consumes the long press, so no click follows it.
			return true;
		}
	}

	public void updateHotCount(final int new_hot_number) {
		// The number is stored even before onCreateOptionsMenu has created the badge view.
		hot_number = new_hot_number;
		if (ui_hot == null)
			return;
		// Posted to the UI thread so callers on other threads, such as the handler, may use it.
		runOnUiThread(new Runnable() {
			public void run() {
				// A count of zero hides the badge.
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
	 * A message with what 0 re-reads the cart count and refreshes the badge. Other codes are
	 * ignored.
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
						Log.v("ProdMenu", "in handler try "
								+ dh.SetCartDetail1());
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
	 * Builds a new untitled dialog on each call, listing array_product_list as filled by the last
	 * DownloadData, so that array must be set before this runs.
	 */
	private void showEditDialog() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_product_list);

		listView = (ListView) dialog
				.findViewById(R.id.dialog_product_list_lv_product);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				try {
					// Reads id rather than phpid, since sub category entries carry id. As in the
					// grid listener, a failed read leaves the earlier values in place.
					JSONObject ja = array_product_list.getJSONObject(i);
					strProductId = ja.getString("id");
					strProductName = ja.getString("name");
					strProductIsSub = ja.getString("is_sub");
					LTU.LI(TAG, " product_id " + strProductId);
					LTU.LI(TAG, " product_name " + strProductName);
					LTU.LI(TAG, " product is_sub " + strProductIsSub);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (BU.isConnectingToInternet(getApplicationContext())) {
					new DownloadData().execute(strProductId, strProductName);
				} else {
					LTU.TIS(CategoryActivity.this, "TAG",
							"Plz check internet connection");
				}

				// The dialog closes whether or not a download started.
				dialog.dismiss();
			}
		});

		// listView must already be found, because the overload writes straight into it.
		setListViewAdapter(array_product_list);
		dialog.show();
	}
	
	private void setListViewAdapter(JSONArray array_product_list) {
		productItemAdapter = new ProductItemAdapter(CategoryActivity.this,
				array_product_list);
		listView.setAdapter(productItemAdapter);
	}

	/**
	 * Takes a category id and name, fetches category_sub.php for that id through aws, and handles
	 * the JSON reply on the UI thread. A spinner dialog covers the whole run.
	 */
	public class DownloadData extends AsyncTask<String, Integer, String> {
		private ProgressDialog u_dialog;

		private String is_success;

		@Override
		protected void onPreExecute() {
			u_dialog = new ProgressDialog(CategoryActivity.this);
			u_dialog.setMessage("Downloading.....please wait");
			u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			u_dialog.setCanceledOnTouchOutside(false);
			u_dialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// Kept in fields so onPostExecute can forward them to ProductActivity.
			str_main_cat_id=params[0];
			str_main_cat_name=params[1];
			
			// The raw reply from DownloadShortcode is returned as it is for onPostExecute to
			// parse.
			is_success = aws
					.DownloadShortcode("category_sub.php?category_id="
							+ params[0]);

			return is_success;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				LTU.LI(TAG, " In side parasJSONString try ");
				if (result != null) {
					LTU.LI(TAG, " In side Result!=null  ");
					// A reply that is not a JSON array throws here and lands in the catch, which
					// only logs.
					JSONArray jArray = new JSONArray(result);

					if (jArray != null && jArray.length() > 0) {
						LTU.LI(TAG, " In side jArray.length>0  ");

						// Replaced rather than appended to, so the dialog lists only this reply.
						array_product_list=new JSONArray();
						// copy every downloaded sub category into the dialog list
						for (int i = 0; i < jArray.length()  ; i++) {

							JSONObject jobj = new JSONObject();
							// Every key read here is required. A missing one throws JSONException
							// and skips all the routing below.
							JSONObject json_data1 = jArray.getJSONObject(i);

							jobj.put("is_sub",
									json_data1.getString("is_sub"));
							jobj.put("id", json_data1.getString("id"));
							jobj.put("name", json_data1.getString("name"));
							jobj.put("image_url",
									json_data1.getString("image_url"));
							jobj.put("application_id",
									json_data1.getString("application_id"));
							jobj.put("created_time",
									json_data1.getString("created_time"));
							jobj.put("updated_time",
									json_data1.getString("updated_time"));
							jobj.put("created_by",
									json_data1.getString("created_by"));
							jobj.put("updated_by",
									json_data1.getString("updated_by"));
							jobj.put("isuplode",
									json_data1.getString("isuplode"));

							array_product_list.put(jobj);
						}

						// no id: open the products of the category
						// if is_sub N then store sub categories in tbl_sub_category_detail and open ProductMenu
						// if is_sub Y then open sub list in dialog
						for (int i = 0; i < jArray.length(); i++) {

							JSONObject json_data = jArray.getJSONObject(i);
							// Each branch ends the loop with break, so the first entry decides.
							// Only an entry whose is_sub is neither N nor Y passes control to the
							// next entry. For example, an empty first id opens ProductActivity for
							// the parent category.
							if (json_data.getString("id").equals("")
									|| json_data.getString("id").equals(null)
									|| json_data.getString("id").equals(
											"null")) {

								intent = new Intent(CategoryActivity.this,
										ProductActivity.class);
								// The category whose sub categories were asked for.
								intent.putExtra("phpid", str_main_cat_id);
								intent.putExtra("name", str_main_cat_name);
								startActivity(intent);
								finish();
								overridePendingTransition(
										R.anim.open_next,
										R.anim.close_next);
								break;
							} else {

								if (json_data.getString("is_sub").equals(
										"N")) {
									// The whole reply replaces tbl_sub_category_detail before
									// ProductMenu opens with product_type "0".
									dh
											.deleteAll("tbl_sub_category_detail");
									dh.InsertDownloadAll(
											"tbl_sub_category_detail",
											jArray.toString());

									intent = new Intent(
											CategoryActivity.this,
											ProductMenu.class);
									intent.putExtra("product_type","0");
									startActivity(intent);
									finish();
									overridePendingTransition(
											R.anim.open_next,
											R.anim.close_next);
									break;
								} else if (json_data.getString("is_sub")
										.equals("Y")) {

									// Shows array_product_list, filled above. Picking an entry
									// starts a new DownloadData one level deeper.
									showEditDialog();
									break;

								}

							}
						}
					} else {
						LTU.LI(TAG, "result null ");
					}

				} else {
					LTU.LI(TAG, "json can't parse ");

				}

			} catch (Exception e) {
				LTU.LE(TAG, " Inside Exception og parasJSONString  "
						+ e.toString());
				e.printStackTrace();

			}
			// Runs after every outcome, including parse errors, since the catch does not rethrow.
			u_dialog.dismiss();
		}
	}
}
