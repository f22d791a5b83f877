/*
 * Binds product rows for a grid or list, picking one of ten product lists in the shared Controller
 * by the type code, and lets the user add a product to the local cart table or open a detail
 * dialog. Each row shows name, price, stock state, image, size and quantity spinners; size changes
 * recompute the price from a custom-option row plus the base amount. The row click handlers and
 * the dialog write into shared adapter fields (userdataObj, rate, quantity, product_size,
 * total_amount), then call GetDetails, which fills tableArray and builds a JSON row through
 * AddValues, and InsertData, which stores it. GetDetails must run before InsertData, and those
 * fields must be set first, because each step reads what the one before it left.
 */
package com.torletec.nathfresh.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torletec.nathfresh.model.Controller;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.model.ImageLoader;
import com.torletec.nathfresh.model.UserData;
import com.torletec.nathfresh.util.LTU;
import com.torletec.nathfresh1.CartView;
import com.torletec.nathfresh1.ProductMenu;
import com.torletec.nathfresh1.R;

import java.io.File;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomGridAdapterSweet extends BaseAdapter {

	private Context context;
	/**
	 * Source of all product data; the type code decides which of its lists and sizes this adapter
	 * reads.
	 */
	private Controller aController;
	private Spinner spProduct1, spProduct2;
	private LayoutInflater mInflater;
	private UserData userdataObj;
	/**
	 * List selector: "0" to "9" pick lists 1 to 10 in the Controller, and any other value picks
	 * the default list, both in getCount and in every lookup below.
	 */
	private String type;
	public ImageLoader imageLoader;

	/**
	 * Holds the most recently built detail dialog, so a row click can see whether one is already
	 * showing.
	 */
	private Dialog dialog_product;
	private TextView txtProductName, txtLabel, txtAmount, txtProductRate;
	private TextView txt_amt, txt_date, txt_desc, txt_qnt, txt_size;
	private Spinner spQuantity, spSize;
	private ImageView imageCancle, imgProduct;
	private Button btnAddToCart, btnPlaceOrder;
	private EditText edt_date;
	private DataHelp dh;
	private Cursor cget, c_upload;
	String str_success;
	/**
	 * Two-decimal formatter used for every price and total written back as text.
	 */
	DecimalFormat df1;
	/**
	 * Cart row values in the same order as the cart table's columns; AddValues pairs column k with
	 * slot k, so only the first 17 slots are filled.
	 */
	String[] tableArray = new String[50];
	String CreatedBy = null, CreatedTime = null, UpdatedBy = null,
			UpdatedTime = null;

	/**
	 * Shared row state written by the click handlers and dialogs and read by GetDetails; order_id
	 * and isuplode keep the defaults shown, and the other blank ones are stored as empty strings.
	 */
	String id = "", phpid = "", date = "", order_id = "0", product_id = "",
			product_name = "", product_type = "", product_size = "0",
			quantity = "", rate = "", total_amount = "", application_id = "",
			created_time = "", updated_time = "", created_by = "",
			updated_by = "", isuplode = "false";
	String table_name = "tbl_cart_detail";
	private JSONArray array;
	boolean isSuccess = false;
	private int hot_number = 0;
	private String img_url;
	private double amt = 0;
	TextView ui_hot;

	/**
	 * The type string must be non-null, since every lookup calls type.equals on it.
	 */
	public CustomGridAdapterSweet(Context c, Controller aController, String type) {
		this.context = c;
		this.aController = aController;
		this.type = type;
		// Built on the application context so the loader does not hold on to the hosting screen.
		imageLoader = new ImageLoader(c.getApplicationContext());
		dh = new DataHelp(c);

		// US symbols keep '.' as the decimal separator, so the formatted price text can be read
		// back by Double.parseDouble when it becomes the rate.
		df1 = new DecimalFormat("#.##", new java.text.DecimalFormatSymbols(java.util.Locale.US));
	}

	@Override
	public int getCount() {
		// Example: type "3" returns getUserDataSize4, and type "x" falls through to
		// getUserDataSize.
		return type.equals("0") ? aController.getUserDataSize1() : type
				.equals("1") ? aController.getUserDataSize2() : type
				.equals("2") ? aController.getUserDataSize3() : type.equals("3") ? aController
				.getUserDataSize4() : type.equals("4") ? aController
				.getUserDataSize5() : type.equals("5") ? aController
				.getUserDataSize6() : type.equals("6") ? aController
				.getUserDataSize7() : type.equals("7") ? aController
				.getUserDataSize8() : type.equals("8") ? aController
				.getUserDataSize9() : type.equals("9") ? aController
				.getUserDataSize10() : aController.getUserDataSize();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	// ViewHolder Create a holder class to contain inflated xml file elements
	static class ViewHolder {
		TextView tv;
		TextView price;
		TextView stock;
		ImageView img;
		Spinner sizeSpinner;
		Spinner qntSpinner;
		Button mAddCart;
		TextView special_price;

		public ViewHolder() {
			super();
		}

		/**
		 * Argument order differs from field order: stock comes last.
		 */
		public ViewHolder(TextView tv, TextView price, ImageView img,
				Spinner sizeSpinner, Spinner qntSpinner, Button mAddCart,
				TextView special_price,TextView stock) {
			super();
			this.tv = tv;
			this.price = price;
			this.stock = stock;
			this.img = img;
			this.sizeSpinner = sizeSpinner;
			this.qntSpinner = qntSpinner;
			this.mAddCart = mAddCart;
			this.special_price = special_price;
		}
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		try {
			// A fresh holder and a freshly inflated row are made on every call; the recycled view
			// passed in is not reused.
			final ViewHolder holder = new ViewHolder();
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Holder pattern implementation to inflate xml file elements
			view = mInflater.inflate(R.layout.cust_item, parent, false);

			// get and assign inflated xml file Elements to viewholder class
			holder.tv = (TextView) view.findViewById(R.id.textView_productName);
			holder.img = (ImageView) view.findViewById(R.id.imageView1);
			holder.sizeSpinner = (Spinner) view.findViewById(R.id.spinner_size);
			holder.qntSpinner = (Spinner) view
					.findViewById(R.id.spinner_quantity);
			holder.mAddCart = (Button) view.findViewById(R.id.button_add_cart);

			holder.stock = (TextView) view.findViewById(R.id.textStock);
			holder.price = (TextView) view.findViewById(R.id.textView1);
			holder.special_price = (TextView) view
					.findViewById(R.id.textViewS);

			// The tag gets a second holder that points to the same child views.
			view.setTag(new ViewHolder(holder.tv, holder.price, holder.img,
					holder.sizeSpinner, holder.qntSpinner, holder.mAddCart,
					holder.special_price,holder.stock));

			// Same type-to-list mapping as getCount, so position indexes the list being counted.
			if (type.equals("0")) {
				userdataObj = aController.getUserData1(position);
			} else if (type.equals("1")) {
				userdataObj = aController.getUserData2(position);
			} else if (type.equals("2")) {
				userdataObj = aController.getUserData3(position);
			} else if (type.equals("3")) {
				userdataObj = aController.getUserData4(position);
			} else if (type.equals("4")) {
				userdataObj = aController.getUserData5(position);
			} else if (type.equals("5")) {
				userdataObj = aController.getUserData6(position);
			} else if (type.equals("6")) {
				userdataObj = aController.getUserData7(position);
			} else if (type.equals("7")) {
				userdataObj = aController.getUserData8(position);
			} else if (type.equals("8")) {
				userdataObj = aController.getUserData9(position);
			} else if (type.equals("9")) {
				userdataObj = aController.getUserData10(position);
			} else {
				userdataObj = aController.getUserData(position);
			}

			Log.v("holder", "ADP:" + userdataObj.getID());
			try {
				// Any numeric stock above zero is in stock, so "0" and "-1" show out of stock.
				if(Double.parseDouble(userdataObj.getStock())>0)
				{
					holder.stock.setText("--IN STOCK--");
					holder.stock.setTextColor(context.getResources().getColor(
							R.color.green));	
				}
				else
				{
					holder.stock.setText("--OUT OF STOCK--");
					holder.stock.setTextColor(context.getResources().getColor(
							R.color.red));
				}
				
			} catch (NumberFormatException e) {
				// Non-numeric stock such as "NA" is treated as in stock, matching the regex test
				// in the click handlers.
				e.printStackTrace();
				holder.stock.setText("--IN STOCK--");
				holder.stock.setTextColor(context.getResources().getColor(
						R.color.green));
			}
			holder.tv.setText(userdataObj.getName());

			// With no sizes the spinner is hidden and has no selected item, which later code
			// checks for.
			if (userdataObj.getSize().getCount() == 0) {
				holder.sizeSpinner.setVisibility(View.GONE);
			} else {
				holder.sizeSpinner.setAdapter(userdataObj.getSize());
			}

			// When a special amount is set, it is shown struck through next to the regular amount
			// in price; otherwise only the regular amount is shown.
			if (!userdataObj.getSAmount().equals("")
					&& !userdataObj.getSAmount().equals(null)
					&& !userdataObj.getSAmount().equals("0")) {
				holder.special_price.setVisibility(View.VISIBLE);
				holder.special_price.setText(userdataObj.getSAmount());
				holder.price.setText(userdataObj.getAmount());
				holder.special_price.setPaintFlags(holder.special_price
						.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				holder.special_price.setVisibility(View.GONE);
				holder.price.setText(userdataObj.getAmount());
			}

			/***** to create quantity array **/

			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
					context, R.array.quantity_array,
					android.R.layout.simple_spinner_dropdown_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
			holder.qntSpinner.setAdapter(adapter);
			try {
				// Image failures are only logged, so the row still renders without a picture.
				imageLoader.DisplayImage(userdataObj.getImage(), holder.img);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// clear the app cache
			deleteCache(context);

			/****** Spinner Methods *******/
			holder.qntSpinner
					.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View arg1, int pos, long arg3) {
							// Writes the adapter-wide quantity, so the latest selection in any row
							// or dialog wins until add-to-cart reads its own spinner again.
							quantity = (String) parent.getItemAtPosition(pos);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}

					});

			holder.sizeSpinner
					.setOnItemSelectedListener(new OnItemSelectedListener() {
						// Persists across selections in this row, so a size with no option row
						// keeps the previous price, which is 0 before the first match.
						double value = 0;
						private Cursor cget;

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View arg1, int pos, long arg3) {

							/*
							 * *** Product Rate Calculation
							 * (ProductRate+CustmizeRate) according to size of
							 * product**
							 */
							String curried_size = (String) parent
									.getItemAtPosition(pos);
						
							// userdataObj is shared with other rows, so this row's product is
							// fetched again before use.
							if (type.equals("0")) {
								userdataObj = aController
										.getUserData1(position);
							} else if (type.equals("1")) {
								userdataObj = aController
										.getUserData2(position);
							} else if (type.equals("2")) {
								userdataObj = aController
										.getUserData3(position);
							} else if (type.equals("3")) {
								userdataObj = aController
										.getUserData4(position);
							} else if (type.equals("4")) {
								userdataObj = aController
										.getUserData5(position);
							} else if (type.equals("5")) {
								userdataObj = aController
										.getUserData6(position);
							} else if (type.equals("6")) {
								userdataObj = aController
										.getUserData7(position);
							} else if (type.equals("7")) {
								userdataObj = aController
										.getUserData8(position);
							} else if (type.equals("8")) {
								userdataObj = aController
										.getUserData9(position);
							} else if (type.equals("9")) {
								userdataObj = aController
										.getUserData10(position);
							}else {
								userdataObj = aController.getUserData(position);
							}
							
							product_size = curried_size;

							cget = dh.getAllDetailsByProdIdAndTitle(
									"tbl_custom_option",
									"" + userdataObj.getID(), curried_size);
							// The last matching option row wins. Example: option price "20" with
							// base amount "100" gives 120.0, shown as "120".
							if (cget.moveToLast()) {
								value = Double
										.parseDouble(cget.getString(cget
												.getColumnIndex("price")))
										+ Double.parseDouble(userdataObj
												.getAmount());
							}
							cget.close();

							 // This text is what add-to-cart later reads as the rate, so it must
							 // stay parseable.
							 holder.price.setText(df1.format(value));
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});

			holder.mAddCart.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Fetches this row's product again because the shared field may now hold
					// whichever row was bound last.
					if (type.equals("0")) {
						userdataObj = aController
								.getUserData1(position);
					} else if (type.equals("1")) {
						userdataObj = aController
								.getUserData2(position);
					} else if (type.equals("2")) {
						userdataObj = aController
								.getUserData3(position);
					} else if (type.equals("3")) {
						userdataObj = aController
								.getUserData4(position);
					} else if (type.equals("4")) {
						userdataObj = aController
								.getUserData5(position);
					} else if (type.equals("5")) {
						userdataObj = aController
								.getUserData6(position);
					} else if (type.equals("6")) {
						userdataObj = aController
								.getUserData7(position);
					} else if (type.equals("7")) {
						userdataObj = aController
								.getUserData8(position);
					} else if (type.equals("8")) {
						userdataObj = aController
								.getUserData9(position);
					} else if (type.equals("9")) {
						userdataObj = aController
								.getUserData10(position);
					}else {
						userdataObj = aController.getUserData(position);
					}
					// Stock that is not a plain decimal skips the numeric test and counts as in
					// stock. Example: "abc" and "2.5" pass, "0" is refused.
					if(!userdataObj.getStock().matches("-?[0-9]*\\.?[0-9]+") || Double.parseDouble(userdataObj.getStock())>0)
					{
						// The rate is taken from what the row shows, which after a size choice
						// already includes the option price.
						rate = holder.price.getText().toString();
						// quantity is taken from this row's own spinner. Example: rate "120" and
						// quantity "3" give "360".
						quantity = holder.qntSpinner.getSelectedItem().toString();
						// Rounds to at most two decimals. Example: "33.333" times "1" gives
						// "33.33", and "45.5" times "2" gives "91".
						total_amount = df1.format(Double.parseDouble(rate)
								* Double.parseDouble(quantity));
						// products without sizes have no selected size item
						Object selectedSize = holder.sizeSpinner.getSelectedItem();
						product_size = selectedSize != null ? selectedSize
								.toString() : "0";

						// GetDetails must run first: it builds the JSON array that InsertData then
						// stores.
						GetDetails();
						InsertData();
						try {
							// Tells the menu screen through its static handler to refresh; a
							// failure here is only logged, so the row is still added.
							ProductMenu.handler.sendEmptyMessage(0);
						} catch (Exception e) {
							e.printStackTrace();
						}
				
					}
					else
					{
						LTU.TEL(context,"TAG","Product not in stock.!!!");
					}				
				}
			});

			/**** onItemClickListener **** show product options **/
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Same product lookup as the add button, so the dialog shows this row's
					// product.
					if (type.equals("0")) {
						userdataObj = aController
								.getUserData1(position);
					} else if (type.equals("1")) {
						userdataObj = aController
								.getUserData2(position);
					} else if (type.equals("2")) {
						userdataObj = aController
								.getUserData3(position);
					} else if (type.equals("3")) {
						userdataObj = aController
								.getUserData4(position);
					} else if (type.equals("4")) {
						userdataObj = aController
								.getUserData5(position);
					} else if (type.equals("5")) {
						userdataObj = aController
								.getUserData6(position);
					} else if (type.equals("6")) {
						userdataObj = aController
								.getUserData7(position);
					} else if (type.equals("7")) {
						userdataObj = aController
								.getUserData8(position);
					} else if (type.equals("8")) {
						userdataObj = aController
								.getUserData9(position);
					} else if (type.equals("9")) {
						userdataObj = aController
								.getUserData10(position);
					}else {
						userdataObj = aController.getUserData(position);
					}
					if(!userdataObj.getStock().matches("-?[0-9]*\\.?[0-9]+") || Double.parseDouble(userdataObj.getStock())>0)
					{
						rate = holder.price.getText().toString();
						// With sizes, the row's chosen size position and quantity position are
						// passed on so the dialog starts with the same choices.
						if (!(userdataObj.getSize().getCount() == 0)) {
							product_size = holder.sizeSpinner
									.getSelectedItem().toString();

							// Stops a second dialog from opening while the last one is still
							// showing.
							if (dialog_product != null
									&& dialog_product.isShowing()) {
								LTU.TIS(context, "TAG",
										"Dont double click on list");
							} else {
								/* to show dailogue box of product info */
								showDialogProduct(userdataObj, type,
										holder.sizeSpinner
												.getSelectedItemPosition(),
										holder.qntSpinner
												.getSelectedItemPosition());
							}
						} else {
							// no sizes, so the size spinner has no selected item
							Object selectedSize = holder.sizeSpinner
									.getSelectedItem();
							product_size = selectedSize != null ? selectedSize
									.toString() : "0";

							if (dialog_product != null
									&& dialog_product.isShowing()) {
								LTU.TIS(context, "TAG",
										"Dont double click on list");
							} else {
								// No sizes, so the dialog's size position is 0 and its size
								// spinner is hidden.
								showDialogProduct(userdataObj, type, 0,
										holder.qntSpinner
												.getSelectedItemPosition());
							}
						}
					}
					else
					{
						LTU.TEL(context,"TAG","Product not in stock.!!!");
					}
					
				
				}
			});
		} catch (Exception e) {
			// Any failure while binding is only logged; the view inflated so far, or the one
			// passed in, is still returned.
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Exceptions are dropped, so a failed cleanup never interrupts binding.
	 */
	public static void deleteCache(Context context) {
		try {
			File dir = context.getCacheDir();

			if (dir != null && dir.isDirectory()) {
				deleteDir(dir);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Depth-first removal that stops and returns false at the first child that cannot be deleted;
	 * a plain file skips the loop and is deleted directly, and the directory passed in is removed
	 * too.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// The directory is now empty so delete it
		return dir.delete();
	}

	/**
	 * Loads one image off the main thread through ImageLoader.getBitmap and sets it on the given
	 * view when done.
	 */
	public class ImageLoadingAsync extends AsyncTask<String, String, String> {
		private Bitmap url_bitmap;
		ProgressDialog mProgressDialog = null;
		Matrix matrix = null;
		ImageLoader img = null;
		String url_path = "";
		private Bitmap rotated;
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
			mProgressDialog
					.setMessage("Please Wait While Loading Image From Server...");
			mProgressDialog
					.setTitle("Loading Image");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The progress dialog is only set up here; onPostExecute dismisses it only if it is
			// showing.
			mProgressDialog.setCanceledOnTouchOutside(false);
		}

		@Override
		protected String doInBackground(String... arg0) {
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

			// A zero rotation leaves the bitmap as loaded; createBitmap still returns it through
			// the matrix.
			matrix.postRotate(0);
			rotated = Bitmap.createBitmap(url_bitmap, 0, 0,
					url_bitmap.getWidth(), url_bitmap.getHeight(), matrix,
					false);
			image.setImageBitmap(rotated);

		}
	}

	/**
	 * Fills the cart-row slots from the shared fields and the current userdataObj, then builds the
	 * JSON row; callers set product, size, quantity, rate and total first.
	 */
	public void GetDetails() {

		// New rows always get id and phpid "0", and slot 2 stays empty.
		id = "0";
		tableArray[0] = id;
		phpid = "0";
		tableArray[1] = phpid;
		tableArray[2] = "";
		tableArray[3] = order_id;
		tableArray[4] = "" + userdataObj.getID();
		tableArray[5] = userdataObj.getName();
		tableArray[6] = userdataObj.getType();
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

	/***********************
	 * AddValues(String tabl) maps the table's columns to the values in
	 * tableArray and stores the row into array
	 **********************/
	private void AddValues(String tabl) {

		try {
			array = new JSONArray();
			// The cursor is used only for its column count and names, so the table's column order
			// decides which slot each key gets.
			c_upload = dh.getAllDetails(tabl, application_id);
			JSONObject obj = new JSONObject();
			int count = c_upload.getColumnCount();
			Log.v("TotlColumn:", count + "");
			// Example: if column 8 is quantity, the key "quantity" gets tableArray[8]; a column
			// past index 16 gets null, and more than 50 columns throws and leaves the array empty.
			for (int k = 0; k < count; k++)
				obj.put(c_upload.getColumnName(k), tableArray[k]);
			array.put(obj);
			Log.v(tabl, "Array::" + array.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void InsertData() {

		// Sends the one-row JSON array text to the helper for insertion; the result only chooses
		// which toast is shown.
		isSuccess = dh.InsertAllDetails(table_name, array.toString());
		if (isSuccess) {
		dh.mToast("Product Added Successfuly!!!");
		} else {
			dh.mToast("Data Insertion Fail!!!");
		}
	}
	
	
	/**
	 * Builds and shows a detail dialog for one product, starting its spinners at the given
	 * positions, and wires buttons that add it to the cart or add it and go to the cart screen;
	 * str_cat is not read.
	 */
	public void showDialogProduct(final UserData userdataObj, String str_cat,
			int i_s_pos, int i_q_pos) {
		Log.v("StartOfDialogWin::", "IncomeId");
		try {
			// Starts from the base amount; a size choice below replaces it with base plus option
			// price.
			rate = userdataObj.getAmount();

			product_name = userdataObj.getName();
			product_id = "" + userdataObj.getID();
			img_url = userdataObj.getImage();
			// A non-numeric amount throws here, before any dialog exists, so the catch below only
			// logs and nothing is shown.
			amt = Double.parseDouble(rate);

			// Replaces the field each time, which is what the double-click guard in the row
			// handler checks.
			dialog_product = new Dialog(context);
			dialog_product.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_product.setContentView(R.layout.product);
			dialog_product.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));

			txtProductName = (TextView) dialog_product
					.findViewById(R.id.textProductName);
			txtProductRate = (TextView) dialog_product
					.findViewById(R.id.textProductRate);
			txt_desc = (TextView) dialog_product.findViewById(R.id.txt_desc);
			txtAmount = (TextView) dialog_product.findViewById(R.id.textAmount);
			imgProduct = (ImageView) dialog_product
					.findViewById(R.id.imageProduct);
			imgProduct.setVisibility(View.VISIBLE);
			imageCancle = (ImageView) dialog_product
					.findViewById(R.id.imageCancle);
			imageCancle.setVisibility(View.VISIBLE);
			spQuantity = (Spinner) dialog_product
					.findViewById(R.id.spinnerQuantity);
			spSize = (Spinner) dialog_product.findViewById(R.id.spinnerSize);
			btnAddToCart = (Button) dialog_product
					.findViewById(R.id.btnAddToCart);
			btnPlaceOrder = (Button) dialog_product
					.findViewById(R.id.btnPlaceOrder);
			txt_qnt = (TextView) dialog_product.findViewById(R.id.txt_qnt);
			txt_size = (TextView) dialog_product.findViewById(R.id.txt_size);
			txt_amt = (TextView) dialog_product.findViewById(R.id.txt_amt);
			txt_date = (TextView) dialog_product.findViewById(R.id.txt_date);
			txt_date.setVisibility(View.GONE);
			edt_date = (EditText) dialog_product.findViewById(R.id.edt_date);
			edt_date.setVisibility(View.GONE);

			/************ Quantity Array creation **************/
			ArrayAdapter<CharSequence> adapter = ArrayAdapter
					.createFromResource(context, R.array.quantity_array,
							android.R.layout.simple_spinner_dropdown_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
			spQuantity.setAdapter(adapter);
			// The quantity array resource must have at least i_q_pos + 1 items.
			spQuantity.setSelection(i_q_pos);

			if (userdataObj.getSize().getCount() == 0) {
				
				spSize.setVisibility(View.GONE);
				txt_size.setVisibility(View.GONE);
				// Without sizes the base rate is shown directly; with sizes the size listener sets
				// this label.
				txtAmount.setText("Rs." + rate);
			} else {				
				// Shares the row's size adapter, so i_s_pos refers to the same list.
				spSize.setAdapter(userdataObj.getSize());
				spSize.setSelection(i_s_pos);
			}

			// Reads the description from the first product-detail row matching this product id;
			// with no row the description is left as it is.
			cget = dh.getAllDetailsByPHPID("tbl_product_detail",product_id, "");
			if (cget.moveToFirst()) {
				txt_desc.setText(cget.getString(cget
						.getColumnIndex("description")));
				
			}
			try {
				imageLoader.DisplayImage(img_url, imgProduct);
			} catch (Exception e) {
				e.printStackTrace();
			}

			dialog_product.show();

			txtProductName.setText("" + product_name);
			txtProductRate.setText("Rs." + rate);

			/********* product_quantity spinner methods ********/
			spQuantity.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Kept in the shared field; the buttons below read the spinner again anyway.
					quantity = spQuantity.getSelectedItem().toString();
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

			
			/************* product_size spinner method **********/
			spSize.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					product_size = spSize.getSelectedItem().toString();

					cget = dh
							.getAllDetailsByProdIdAndTitle(
									"tbl_custom_option",
									"" + userdataObj.getID(), product_size);
					if (cget.moveToLast()) {
						// Overwrites the shared rate, which the buttons use. Example: option "20"
						// with base "100" gives rate "120" and both labels show "Rs.120"; with no
						// option row the rate stays as before.
						rate = df1
								.format(Double.parseDouble(cget.getString(cget
										.getColumnIndex("price")))
										+ Double.parseDouble(userdataObj
												.getAmount()));

					}

					txtAmount.setText("Rs." + rate);
					txtProductRate.setText("Rs." + rate);
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			/***** button AddCartClick methods ******/
			btnAddToCart.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// rate is the shared field last set by this dialog's spinners or by the grid
					// rows; the product, quantity and size are the dialog's own, whatever rows
					// were bound since.
					CustomGridAdapterSweet.this.userdataObj = userdataObj;
					quantity = spQuantity.getSelectedItem().toString();
					product_size = spSize.getSelectedItem() != null ? spSize.getSelectedItem().toString() : "0";
					// Uses the shared rate, and the quantity from this dialog.
					total_amount = df1.format(Double.parseDouble(rate)
							* Double.parseDouble(quantity));
					GetDetails();
					InsertData();
					
					// Dismissed only after the row is stored, then the menu screen is told to
					// refresh.
					dialog_product.dismiss();
					ProductMenu.handler.sendEmptyMessage(0);
				}
			});

			/***** btnOnclick to cancle Dialogue ****/
			imageCancle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog_product.dismiss();
				}
			});

			/*** btnOnclick to place order **/
			btnPlaceOrder.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// the dialog's own product, quantity and size, whatever rows were bound since
					CustomGridAdapterSweet.this.userdataObj = userdataObj;
					quantity = spQuantity.getSelectedItem().toString();
					product_size = spSize.getSelectedItem() != null ? spSize.getSelectedItem().toString() : "0";
					// Same total as add-to-cart: for example rate "120" times quantity "2" gives
					// "240".
					total_amount = df1.format(Double.parseDouble(rate)
							* Double.parseDouble(quantity));
					
					GetDetails();
					InsertData();

					// Opens the cart screen with product_type "0".
					Intent imcurry = new Intent(context, CartView.class);
					imcurry.putExtra("product_type", "0");
					// Closing the current screen requires the context to be an Activity, because
					// of the cast.
					context.startActivity(imcurry);
					((Activity) context).finish();
					
					dialog_product.dismiss();
				}
			});

		} catch (Exception e) {
			// Any setup failure is logged and the dialog is left unshown, or only partly set up if
			// it failed after show.
			Log.e("income Edit Error", " " + e);
			e.printStackTrace();
		}
	}
}
