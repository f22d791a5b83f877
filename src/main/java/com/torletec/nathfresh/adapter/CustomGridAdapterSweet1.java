/*
 * Builds one grid cell per product, taking the products from one of six Controller lists chosen by
 * the type string. Each cell shows stock state, price and special price, and size and quantity
 * spinners; a size choice adds its option surcharge from tbl_custom_option. The add button and the
 * product dialog opened by a row tap both end in GetDetails, which fills tableArray and calls
 * AddValues to build a JSON row keyed by the cart table's column names; InsertData then writes
 * that row through DataHelp. The fields userdataObj, quantity, product_size and rate are shared by
 * every row and the dialog, so each action sets them from its own row just before inserting. After
 * an insert, a message 0 goes to ProductActivity's or Product's handler, depending on type1.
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
import com.torletec.nathfresh1.Product;
import com.torletec.nathfresh1.ProductActivity;
import com.torletec.nathfresh1.R;

import java.io.File;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class CustomGridAdapterSweet1 extends BaseAdapter {
	/**
	 * Used to inflate views, read resources and build dialogs; the place-order button casts it to
	 * Activity to finish it, so that path needs an Activity context.
	 */
	private Context context;
	TextView ui_hot;
	public ImageLoader imageLoader;
	private Controller aController;
	private UserData userdataObj;
	private LayoutInflater mInflater;
	private TextView txtProductName, txtProductRate, txt_desc, txtAmount,
			txt_qnt, txt_size, txt_amt, txt_date;
	private ImageView imageCancle, imgProduct;
	private Spinner spQuantity, spSize, spProduct1, spProduct2;
	private Button btnAddToCart, btnPlaceOrder;
	private EditText edt_date;
	private Dialog dialog_product;
	// *************************************Sqlite
	private DataHelp dh;
	private Cursor cget, c_upload;
	/**
	 * Slots 0 to 16 are filled by GetDetails, and AddValues reads one slot per column of the cart
	 * table, so the table's column order must match the slot order.
	 */
	String[] tableArray = new String[50];
	String CreatedBy = null;
	String CreatedTime = null;
	String UpdatedBy = null;
	String UpdatedTime = null;
	private JSONArray array;
	private String img_url, type, type1;
	// *************************************Values
	// To Upload in Table
	String id = "", phpid = "", date = "", order_id = "0", product_id = "",
			product_name = "", product_type = "", product_size = "0",
			quantity = "", rate = "", total_amount = "", application_id = "",
			created_time = "", updated_time = "", created_by = "",
			updated_by = "", isuplode = "false";
	String table_name = "tbl_cart_detail";
	String str_success;
	/**
	 * Result of the last DataHelp insert, which picks the toast text.
	 */
	boolean isSuccess = false;
	private int hot_number = 0;
	private double amt = 0;

	/**
	 * The "#.##" pattern keeps at most two fraction digits and drops trailing zeros, so 112.50
	 * gives "112.5" and 225.0 gives "225". US symbols keep a dot separator in every locale, which
	 * matters because these strings are parsed back with Double.parseDouble.
	 */
	DecimalFormat df1;// declaration of decimal 2 decimal formate

	/**
	 * type picks the product list ("0" to "4", anything else the default list); type1 "PA" picks
	 * ProductActivity's handler for notifications, any other value picks Product's.
	 */
	public CustomGridAdapterSweet1(Context context, Controller aController2,
			String type, String type1) {
		this.context = context;
		this.aController = aController2;
		this.type = type;
		this.type1 = type1;
		imageLoader = new ImageLoader(context.getApplicationContext());
		dh = new DataHelp(context);
		df1 = new DecimalFormat("#.##", new java.text.DecimalFormatSymbols(java.util.Locale.US));// for decimal point two
	}

	/**
	 * Uses the same type-to-list mapping as getView, for example "2" counts getUserDataSize3 and
	 * "9" counts getUserDataSize.
	 */
	public int getCount() {
		int childCount = 0;
		if (type.equals("0"))
			childCount = aController.getUserDataSize1();
		else if (type.equals("1"))
			childCount = aController.getUserDataSize2();
		else if (type.equals("2"))
			childCount = aController.getUserDataSize3();
		else if (type.equals("3"))
			childCount = aController.getUserDataSize4();
		else if (type.equals("4"))
			childCount = aController.getUserDataSize5();
		else
			childCount = aController.getUserDataSize();
		return childCount;
	}

	/**
	 * Rows are read straight from the Controller by position, so no item or id is exposed here.
	 */
	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Inflates a fresh view on every call instead of reusing convertView, so each row's listeners
	 * capture their own final holder and position. The whole body runs in one try, and on an
	 * exception the partly bound view is still returned.
	 */
	public View getView(final int position, View convertView, ViewGroup arg2) {
		try {
			final ViewHolder holder = new ViewHolder();
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = mInflater.inflate(R.layout.cust_item, arg2, false);
			holder.tv = (TextView) convertView
					.findViewById(R.id.textView_productName);
			holder.img = (ImageView) convertView
					.findViewById(R.id.imageView1);
			holder.sizeSpinner = (Spinner) convertView
					.findViewById(R.id.spinner_size);
			holder.qntSpinner = (Spinner) convertView
					.findViewById(R.id.spinner_quantity);
			holder.mAddCart = (Button) convertView
					.findViewById(R.id.button_add_cart);
			holder.price = (TextView) convertView.findViewById(R.id.textView1);
			holder.stock = (TextView) convertView.findViewById(R.id.textStock);
			holder.special_price = (TextView) convertView
					.findViewById(R.id.textViewS);
			// The tag is a copy of the holder and is not read back in this adapter; the listeners
			// use the final holder above.
			convertView.setTag(new ViewHolder(holder.tv, holder.price,
					holder.img, holder.sizeSpinner, holder.qntSpinner,
					holder.mAddCart, holder.special_price, holder.stock));

			// userdataObj is a shared field that every bind overwrites, which is why each listener
			// below reloads the product for its own position before using it.
			if (type.equals("0"))
				userdataObj = aController.getUserData1(position);
			else if (type.equals("1"))
				userdataObj = aController.getUserData2(position);
			else if (type.equals("2"))
				userdataObj = aController.getUserData3(position);
			else if (type.equals("3"))
				userdataObj = aController.getUserData4(position);
			else if (type.equals("4"))
				userdataObj = aController.getUserData5(position);
			else
				userdataObj = aController.getUserData(position);
			Log.v("holder", "ADP:" + userdataObj.getSAmount());

			// A stock above zero reads as in stock; "0" or "-1" reads as out of stock. Text that
			// fails to parse, such as "", falls back to in stock.
			try {
				if (Double.parseDouble(userdataObj.getStock()) > 0) {
					holder.stock.setText("--IN STOCK--");
					holder.stock.setTextColor(context.getResources().getColor(
							R.color.green));
				} else {
					holder.stock.setText("--OUT OF STOCK--");
					holder.stock.setTextColor(context.getResources().getColor(
							R.color.red));
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				holder.stock.setText("--IN STOCK--");
				holder.stock.setTextColor(context.getResources().getColor(
						R.color.green));
			}

			holder.tv.setText(userdataObj.getName());

			// When a special amount other than "" or "0" is present, textViewS shows it with a
			// strike-through and textView1 shows getAmount. For example, SAmount "150" and Amount
			// "120" show 150 struck out next to 120.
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

			// With no sizes, the spinner keeps no adapter and its selected item is null, which the
			// add button turns into size "0".
			if (userdataObj.getSize().getCount() == 0)
				holder.sizeSpinner.setVisibility(View.GONE);
			else
				holder.sizeSpinner.setAdapter(userdataObj.getSize());

			// Entries of quantity_array are later parsed with Double.parseDouble, so they must be
			// numeric text.
			ArrayAdapter<CharSequence> quantityAdapter = ArrayAdapter
					.createFromResource(context, R.array.quantity_array,
							android.R.layout.simple_spinner_dropdown_item);
			quantityAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_item);

			holder.qntSpinner.setAdapter(quantityAdapter);
			try {
				imageLoader.DisplayImage(userdataObj.getImage(), holder.img);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Each row bind recursively deletes the app's whole cache directory.
			deleteCache(context);
			holder.qntSpinner
					.setOnItemSelectedListener(new OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> parent,
								View view, int pos, long id) {
							// quantity is a shared field, also set by the dialog; the add button
							// sets it again from its own row.
							quantity = (String) parent.getItemAtPosition(pos);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});

			holder.sizeSpinner
					.setOnItemSelectedListener(new OnItemSelectedListener() {
						// value persists across selections of this listener. When no option row
						// matches, the price shows the last computed value, or "0" before any
						// match.
						double value = 0;
						private Cursor cget;

						public void onItemSelected(AdapterView<?> parent,
								View view, int pos, long id) {
							// A Spinner reports its initial selection on first layout, so the row
							// price is recomputed once when the row appears.
							String str = (String) parent.getItemAtPosition(pos);

							if (type.equals("0"))
								userdataObj = aController
										.getUserData1(position);
							else if (type.equals("1"))
								userdataObj = aController
										.getUserData2(position);
							else if (type.equals("2"))
								userdataObj = aController
										.getUserData3(position);
							else if (type.equals("3"))
								userdataObj = aController
										.getUserData4(position);
							else if (type.equals("4"))
								userdataObj = aController
										.getUserData5(position);
							else
								userdataObj = aController.getUserData(position);

							// product_size is shared in the same way; the add button and the row tap
							// set it again from their own row before a cart insert.
							product_size = str;

							// price of the selected size = option surcharge + base amount
							cget = dh.getAllDetailsByProdIdAndTitle(
									"tbl_custom_option", "" + userdataObj.getID(),str);
							// The last matching option row wins. Example: option price "12.5" plus
							// amount "100" gives 112.5, shown as "112.5".
							if (cget.moveToLast()) {
								value = Double.parseDouble(cget.getString(cget
										.getColumnIndex("price")))
										+ Double.parseDouble(userdataObj
												.getAmount());
							}
							cget.close();
						
							holder.price.setText(df1.format(value));

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
			holder.mAddCart.setOnClickListener(new OnClickListener() {

				public void onClick(View arg0) {
					if (type.equals("0"))
						userdataObj = aController.getUserData1(position);
					else if (type.equals("1"))
						userdataObj = aController.getUserData2(position);
					else if (type.equals("2"))
						userdataObj = aController.getUserData3(position);
					else if (type.equals("3"))
						userdataObj = aController.getUserData4(position);
					else if (type.equals("4"))
						userdataObj = aController.getUserData5(position);
					else
						userdataObj = aController.getUserData(position);

					// Stock that is not plain numeric text, such as "" or "5.", passes as in
					// stock; numeric stock must be above zero. So "3.5" passes, while "0" and "-2"
					// are refused.
					if (!userdataObj.getStock().matches("-?[0-9]*\\.?[0-9]+") || Double.parseDouble(userdataObj.getStock()) > 0) {
						// rate is the shown price, which is the size-adjusted value from the size
						// listener or the raw amount, so it must hold parseable number text.
						rate = holder.price.getText().toString();
						// quantity from this row's own spinner. Example: rate "112.5" times
						// quantity "3" gives "337.5".
						quantity = holder.qntSpinner.getSelectedItem().toString();
						total_amount = df1
								.format(Double.parseDouble(rate)
										* Double.parseDouble(quantity));
						// Null when the row has no sizes, which gives "0".
						Object selectedSize = holder.sizeSpinner.getSelectedItem();
						product_size = selectedSize != null ? selectedSize.toString() : "0";
						// Order matters: GetDetails builds the JSON array in the field array, and
						// InsertData writes whatever that field holds.
						GetDetails();
						InsertData();
						try {
							// Any exception while notifying, for example an unset handler, is
							// logged and does not undo the insert.
							if (type1.equals("PA"))
								ProductActivity.handler.sendEmptyMessage(0);
							else
								Product.handler.sendEmptyMessage(0);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						LTU.TEL(context, "TAG", "Product not in stock.!!!");
					}
				}
			});

			// A row tap opens the dialog with this row's current size and quantity positions, so
			// the dialog starts with the same choices.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (type.equals("0"))
						userdataObj = aController.getUserData1(position);
					else if (type.equals("1"))
						userdataObj = aController.getUserData2(position);
					else if (type.equals("2"))
						userdataObj = aController.getUserData3(position);
					else if (type.equals("3"))
						userdataObj = aController.getUserData4(position);
					else if (type.equals("4"))
						userdataObj = aController.getUserData5(position);
					else
						userdataObj = aController.getUserData(position);

					if (!userdataObj.getStock().matches("-?[0-9]*\\.?[0-9]+") || Double.parseDouble(userdataObj.getStock()) > 0) {
						rate = holder.price.getText().toString();

						// Products without sizes pass size position 0 and store size "0".
						if (userdataObj.getSize().getCount() == 0) {
							product_size = "0";
							showDialogProduct(userdataObj, type, 0,
									holder.qntSpinner.getSelectedItemPosition());
						} else {
							product_size = holder.sizeSpinner
									.getSelectedItem().toString();
							showDialogProduct(userdataObj, type,
									holder.sizeSpinner.getSelectedItemPosition(),
									holder.qntSpinner.getSelectedItemPosition());
						}
					} else {
						LTU.TEL(context, "TAG", "Product not in stock.!!!");
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Holds the views of one cell; getView fills one with the no-argument constructor and tags the
	 * view with a copy built by the full constructor.
	 */
	static class ViewHolder {
		TextView tv, price, stock;
		Spinner sizeSpinner, qntSpinner;
		Button mAddCart;
		ImageView img;
		TextView special_price;

		public ViewHolder() {
			super();
		}

		public ViewHolder(TextView tv, TextView price, ImageView img,
				Spinner sizeSpinner, Spinner qntSpinner, Button mAddCart,
				TextView special_price, TextView stock) {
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

	/**
	 * Any failure while deleting is swallowed, so a bind never fails because of the cache.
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
	 * Depth first: files are deleted directly, and a directory is emptied before it is deleted.
	 * The first failure returns false and stops further deletion, and the directory passed in is
	 * deleted too.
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
		return dir.delete();
	}

	// ******************************************GetDetails********************************
	public void GetDetails() {
		id = "0";
		tableArray[0] = id.toString();

		phpid = "0";
		tableArray[1] = phpid.toString();

		tableArray[2] = "";

		tableArray[3] = order_id.toString();

		tableArray[4] = userdataObj.getID() + "";

		tableArray[5] = userdataObj.getName();
		tableArray[6] = userdataObj.getType();
		tableArray[7] = product_size.toString();

		tableArray[8] = quantity.toString();

		tableArray[9] = rate.toString();
		tableArray[10] = total_amount.toString();
		tableArray[11] = application_id.toString();
		tableArray[12] = created_time.toString();
		tableArray[13] = updated_time.toString();
		tableArray[14] = created_by.toString();
		tableArray[15] = updated_by.toString();
		tableArray[16] = isuplode.toString();
		AddValues(table_name);
	}

	// ******************************************AddValues********************************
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

	// *************************************InsertData*****************************************

	protected void InsertData() {

		// Sends the JSON text built by AddValues; the toast reports whether DataHelp accepted it.
		isSuccess = dh.InsertAllDetails(table_name, array.toString());

		if (isSuccess)
			dh.mToast("Product Added Successfuly!!!");
		else
			dh.mToast("Data Insertion Fail!!!");
	}

	// ************************************************showDialogProduct************************
	public void showDialogProduct(UserData userData, String str_cat,
			int i_s_pos, int i_q_pos) {
		Log.v("StartOfDialogWin::", "IncomeId");
		try {
			String amount = userData.getAmount();
			// rate starts as the base amount; for sized products the size listener then adds the
			// option surcharge when the first selection is reported.
			rate = amount;
			product_name = userData.getName();
			product_id = userData.getID() + "";
			img_url = userData.getImage();
			amt = Double.parseDouble(amount);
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
			ArrayAdapter<CharSequence> quantityAdapter = ArrayAdapter
					.createFromResource(context, R.array.quantity_array,
							android.R.layout.simple_spinner_dropdown_item);
			quantityAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_item);
			spQuantity.setAdapter(quantityAdapter);
			spQuantity.setSelection(i_q_pos);

			// With sizes, txtAmount is filled only by the size listener below.
			if (userData.getSize().getCount() == 0) {
				spSize.setVisibility(View.GONE);
				txt_size.setVisibility(View.GONE);
				txtAmount.setText("Rs." + amount);
			} else {
				spSize.setAdapter(userData.getSize());
				spSize.setSelection(i_s_pos);

			}

			// The description comes from the first tbl_product_detail row for this product id.
			cget = dh.getAllDetailsByPHPID("tbl_product_detail", product_id, "");
			if (cget.moveToFirst()) {
				txt_desc.setText(cget.getString(cget
						.getColumnIndex("description")));
			}

			try {
				imageLoader.DisplayImage(img_url, imgProduct);
			} catch (Exception e) {
				e.printStackTrace();
			}

			
			// The listeners attached right after this still get the initial selection callbacks,
			// since a Spinner reports them on its first layout pass.
			dialog_product.show();

			txtProductName.setText("" + product_name);
			txtProductRate.setText("Rs." + amount);

			spQuantity
					.setOnItemSelectedListener(new OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							quantity = spQuantity.getSelectedItem().toString();
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
						}

					});

			spSize.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					product_size = spSize.getSelectedItem().toString();

					cget = dh.getAllDetailsByProdIdAndTitle(
							"tbl_custom_option",
							"" + userData.getID(),
							product_size);
					// When no option row matches, rate keeps its previous value: the base amount
					// set at open, or the last matched size. Example: option "20" plus amount
					// "100" gives "120", shown as "Rs.120".
					if (cget.moveToLast()) {
						rate = df1.format(Double.parseDouble(cget.getString(cget
								.getColumnIndex("price")))
								+ Double.parseDouble(userData.getAmount()));
						
					}

					txtAmount.setText("Rs." + rate );
					txtProductRate.setText("Rs." +rate );

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}

			});

			btnAddToCart.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// This uses the dialog's current rate, product, quantity and size, whatever
					// rows were bound since. Example: "112.5" times "2" gives "225".
					CustomGridAdapterSweet1.this.userdataObj = userData;
					quantity = spQuantity.getSelectedItem().toString();
					product_size = spSize.getSelectedItem() != null ? spSize.getSelectedItem().toString() : "0";
					// rate here is the dialog's value, including the size surcharge when a size
					// matched.
					total_amount = df1
							.format(Double.parseDouble(rate)
									* Double.parseDouble(quantity));
					GetDetails();
					InsertData();
					dialog_product.dismiss();
					try {
						if (type1.equals("PA"))
							ProductActivity.handler.sendEmptyMessage(0);
						else
							Product.handler.sendEmptyMessage(0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			imageCancle.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog_product.dismiss();
				}
			});

			// Inserts like the add button does, then opens CartView with product_type "0",
			// finishes the hosting activity and dismisses the dialog.
			btnPlaceOrder.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// the dialog's own product, quantity and size, whatever rows were bound since
					CustomGridAdapterSweet1.this.userdataObj = userData;
					quantity = spQuantity.getSelectedItem().toString();
					product_size = spSize.getSelectedItem() != null ? spSize.getSelectedItem().toString() : "0";
					total_amount = df1
							.format(Double.parseDouble(rate)
									* Double.parseDouble(quantity));
					GetDetails();
					InsertData();
					Intent imcurry = new Intent(context, CartView.class);
					imcurry.putExtra("product_type", "0");
					context.startActivity(imcurry);
					((Activity) context).finish();
					dialog_product.dismiss();
				}
			});

		} catch (Exception e) {
			Log.e("income Edit Error", " " + e);
			e.printStackTrace();
		}
	}

	// **************************************************
	// class ImageLoadingAsync
	// **************************************************

	public class ImageLoadingAsync extends AsyncTask<String, String, String> {

		ProgressDialog mProgressDialog = null;
		private Bitmap url_bitmap, rotated;
		Matrix matrix = null;
		ImageLoader img = null;
		String url_path = "";
		ImageView image;

		public ImageLoadingAsync(Context context, String image_url,
				ImageView image) {
			Log.v("sss", "in img load asyn constru");

			img = new ImageLoader(context);

			matrix = new Matrix();
			this.url_path = image_url;
			this.image = image;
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
		protected String doInBackground(String... arg0) {
			// The result travels through the url_bitmap field rather than the return value, so
			// onPostExecute reads that field.
			url_bitmap = img.getBitmap(url_path);
			return null;
		}

		@Override
		protected void onPostExecute(String unused) {
			try {
				// The progress dialog is dismissed only if it is showing, and any error while
				// dismissing is logged so the image is still set.
				if (mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			matrix.postRotate(0);
			rotated = Bitmap.createBitmap(url_bitmap, 0, 0,
					url_bitmap.getWidth(), url_bitmap.getHeight(), matrix, false);
			image.setImageBitmap(rotated);
		}
	}
}
