/*
 * Backs the cart screen: each row shows a cart item held by the Controller, with a quantity
 * spinner that stores the item again in tbl_cart_detail with the new quantity, and a button that
 * deletes it; both then ask CartView.handler to refresh. Every write runs GetDetails, which copies
 * shared fields such as quantity, rate and total_amount into tableArray and turns them into a
 * one-object JSON array via AddValues, and then InsertData, which hands that array to DataHelp.
 * The listeners and showDialogProduct set those shared fields just before that pair runs.
 * showDialogProduct opens a product dialog that stores the item the same way and then leaves the
 * current activity.
 */
package com.torletec.nathfresh.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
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
import com.torletec.nathfresh1.CartView;
import com.torletec.nathfresh1.ProductMenu;
import com.torletec.nathfresh1.R;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({ "ViewHolder", "InflateParams" })
public class CustomGridAdapterSweetCart extends BaseAdapter{

	private Context context;
	private LayoutInflater mInflater;
	private Controller aController = null;
	private UserData userdataObj = null;
	private Spinner spProduct1,spProduct2,spQuantity;
	private EditText edt_date;
	private Button btnAddToCart,btnPlaceOrder;
	private TextView txtProductName,txtProductRate,txtAmount,type,txtLabel,txt_desc,txt_qnt,txt_amt,txt_date;
	private Dialog dialog_product;
	private String img_url;
	// c_upload is read only for the cart table's column names; cget is read only for a product
	// description.
	private Cursor c_upload, cget;
	// Holds one cart row by column position: GetDetails fills slots 0 to 16, later slots stay
	// null, and AddValues reads slot k for the table's k-th column.
	String[] tableArray = new String[50];
	String CreatedBy = null, CreatedTime = null, UpdatedBy = null,
			UpdatedTime = null;
	// Working values shared by every row's listeners and by the dialog; each handler overwrites
	// the ones it needs before GetDetails reads them, and order_id, product_size and isuplode
	// start as "0", "0" and "false".
	String id1 = "", phpid = "", date = "",order_id="0",product_id = "",product_name = "",product_type = "",product_size="0",
			quantity = "",rate = "",total_amount = "",application_id = "",created_time = "",updated_time = "",
			created_by = "",updated_by = "",isuplode = "false";
	String table_name="tbl_cart_detail";
	// The one-object JSON array built by AddValues and sent by InsertData; it stays null until
	// AddValues first runs.
	private JSONArray array;
	boolean isSuccess = false;
	private DataHelp dh;
	private ImageView imgProduct;
	private int hot_number=0;
	private double amt=0;
	String str_success;
	TextView ui_hot;
	// productType is kept in the type field; df1 is built with US symbols, so totals always use a
	// dot as decimal separator and show at most two decimals.
	public CustomGridAdapterSweetCart(Context context,Controller aController,TextView productType){
		this.context = context;
		this.aController = aController;
		this.type=productType;
		dh = new DataHelp(context);
		df1 = new DecimalFormat("#.##", new java.text.DecimalFormatSymbols(java.util.Locale.US));
	}
    @Override
    public int getCount(){
        // Rows come from the controller's user data list and are fetched by position in getView,
        // so getItem and getItemId are not used for data.
        return aController.getUserDataSize();
    }

    @Override
    public Object getItem(int position){
        return null;
    }

    @Override
    public long getItemId(int position){
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
    	View vi = convertView;
    	try {
				// Inflates a fresh row on every call instead of reusing convertView, so the
				// ViewHolder stored as the tag is never read back here.
				ViewHolder holder = new ViewHolder();

				mInflater = (LayoutInflater) context.getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				vi = mInflater.inflate(R.layout.cust_item_cart, parent,false);
				holder.tv=(TextView) vi.findViewById(R.id.textView_productName);
				holder.qntSpinner=(Spinner) vi.findViewById(R.id.spinner_quantity);
				holder.mAddCart=(Button) vi.findViewById(R.id.button_add_cart);
				holder.price=(TextView) vi.findViewById(R.id.textView1);
				holder.size=(TextView) vi.findViewById(R.id.txt_size);
				vi.setTag(new ViewHolder(holder.tv,holder.price,holder.size,holder.qntSpinner,holder.mAddCart));
				// The UserData fields carry cart data: getAmount is the unit rate, getMessage the
				// size, and getImage the saved quantity as a string.
				userdataObj = aController.getUserData(position);
				holder.tv.setText(userdataObj.getName());
				holder.price.setText(userdataObj.getAmount());
				holder.size.setText(userdataObj.getMessage());
				ArrayAdapter<CharSequence> adapterQuatity = ArrayAdapter.createFromResource(context,
						   R.array.quantity_array, android.R.layout.simple_spinner_dropdown_item);
				adapterQuatity.setDropDownViewResource(android.R.layout.simple_spinner_item);
				holder.qntSpinner.setAdapter(adapterQuatity);
				// The index is the saved quantity minus one, e.g. a stored "3" selects index 2; a
				// quantity that is not a number throws here, and the catch below returns the row
				// filled so far.
				holder.qntSpinner.setSelection(Integer.parseInt(userdataObj.getImage())-1);
				// The spinner reports its preset selection to this listener once laid out, which
				// is why the handler compares the choice with the saved quantity before writing.
				holder.qntSpinner.setOnItemSelectedListener(new OnItemSelectedListener(){
					
					@Override
					public void onItemSelected(AdapterView<?> adapterView, View view,int pos, long id) {
						// Re-reads this row's item because userdataObj is shared and may since
						// have been replaced by another row's getView or listener.
						userdataObj =aController.getUserData(position);
						quantity=(String)adapterView.getItemAtPosition(pos);
						rate=userdataObj.getAmount();
						// E.g. rate "12.5" and quantity "3" give 37.5, formatted as "37.5"; rate
						// "40" and quantity "3" give 120.0, formatted as "120".
						total_amount=df1.format((Double.parseDouble(rate)*Double.parseDouble(quantity)));
						product_size=userdataObj.getMessage();
						id1="" + userdataObj.getID();
						Log.v("Adapter list","Qnt:"+quantity+" QNT_CNTRL:"+Integer.parseInt(userdataObj.getImage()));
						// only store the cart row when the chosen quantity differs from the saved one
						if(!quantity.equals(""+Integer.parseInt(userdataObj.getImage()))){
							// GetDetails must run before InsertData, since it builds the array
							// InsertData sends; the handler message then lets CartView reload its
							// list.
							GetDetails();
							InsertData();
							CartView.handler.sendEmptyMessage(0);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
				holder.mAddCart.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						userdataObj =aController.getUserData(position);
						// Removes every tbl_cart_detail row with this item's id; the refresh
						// message below is sent whether or not the delete succeeded.
						if(dh.deleteAllById("tbl_cart_detail", ""+userdataObj.getID())){
							dh.mToast("Product Deleted Successfully !!!");
						}else{
							dh.mToast("Product Deletion Fail. !!!");
						}
						CartView.handler.sendEmptyMessage(0);
					}
				});
				
			vi.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
				}

			});
			}catch (Exception e1) {

	
			}
		return vi;
    }

    static class ViewHolder
	{
		TextView price,size;
		Spinner qntSpinner;
		TextView tv;
		Button mAddCart;
		public ViewHolder(){

		}

		public ViewHolder(TextView tv2,TextView price2, TextView size2, Spinner qntSpinner2, Button mAddToCart2) {
			this.tv=tv2;
			this.price=price2;
			this.size=size2;
			this.qntSpinner=qntSpinner2;
			this.mAddCart=mAddToCart2;

		}


	}
	// Slot order must follow the column order of tbl_cart_detail, because AddValues pairs slot k
	// with column k; product id, name and type come from whatever item userdataObj holds at this
	// moment.
	public void GetDetails() {
		tableArray[0] = id1; // id
		tableArray[1] = phpid;
		tableArray[2] = "";
		tableArray[3] = order_id;
		tableArray[4] = ""+userdataObj.getProductID();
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


	// Queries the table only to learn its column names and count, then builds one JSON object
	// mapping column k to tableArray[k]; null slots are left out of the object. array is replaced
	// with an empty JSONArray first, so a failing query or put, or a table with more than 50
	// columns, is caught and leaves array as "[]".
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
			c_upload.close();

			array.put(obj);
			Log.v(tabl, "Array::" + array.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	// Must follow AddValues: sends the current array to DataHelp.InsertAllDetails and keeps the
	// outcome in isSuccess.
	protected void InsertData() {
		isSuccess=dh.InsertAllDetails(table_name, array.toString());
		if(isSuccess){

		}
	}
	// Fetches a bitmap through ImageLoader on a worker thread and sets it into the given ImageView
	// once done.
	public class ImageLoadingAsync extends AsyncTask<String, String, String>
	{
		ProgressDialog mProgressDialog = null;
		private Bitmap url_bitmap, rotated;
		Matrix matrix = null;
		ImageLoader img = null;
		String url_path = "";
		ImageView image;


		public ImageLoadingAsync(Context applicationContext, String image_url,
								 ImageView logo_img)
		{
			Log.v("sss", "in img load asyn constru");
			img = new ImageLoader(applicationContext);
			matrix = new Matrix();
			url_path = image_url;
			this.image = logo_img;
			this.mProgressDialog = new ProgressDialog(applicationContext);

		}
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			mProgressDialog.setMessage("Please Wait While Loading Image From Server...");
			mProgressDialog.setTitle("Loading Image");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.setCanceledOnTouchOutside(false);

		}

		@Override
		protected String doInBackground(String... arg0)
		{
			// Runs off the UI thread; the bitmap is kept in a field rather than returned, and
			// onPostExecute reads it.
			url_bitmap = img.getBitmap(url_path);
			return null;
		}

		@Override
		protected void onPostExecute(String unused)
		{
			try
			{
				// The progress dialog is dismissed only when showing; any failure is printed and
				// the image update still goes ahead.
				if (mProgressDialog.isShowing())
				{
					mProgressDialog.dismiss();
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}

			// a failed download leaves the image as it is
			if (url_bitmap == null)
				return;
			// A zero-degree rotation keeps the matrix as identity, so createBitmap yields a
			// same-size copy in its original orientation.
			matrix.postRotate(0);
			rotated = Bitmap.createBitmap(url_bitmap, 0, 0,url_bitmap.getWidth(), url_bitmap.getHeight(), matrix, false);
			image.setImageBitmap(rotated);
		}


	}
	// Opens a product dialog for userobj showing its description, image and rate, with a quantity
	// spinner whose choice updates the shown total; both buttons store the item through GetDetails
	// and InsertData, start another activity and finish the current one, so context must be an
	// Activity.
	public void showDialogProduct(UserData userobj,String str_cat) {
		Log.v("StartOfDialogWin::", "IncomeId");
		try {
			
			userdataObj=userobj;
			id1=""+userobj.getID();
			// product_size is the shared field last set by a row's quantity listener, or "0" if
			// none has run.
			product_name=userobj.getName()+" "+product_size;
			product_id=""+userobj.getID();
			img_url=userobj.getImage();
			// amt comes from the shared rate field, not from userobj; a rate that is not a number
			// throws here and the outer catch logs it before any dialog appears.
			amt=Double.parseDouble(rate);
			dialog_product = new Dialog(context);
			dialog_product.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog_product.setContentView(R.layout.product);
			dialog_product.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			
			txtProductName = (TextView) dialog_product.findViewById(R.id.textProductName);
			txtProductRate = (TextView) dialog_product.findViewById(R.id.textProductRate);
			txt_desc = (TextView) dialog_product.findViewById(R.id.txt_desc);
			txtAmount=(TextView) dialog_product.findViewById(R.id.textAmount);
			imgProduct=(ImageView)dialog_product.findViewById(R.id.imageProduct);
			imgProduct.setVisibility(View.VISIBLE);
			spQuantity=(Spinner)dialog_product.findViewById(R.id.spinnerQuantity);
			btnAddToCart=(Button) dialog_product.findViewById(R.id.btnAddToCart);
			btnPlaceOrder=(Button) dialog_product.findViewById(R.id.btnPlaceOrder);
			txt_qnt=(TextView) dialog_product.findViewById(R.id.txt_qnt);
			txt_amt=(TextView) dialog_product.findViewById(R.id.txt_amt);
			txt_date=(TextView) dialog_product.findViewById(R.id.txt_date);
			txt_date.setVisibility(View.GONE);
			edt_date=(EditText) dialog_product.findViewById(R.id.edt_date);
			edt_date.setVisibility(View.GONE);
			
			ArrayAdapter<CharSequence> adapterQuatity = ArrayAdapter.createFromResource(context,
					   R.array.quantity_array, android.R.layout.simple_spinner_dropdown_item);
			adapterQuatity.setDropDownViewResource(android.R.layout.simple_spinner_item);
			spQuantity.setAdapter(adapterQuatity);
			// Looks up the description in tbl_product_detail by the product id; only the first
			// matching row is used, and no match leaves the text unchanged.
			cget = dh.getAllDetailsByPHPID("tbl_product_detail", product_id, "");
			if (cget.moveToFirst()) {
				txt_desc.setText(cget.getString(cget.getColumnIndex("description")));
			}
			cget.close();
			
			try {
				// The image loads asynchronously, so the dialog may show before it; a failure to
				// start the task is printed and the dialog still opens.
				new ImageLoadingAsync(context, img_url,imgProduct).execute();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			dialog_product.show();
			
			txtProductName.setText(""+product_name);
			txtProductRate.setText("Rs."+rate);
			spQuantity.setOnItemSelectedListener(new OnItemSelectedListener()
			{

				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					quantity=spQuantity.getSelectedItem().toString();
					// Multiplies by the integer quantity, e.g. amt 25.5 and quantity "2" show
					// "Rs.51".
					total_amount=""+df1.format((amt*Integer.parseInt(quantity)));
					txtAmount.setText("Rs."+total_amount);
				}
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

			btnAddToCart.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					// Recomputes the total from the shared rate and quantity right before
					// GetDetails copies them into the row.
					total_amount=df1.format((Double.parseDouble(rate)*Double.parseDouble(quantity)));
					GetDetails();
					InsertData();
					dialog_product.dismiss();
					// Opens ProductMenu with product_type "0", then finishes the current activity
					// through a cast that needs context to be an Activity.
					Intent imcurry=new Intent(context,ProductMenu.class);
					imcurry.putExtra("product_type", "0");
					context.startActivity(imcurry);
					((Activity) context).finish();
					
						
				}

			});
			btnPlaceOrder.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					total_amount=df1.format((Double.parseDouble(rate)*Double.parseDouble(quantity)));
					GetDetails();
					InsertData();
					// Same store as the add-to-cart button but opens CartView; here the dialog is
					// dismissed after finish is requested.
					Intent imcurry=new Intent(context,CartView.class);
					imcurry.putExtra("product_type", "0");
					context.startActivity(imcurry);
					((Activity) context).finish();
					dialog_product.dismiss();
				}

			});
		} catch (Exception ex1) {
			Log.e("income Edit Error", " " + ex1);
			ex1.printStackTrace();
		}
	}
	// Created in the constructor and used for every total, so all stored and shown amounts share
	// one format.
	DecimalFormat df1 ;
}
