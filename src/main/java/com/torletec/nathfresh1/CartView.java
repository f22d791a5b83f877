/*
 * Shows the shopping cart held in the local table tbl_cart_detail and leads the customer from it
 * to checkout. DisplayProducts runs from onCreate and whenever the static handler receives message
 * 0. It first reprices or drops rows with UpdateCart, then rebuilds the Controller's UserData list
 * for the list adapter and recomputes subtotal, shipping from tbl_configuration and grand total
 * into shared fields. A coupon typed by the user is checked by the UploadCoupon task, which
 * rewrites disc_total and the grand total. Placing an order checks the minimum value, then either
 * sends a logged-in user straight to ShippingDetailsNew or opens a dialog for guest checkout,
 * login (Authentication) or registration (GetDetailsR, InsertData1, UploadThread). Row writes
 * share one path: a GetDetails variant fills tableArray, AddValues turns it into the JSON array
 * field, and an Insert method stores that array, so these must run in that order.
 */
package com.torletec.nathfresh1;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import com.torletec.nathfresh.adapter.CustomGridAdapterSweetCart;
import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.Controller;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.model.ImageLoader;
import com.torletec.nathfresh.model.InternetConnectionDetector;
import com.torletec.nathfresh.model.UserData;
import com.torletec.nathfresh.util.ACU;
import com.torletec.nathfresh.util.BU;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.torletec.nathfresh.fragments.MyAccountFragment.encodeParam;

public class CartView extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener,RadioGroup.OnCheckedChangeListener
{
	/**
	 * Two-decimal formatter built in onCreate; every "Rs" amount on screen and every rate written
	 * back to the cart goes through it.
	 */
	DecimalFormat df1;
	Context context;
	static final int DRAG = 1;
	static final int NONE = 0;
	static final int ZOOM = 2;
	/**
	 * Passed to showDialog to get the date picker from onCreateDialog; any other id,
	 * DATE_DIALOG_ID1 included, yields null there.
	 */
	public static final int DATE_DIALOG_ID = 0;
	public static final int DATE_DIALOG_ID1 = 1;
	
	private AccessWebServices aws;
	public DataHelp dh;
	private TextView txtApply,txtDiscount;
	private CustomGridAdapterSweetCart customAdapter;
	/**
	 * Positional buffer for one row: AddValues pairs slot k with the k-th column of the target
	 * table. It is shared by all GetDetails variants, so a slot the latest variant does not write
	 * still holds whatever an earlier call put there.
	 */
	String[] tableArray = new String[50];
	/**
	 * str_success holds the last raw server reply and is read by both doInBackground and
	 * onPostExecute of UploadThread and UploadCoupon.
	 */
	String str_success,CreatedBy = null,CreatedTime = null,UpdatedBy = null,UpdatedTime = null,todays_date = "";
	String str_islogout,date1 = "",todays_time = "";
	boolean is_cart_filled=false;
	/**
	 * Cursors kept as fields and reassigned by several methods, including the Authentication
	 * background task, so a value read from one is only valid until the next query replaces it.
	 */
	private Cursor c,cget;
	Controller aController=null;
	String table_shippment="tbl_shippment_detail",str_type,table_product_detail1="tbl_product_detail";
	
	/**
	 * str_shippment and str_condition start at "0" so the grand-total formula can parse them
	 * before any configuration row has been read.
	 */
	private String str_condition_amount,str_value,str_shippment="0",str_condition="0",min_order_value,str_user,tax;
	private Cursor cauto,c_upload,cursor_records_all,cget1;
	/**
	 * grand_total is always total - disc_total + total_fd + shipping + tax, recomputed wherever
	 * one of these changes.
	 */
	private double amount = 0, grand_total =0.0;
	private int hot_number = 0,mYear,mMonth,mDay,mHr,mMin;
	/**
	 * Badge view for the cart count; while it is null updateHotCount only records the number.
	 */
	private TextView ui_hot = null;
	private ActionBar actionBar;
    private Button btn_apply_coupon,btn_anything_else,btn_place_order;
	
	private TextView tvStatus,txt_total,txt_shipment,txt_tax,txt_grand_total,txt_tax1;
	private TextView txt_registration,txt_total1,txt_shipment1,txt_grand_total1,txtLabel,txtLabel1,txtLabel2;
	private EditText edtCoupon;
	public String strDiscount;
	/**
	 * disc_total is reset to 0 on each DisplayProducts run, so a coupon has to be applied again
	 * after the cart is refreshed.
	 */
	private double disc_total=0.0,total_fd=0.0;
	private Spinner spQuantity,spProduct1,spProduct2;
	private TextView txtProductName,txtProductRate,txtAmount;
	private ImageView imgProduct;
	private ArrayAdapter<String> arrayAdapter; 
	private ArrayList<String> autoArray;
	private InternetConnectionDetector ci;
	private Bundle tempBundle;
	/**
	 * Static so other screens can post message 0 to refresh the cart; it refers to the Handler
	 * made by the most recent onCreate.
	 */
	public  static Handler handler;
	private boolean is_bottle_water;
	private Button btn_submit,btn_done;
	private EditText edt_first_name,edt_last_name,edt_email,edt_email_fp,edt_password,edt_cpassword;
	///Product detail variable
	private TextView txtODTitle,txt_drink_title,txt_product1,txt_product2,txt_desc;
	private EditText edt_qnt_solo,edt_amt_solo,edt_qnt_fanta,edt_amt_fanta,edt_qnt_pepsi,edt_amt_pepsi,edt_qnt_bottled,edt_amt_bottled;
	private TextView txt_solo,txt_fanta,txt_pepsi,txt_bottled,txt_amt,txt_qnt,txt_date;
	private EditText edt_date,edt_discount_code;
	private Button btn_no_coupon,btnAddToCart;
	private RadioGroup gr_bottle_water;
	private CheckBox chk_no_drink;
	private RadioButton rb_yes,rb_no;
	private Button btnContinue,btnLogin;
	private TextView txtCDTitle;
	private Button btnOrder,btnCancle,btnPlaceOrder;
	private RadioButton rb_guest,rb_register;
	private RadioGroup gr_result;
	private EditText edtEmail,edtPassword;
	
	private ListView list;
	private Button btn_submit_fp;
	
	private Dialog dialog_register,dialog_cart,dialog_order,dialog_product,dialog_discount_coupon;
	private Dialog dialog_free_drink,dialog_forgot_pass;
	
	private TableLayout dynamic_cart_details_table,dynamic_order_details_table;
	
	String table_name="tbl_cart_detail",table_name_fd="tbl_free_drink",table_cust_detail="tbl_customer_detail";
	/**
	 * JSON array holding one row object, rebuilt by AddValues and read by InsertData, InsertData1
	 * and InsertDataFD.
	 */
	private JSONArray array;
	String id="",phpid="";
	String date="";
	String order_id="0";
	String product_id="",product_name="",product_type="",product_size="",quantity="",rate="",rate1="",total_amount="",is_success;
	private String product_choice_1,product_choice_2;
	String application_id="";
	String created_time ="",updated_time="",created_by="",updated_by="",isuplode="false";
	/**
	 * inset_flag is 1 after a successful local insert and 0 after a failed one.
	 */
	int inset_flag=0,update_flag=0,upload_flag = 0;
	boolean isSuccess =false;
	JSONArray jsonArray;
	
	/**
	 * total is the cart subtotal from DisplayProducts; totalq and totala are the quantity and
	 * amount sums for the dialog table built in showSearchDynamicTable.
	 */
	private double amt=0.0,totalq=0,totala=0,total=0.00;
	private int row_count=0;
	
	String type = "",del_unit;
	String cart_id = "",drink_name = "",amount1 = "";
	String username = "",password = "",nice_name = "",email = "",display_name = "",status = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cart_view);
		context=this;
		dh = new DataHelp(this);
        ci = new InternetConnectionDetector(this);
        aws=new AccessWebServices(this);
        // The application object also serves as the Controller that holds the UserData list read
        // by the cart adapter.
        aController = (Controller) getApplicationContext();
	    // Installed before the first DisplayProducts so refresh messages sent from elsewhere find
	    // a handler.
	    GetHandler();
        
        //to display the logged in user in action bar
		cget = dh.getAllDetails("tbl_first_download", "");
	    if(cget.moveToFirst())
	    {
	  	  	if(cget.getString(cget.getColumnIndex("islogout")).equals("True"))
	  	  	{
	  	  		str_user =cget.getString(cget.getColumnIndex("used_by"));
	  	  	}
	  	  	else
	  	  		str_user ="Guest";
	    }
	    else
	    {
	    	str_user ="Guest";
	    }
	    getActionBar().setTitle("Hi "+this.str_user);
    
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.back_actionbar1));
		getActionBar().setDisplayHomeAsUpEnabled(true);getActionBar().setHomeButtonEnabled(true);
    
	    // US symbols keep "." as the decimal separator on every locale, so formatted values parse
	    // back with Double.parseDouble; "#.##" drops trailing zeros, so 10.0 prints as "10" and
	    // 12.5 as "12.5".
	    df1 = new DecimalFormat("#.##", new java.text.DecimalFormatSymbols(java.util.Locale.US));
		list = (ListView) findViewById(R.id.list);
		txtLabel = (TextView)findViewById(R.id.txtLabel);
		txtLabel1 = (TextView)findViewById(R.id.txtLabel1);
		txtLabel1.setVisibility(View.GONE);
		txtLabel.setText("Cart Details");
		txt_total = (TextView) findViewById(R.id.txt_total);
		txt_total1 = (TextView) findViewById(R.id.txt_total1);
		txt_shipment = (TextView) findViewById(R.id.txt_shipment);
		txt_shipment1 = (TextView) findViewById(R.id.txt_shipment1);
	
		txt_tax = (TextView) findViewById(R.id.txt_tax);
		// Tax views stay hidden because DisplayProducts always sets tax to "0".
		txt_tax.setVisibility(View.GONE);
		txt_tax1 = (TextView) findViewById(R.id.txt_tax1);
		txt_tax1.setVisibility(View.GONE);
		txt_grand_total = (TextView) findViewById(R.id.txt_grand_total);
		txt_grand_total1 = (TextView) findViewById(R.id.txt_grand_total1);
		edtCoupon = (EditText) findViewById(R.id.activity_cart_view_edt_coupon);
		txtApply = (TextView) findViewById(R.id.activity_cart_view_txt_apply);
		txtDiscount = (TextView) findViewById(R.id.activity_cart_view_txt_discount);
	
		btn_anything_else = (Button)findViewById(R.id.btn_anything_else);btn_anything_else.setOnClickListener(CartView.this);
		btn_place_order = (Button)findViewById(R.id.btn_place_order);btn_place_order.setOnClickListener(CartView.this);
		
				
		// Apply sends the typed code, possibly empty, to UploadCoupon; without a connection only a
		// message is shown and the current discount is left as it is.
		txtApply.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) 
			{
				if (ci.isConnectingToInternet())
		    		new UploadCoupon().execute(edtCoupon.getText().toString());
		    	else
		    		dh.displayMessage("Internet connection problem!!!");
			}
		});
		
		// Runs last so every view it writes to has already been looked up.
		DisplayProducts();
		
	}
	//Handler for getting message from another class
	  private void GetHandler()
	  {
		  // Created on the UI thread in onCreate, so handleMessage also runs there and may touch
		  // views directly. Only what 0 is handled; other codes are ignored, and a failure during
		  // the refresh is logged rather than thrown.
		  handler = new Handler()
		  {
			  public void handleMessage(Message msg)
			  {
				  super.handleMessage(msg);
				  switch (msg.what) 
				  {
				    case 0:
				      try
				      {
				    	  DisplayProducts();
				      }
				      catch (Exception e)
				      {
				    	  e.printStackTrace();
				      }
				      break;
				  }
			  }
		  };
	  }
	
	/**
	 * Sets del_unit from the Del_Unit column of the last customer-detail row, falling back to
	 * "KNDP" when the value is blank or the table is empty. AdapterProduct and getDynamicUserIndex
	 * filter the product list by this value.
	 */
	private void GetDelUnit() 
	{
		cget = dh.getAllDetails(table_cust_detail, "");
		if(cget.moveToLast())
		{
			del_unit = cget.getString(cget.getColumnIndex("Del_Unit")).trim();
			
			if((del_unit.equals(""))||del_unit.equals(null))
				del_unit = "KNDP";
		}
		else
			del_unit = "KNDP";
	}
	@SuppressWarnings("unused")
	private void DisplayProducts() 
	{
		
		// Repricing comes first so that removed or re-rated rows are already settled in the table
		// before they are summed.
		UpdateCart();
		// The list is cleared before rows are added again; otherwise each refresh would add a
		// second copy of the cart.
		aController.clearUserData();
		total = 0.00;
		total_fd = 0.00;
		// Each cart row becomes one UserData. A total_amount or rate that is not numeric throws
		// NumberFormatException out of this method, which the handler path catches and onCreate
		// does not.
		cursor_records_all = dh.getDataToUpload(table_name);
		if(cursor_records_all.getCount()>0)
		{
			is_cart_filled=true;
			String[] all_income_id = new String[cursor_records_all.getCount()+1];
			while (cursor_records_all.moveToNext()) 
			{
				all_income_id[row_count] = cursor_records_all.getString(0);
				UserData userdata = new UserData();
			    
				total += Double.parseDouble(cursor_records_all.getString(cursor_records_all.getColumnIndex("total_amount")));
			    userdata.setID(Integer.parseInt(cursor_records_all.getString(cursor_records_all.getColumnIndex("id"))));
			    userdata.setProductID(Integer.parseInt(cursor_records_all.getString(cursor_records_all.getColumnIndex("product_id"))));
		        userdata.setName(cursor_records_all.getString(cursor_records_all.getColumnIndex("product_name")));
			    userdata.setMessage(cursor_records_all.getString(cursor_records_all.getColumnIndex("product_size")));
			    userdata.setAmount(df1.format(Double.parseDouble(cursor_records_all.getString(cursor_records_all.getColumnIndex("rate")))));
			    userdata.setType(cursor_records_all.getString(cursor_records_all.getColumnIndex("product_type")));
			    // The row's quantity string is carried to the adapter in the image field of
			    // UserData.
			    userdata.setImage(cursor_records_all.getString(cursor_records_all.getColumnIndex("quantity")));
			    
			    
			    // Written on every pass, so after the loop the label shows the full subtotal.
			    txt_total1.setText("Rs "+df1.format(total));
			    
			    //calculate shipment and tax
			    c = dh.getAllDetails("tbl_configuration", "");
				if(c.moveToFirst())
				{
					str_shippment = c.getString(c.getColumnIndex("value"));
					str_condition_amount = c.getString(c.getColumnIndex("condition"));
					if(total>=Double.parseDouble(str_condition_amount))
						str_shippment = "0";
					else
						str_shippment = c.getString(c.getColumnIndex("value"));
				}
				
				tax = "0";
			    txt_tax1.setText("Rs "+df1.format(Double.parseDouble(tax)));
			    txt_tax1.setVisibility(View.GONE);
			    
			    txt_shipment1.setText("Rs "+df1.format(Double.parseDouble(str_shippment)));
			    // Discount and coupon field are cleared on every pass, so a coupon applied before
			    // a refresh is dropped.
			    disc_total = 0.0;
			    txtDiscount.setText("Rs 0");
			    edtCoupon.setText("");
			    // For example subtotal 450, shipping 40, no discount, total_fd 0 and tax 0 give
			    // 490.
			    grand_total = total - disc_total + total_fd +  Double.parseDouble(str_shippment) + Double.parseDouble(tax);
			    txt_grand_total1.setText("Rs "+df1.format(grand_total));
			    aController.setUserData(userdata);
			    			    
			}
		}
		else
		{
			// Empty-cart branch: labels show "0" and is_cart_filled stays false, which makes Place
			// Order answer "No item to order!!!".
			dh.mToast("Empty cart....please add lunch to your cart!!!");	
			is_cart_filled=false;
			txt_tax1.setText("0");
			txt_shipment1.setText("0");
			txt_grand_total1.setText("0");
			txt_total1.setText("0");
		}
		    
		    Log.v(table_name,"before cal adapter");
		    // A new adapter is built on every refresh from the Controller list filled above; it
		    // also receives the shipping label.
		    customAdapter = new CustomGridAdapterSweetCart(getBaseContext(),aController,txt_shipment1);
		    Log.v(table_name,"before set adapter");
			list.setAdapter(customAdapter);
			customAdapter.notifyDataSetChanged();
			Log.v(table_name,"after set adapter");
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
				{
				}
				
			});
	}
	
	
	/**
	 * Shows the registration form. Submit reads the form into the shared fields through
	 * GetDetailsR and validates it. Only with a connection does it store the row locally and start
	 * UploadThread; the server's answer is handled later in UploadThread.onPostExecute.
	 */
	public void showDialogRegister()
	{
        Log.v("StartOfDialogRegstr::", "IncomeId");
        try
        {
                dialog_register = new Dialog(this);
                dialog_register.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog_register.setContentView(R.layout.registration_details);
                dialog_register.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
                btn_submit = (Button) dialog_register.findViewById(R.id.btn_submit);
                edt_first_name = (EditText)dialog_register.findViewById(R.id.edt_first_name);
                edt_last_name = (EditText)dialog_register.findViewById(R.id.edt_last_name);
                edt_email = (EditText)dialog_register.findViewById(R.id.edt_email);
                edt_password = (EditText)dialog_register.findViewById(R.id.edt_password);
                edt_cpassword = (EditText)dialog_register.findViewById(R.id.edt_cpassword);
                txtODTitle = (TextView)dialog_register.findViewById(R.id.txtODTitle);
                 	            
                dialog_register.show();
                            
                btn_submit.setOnClickListener(new View.OnClickListener()
                {
                	
                	public void onClick(View v) 
                	{
                    	GetDetailsR();
                    	// GetDetailsR runs before validation, so display_name, email and password
                    	// here are the current form values. Checks go in order: all filled,
                    	// passwords match, confirm password at least 6 characters (exactly 6
                    	// passes), then the email pattern. The first failure shows its message and
                    	// clears the field concerned.
                    	if((!display_name.equals(""))&&(!email.equals(""))&&(!password.equals(""))&&(!edt_cpassword.getText().toString().equals("")))
                    	{
                    		if(!password.equals(edt_cpassword.getText().toString()))
                        	{
                        		dh.displayMessage("Please enter correct confirm password!!!");
                        		edt_cpassword.requestFocus();
                        		edt_cpassword.setText("");
                        	}
                        	else if(edt_cpassword.getText().toString().length() < 6)
                        	{
                        		dh.displayMessage("Password length must be greater than 6 characters!!!");
                        		edt_password.requestFocus();
                        		edt_password.setText("");
                        		edt_cpassword.setText("");
                        	}
                        	else if(!email.matches ("[a-zA-Z0-9._-]+@([a-zA-Z0-9_-]+\\.)+[a-zA-Z]+"))
                        	{
                        		dh.displayMessage("Please enter valid email address!!!");
                        		edt_email.setText("");
                        		edt_email.requestFocus();
                        	}
                      		else
                    		{
                        		if(ci.isConnectingToInternet())
                        		{
                        			// The row is inserted before upload so UploadThread can later
                        			// mark it with the server id via updateStatusAll, or remove it
                        			// with deleteByIsuplode when registration fails.
                        			InsertData1("tbl_user_detail");
                        			UploadData("tbl_user_detail");
                        			dialog_register.dismiss();
                        		}
                        		else
                        			dh.mToast("Internet connection issue!!!");
                    		}
                    	}
                    	else
                    		dh.displayMessage("Please enter all the fields!!!");
                	}
                               
                });
                     
        }
        
        catch (Exception e)
        {
                Log.e("income Edit Error", " " + e);
                e.printStackTrace();
        }
	}
	
	/**
	 * Stores whatever the last AddValues built, so it must follow GetDetailsR; the toast reports
	 * only the local insert.
	 */
	protected void InsertData1(String table_name)
	{
		isSuccess = dh.InsertAllDetails(table_name, array.toString());
		if(isSuccess)
		{
			dh.mToast("Data inserted successfully!!!");
		}
	 	else
	 		dh.mToast("Data insertion fail!!!");

	}
	
	public void showDialogProduct(int position)
	{
	}
	
	
public void showDialogDiscountCoupon(String order)
{
}

public void showDialogFreeDrink(String order)
{
}
	/**
	 * Same insert as InsertData but into the given table and silent, reporting only through
	 * inset_flag.
	 */
	protected void InsertDataFD(String table) 
	{
		isSuccess = dh.InsertAllDetails(table, array.toString());
		if(isSuccess)
	 		inset_flag = 1;
	 	else
	 		inset_flag = 0;
	}
	
	/**
	 * Thirteen-slot layout for a free-drink row; id and phpid are written as "0" and the remaining
	 * slots come from the current field values.
	 */
	public void GetDetailsFreeDrink()
	 {
		 id = "0";
		 tableArray[0] = id;
		 phpid = "0";
		 tableArray[1] = phpid ;
		 tableArray[2] = date;
		 tableArray[3] = cart_id;
		 tableArray[4] = drink_name;
		 tableArray[5] = quantity;
		 tableArray[6] = amount1;
		 tableArray[7] = application_id;
		 tableArray[8] = created_time;
		 tableArray[9] = updated_time;
		 tableArray[10] = created_by;
		 tableArray[11] = updated_by;
		 tableArray[12] = isuplode;
		 
		 AddValues(table_name_fd);
	 }
	/**
	 * Counts items and money in the cart with Integer.parseInt, so a stored quantity or amount
	 * with a decimal part, such as "12.5", throws NumberFormatException. Both branches write the
	 * same "Item:" text.
	 */
	protected void SetCartDetail() 
	{
		Cursor cget = dh.getDataToUpload(table_name);
		int item = 0 ,amount =0;
		while(cget.moveToNext())
		{
			item = item+ Integer.parseInt(cget.getString(cget.getColumnIndex("quantity")));
			amount = amount + Integer.parseInt(cget.getString(cget.getColumnIndex("total_amount")));
		}
		if(cget.getCount() == 0)
			tvStatus.setText("Item:"+item+" "+amount+"  ");
		else
			tvStatus.setText("Item:"+item+" "+amount+"  ");
	}
	//ActionBar controls
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		   // Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.activity_main_actions1, menu);
		    // Each action view is wired through MyMenuItemStuffListener, which adds the long-press
		    // hint "Cart Items".
		    View menu_search = menu.findItem(R.id.menu_search).getActionView();
		   
		    new MyMenuItemStuffListener(menu_search, "Cart Items") {
		   
		        public void onClick(View v) 
		        {
		      	    // Search opens Product in "search" mode and closes this screen.
		      	    Intent itwo = new Intent(CartView.this, Product.class);
		      	    itwo.putExtra("product_type", "search");
		      	    startActivity(itwo);
		      	    finish();
		        }
		    };
		    View menu_call = menu.findItem(R.id.menu_call).getActionView();

		    new MyMenuItemStuffListener(menu_call,"Cart Items") 
		    {
		   
		        public void onClick(View v) 
		        {
		        	dh.mToast("Call Click");
		        	// ACTION_CALL dials aws.phone_number at once, without a dialer confirmation
		        	// step; the platform requires the CALL_PHONE permission for it.
		        	Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + aws.phone_number));
					startActivity(callIntent);
		        }
		    };
		    
		   return super.onCreateOptionsMenu(menu);
	}
	
	  /**
	   * Back always returns to MainActivity with is_first "no" and finishes this screen; the key
	   * event is still passed to the superclass afterwards.
	   */
	  @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        switch (keyCode) {
	            case KeyEvent.KEYCODE_BACK:
	            	
	            	Intent itwo = new Intent(this, MainActivity.class);
		      	    itwo.putExtra("is_first", "no");
		      	    startActivity(itwo);
		      	    finish();
	            break;
	        }
	        return super.onKeyDown(keyCode, event);
	    }

	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	 // Handle item selection
	 switch (item.getItemId()) 
	 {
		     // Respond to the action bar's Up/Home button
		     case android.R.id.home:
		     	
		     	// The action-bar Up button takes the same route as Back.
		     	Intent itwo = new Intent(this, MainActivity.class);
	      	    itwo.putExtra("is_first", "no");
	      	    startActivity(itwo);
	      	    finish();
		         return true;
		     default:
		    	 return super.onOptionsItemSelected(item);
	 }
	 }
   
	 @Override
	  public boolean onPrepareOptionsMenu(Menu menu)
	 {
	  // Returning true keeps the menu shown as inflated, with no changes.
	  return true;
	 }
	 
	 /**
	  * Fills spQuantity with the string choices "1" to "20".
	  */
	 private void AdapterQuantity(String str_type)
	 {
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
	 
	 
	 private void AdapterProduct(String str_type)
	 {
		autoArray = new ArrayList<String>();
		autoArray.clear();
		// Product names come from the product table filtered by type and the current del_unit, so
		// GetDelUnit must have run first; both choice spinners get the same list, and the cursor
		// is closed before binding.
		cauto = dh.getAllDetailsByItemCombo(table_product_detail1, str_type,del_unit);
		while(cauto.moveToNext())
		{
			autoArray.add(cauto.getString(cauto.getColumnIndex("ITEM_NAME")));
		}
		cauto.close();
		SetAdapter(spProduct1, autoArray);
		SetAdapter(spProduct2, autoArray);
	 }
	 /**
	  * Gives the spinner its own adapter over the list and routes selections to this activity's
	  * onItemSelected; the arrayAdapter field keeps only the last adapter made.
	  */
	 private void SetAdapter(Spinner spinner,ArrayList<String> arrayList)
	 {
		 arrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,arrayList);
		 arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		 spinner.setAdapter(arrayAdapter);
	     arrayAdapter.notifyDataSetChanged();
	     spinner.setOnItemSelectedListener(this);
	 }
	 
	 /**
	  * Only the quantity spinner has an effect: total_amount becomes amount times the chosen
	  * quantity, formatted with df1, where amount is the double field and not a row's rate. With
	  * amount 45.5 and quantity 3 it shows "136.5".
	  */
	 public void onItemSelected(AdapterView<?> parent, View view, int position, long id1) 
	 {
		 switch(parent.getId())
		 {
		 	case R.id.spinnerQuantity:
		 		quantity = spQuantity.getSelectedItem().toString();
				total_amount = ""+df1.format(amount * Integer.parseInt(quantity));
				txtAmount.setText(""+total_amount);
		 	break;
		 }
	 }
	 
	 public void onNothingSelected(AdapterView<?> arg0) 
	 {
	 }
	
	/**
	 * Base for action-bar views: the constructor registers the object for both click and
	 * long-click on the given view, subclasses supply onClick, and a long press shows the hint as
	 * a toast beside the view.
	 */
	abstract static class MyMenuItemStuffListener implements View.OnClickListener, View.OnLongClickListener {
	    private String hint;
	    private View view;

	    MyMenuItemStuffListener(View view, String hint) {
	        this.view = view;
	        this.hint = hint;
	        view.setOnClickListener(this);
	        view.setOnLongClickListener(this);
	    }

	    @Override abstract public void onClick(View v);

	    /**
	     * When the view's vertical middle lies within the visible frame's height, the toast is
	     * anchored top-right, offset from the right edge by screenWidth minus the view's left edge
	     * minus half its width, and dropped by the view height. For a 1080-wide screen and a
	     * 120-wide view at x 900 the offset is 120. Otherwise it is centred at the bottom.
	     * Returning true consumes the long press.
	     */
	    public boolean onLongClick(View v) {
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
	            // Show along the top; follow action buttons
	            cheatSheet.setGravity(Gravity.TOP | Gravity.RIGHT,
	                    screenWidth - screenPos[0] - width / 2, height);
	        } else {
	            // Show along the bottom center
	            cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, height);
	        }
	        cheatSheet.show();
	        return true;
	    }
	}
	
		
	//*************************************************************************
	
	 protected void InsertData() 
	 {
		 // Stores the last built array in the cart table; Authentication1 calls it when the server
		 // accepts the order time.
		 isSuccess = dh.InsertAllDetails(table_name, array.toString());
		 if(isSuccess)
		 {
			 	inset_flag = 1;
			 	dh.mToast("Product added successfuly into cart!!!");
		 }
		 	
		 else
		 {
		  		inset_flag = 0;
		  		dh.mToast("Data insertion fail!!!");
		 }
	 }
	 
	 /**
	  * Twenty-slot cart-row layout including both product choices and rate1; id and phpid are
	  * forced to "0" and every other slot comes from fields that must already be set.
	  */
	 public void GetDetails()
	 {
		 id = "0";
		 tableArray[0] = id;
		 phpid = "0";
		 tableArray[1] = phpid ;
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
	 
	 /**
	  * Fifteen-slot user row read from the registration dialog, so it only works while that
	  * dialog's fields are bound; username and email both take the email field, and display_name
	  * joins first and last name with a space.
	  */
	 public void GetDetailsR()
	 {
		 id = "0";
		 tableArray[0] = id;
		 phpid = "0";
		 tableArray[1] = phpid ;
		 tableArray[2] = date;
		 username = edt_email.getText().toString();
		 tableArray[3] = username;
		 password = edt_password.getText().toString();
		 tableArray[4] = password;
		 nice_name = edt_first_name.getText().toString();
		 tableArray[5] = nice_name;
		 email = edt_email.getText().toString();
		 tableArray[6] = email;
		 display_name = edt_first_name.getText().toString()+" "+edt_last_name.getText().toString();
		 tableArray[7] = display_name;
		 tableArray[8] = status;
		 tableArray[9] = application_id;
		 tableArray[10] = created_time;
		 tableArray[11] = updated_time;
		 tableArray[12] = created_by;
		 tableArray[13] = updated_by;
		 tableArray[14] = isuplode;
		 
		 AddValues("tbl_user_detail");
	 }
	
	
	 /**
	  * Like GetDetails but keeps the current id and phpid, and copies created_time and created_by
	  * into the updated slots as well.
	  */
	 public void GetDetailsDialog()
	 {
		 tableArray[0] = id;
		 tableArray[1] = phpid ;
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
		 tableArray[16] = created_time;
		 tableArray[17] = created_by;
		 tableArray[18] = created_by;
		 tableArray[19] = isuplode;
		 AddValues(table_name);
	 }
	
	 /**
	  * The query on the target table is used only for its column names and count; slot k of
	  * tableArray becomes the value of column k. The array field is replaced first, so an error
	  * later in the try leaves it empty and a following insert receives "[]".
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
			Log.v(tabl, "Array::"+array.toString());
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	 private void SetDate() 
	 {
			final Calendar c = Calendar.getInstance();
			mYear = c.get(Calendar.YEAR);
			mMonth = c.get(Calendar.MONTH);
			mDay = c.get(Calendar.DAY_OF_MONTH);
			mHr = c.get(Calendar.HOUR_OF_DAY);
			mMin = c.get(Calendar.MINUTE);
			
			// todays_time is not zero-padded, so 9 hours 5 minutes gives "9:5"; created_time uses
			// the full pattern on the next lines.
			todays_time = mHr+":"+mMin;
			Log.v("Time",""+todays_time);
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			created_time = df.format(c.getTime());
			// Month is 0-based, so mMonth+1 is printed and padded to two digits when below 10, as
			// is the day; month index 2 and day 7 give "-03-07".
			if((mMonth>=0&&mMonth<9)&&(mDay>0&&mDay<10))
				todays_date = String.valueOf(mYear) + "-" + "0"+String.valueOf(mMonth+1) + "-"+"0"+String.valueOf(mDay);
			else if(mMonth>=0&&mMonth<9)
				todays_date = String.valueOf(mYear) + "-" + "0"+String.valueOf(mMonth+1) + "-"+String.valueOf(mDay);
			else if(mDay>0&&mDay<10)
				todays_date = String.valueOf(mYear) + "-" + String.valueOf(mMonth+1) + "-"+"0"+String.valueOf(mDay);
			else
				todays_date = String.valueOf(mYear) + "-" + String.valueOf(mMonth+1) + "-"+String.valueOf(mDay);
			
			// date1 is day/month/year without padding; onCreateDialog parses it to set the
			// earliest date the picker allows.
			date1 = mDay+"/"+(mMonth+1)+"/"+mYear;
			// displayDate writes into edt_date, so that field must be bound before SetDate is
			// called.
			displayDate();
				
	}
	
	
	
		
	/**
	 * Builds the cart-details dialog, shows it and fills its table from the database via
	 * ShowCartDetail; Order does nothing and Cancel closes the dialog.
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
	
	
/**
 * Opens the checkout dialog. A logged-in user is sent straight to shipping; otherwise the dialog
 * offers guest checkout or registration through its radio group, login through btnLogin and
 * password recovery through the registration link.
 */
public void showDialogOrder()
{
       Log.v("StartOfDialogOrder::", "IncomeId");
       try
       {
              dialog_order = new Dialog(this);
              dialog_order.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
              dialog_order.requestWindowFeature(Window.FEATURE_NO_TITLE);
              dialog_order.setContentView(R.layout.order_details);
              dialog_order.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
              
              btnContinue = (Button) dialog_order.findViewById(R.id.btnContinue);
              btnContinue.setVisibility(View.GONE);
              btnLogin = (Button) dialog_order.findViewById(R.id.btnLogin);
              gr_result = (RadioGroup) dialog_order.findViewById(R.id.radiogroup_result);
              rb_guest = (RadioButton)dialog_order.findViewById(R.id.r_guest);
              // Both options start unchecked, so the first tap on either one fires the group's
              // change listener.
              rb_guest.setChecked(false);
              rb_register = (RadioButton)dialog_order.findViewById(R.id.r_register);
              rb_register.setChecked(false);
              
              edtEmail = (EditText)dialog_order.findViewById(R.id.edt_email);
              edtPassword = (EditText)dialog_order.findViewById(R.id.edt_password);
              txtODTitle = (TextView)dialog_order.findViewById(R.id.txtODTitle);
             txt_registration = (TextView) dialog_order.findViewById(R.id.txt_registration);
             txt_registration.setVisibility(View.VISIBLE);
             dialog_order.show();
             
             Cursor cfd = dh.getAllDetailsID("tbl_first_download");
			 if(cfd.moveToFirst())
			 {
				str_islogout = cfd.getString(cfd.getColumnIndex("islogout"));
				// For a logged-in user the amounts go to ShippingDetailsNew as strings made from
				// doubles, e.g. "450.0"; subtotal, discount and shipping travel separately and
				// payment_status is "none". The listeners below are still attached after this
				// branch.
				if(str_islogout.equals("True"))
		  		{
					Intent intent = new Intent(this, ShippingDetailsNew.class);
					intent.putExtra("type", cfd.getString(cfd.getColumnIndex("user_name")));
					intent.putExtra("total_amount", ""+total);
					intent.putExtra("discount", ""+disc_total);
					intent.putExtra("shipping_amount", ""+str_shippment);
					intent.putExtra("payment_status", "none");
		  			
		  			startActivity(intent);
		  			finish();
		  			dialog_order.dismiss();
		  		}
			 }
   
	        // Register opens the registration dialog; any other checked option is taken as guest
	        // checkout and goes to shipping with type "guest".
	        gr_result.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				public void onCheckedChanged(RadioGroup group, int checkedId) 
				{
					if(rb_register.isChecked())
                    	showDialogRegister();
                  	else
                    {
                  		type = "guest";
                  		Intent intent = new Intent(CartView.this, ShippingDetailsNew.class);
                  		intent.putExtra("total_amount", ""+total);
                    	intent.putExtra("type", type);
                    	intent.putExtra("discount", ""+disc_total);
                    	intent.putExtra("shipping_amount", ""+str_shippment);
                    	
                    	startActivity(intent);
                    	finish();
                    	dialog_order.dismiss();
                    }
				}
			});
	        
	        // The button is hidden above but keeps its listener.
	        btnContinue.setOnClickListener(new View.OnClickListener()
            {
            	
            	public void onClick(View v) 
            	{
            		showDialogRegister();
            	}
             
             });
                
              btnLogin.setOnClickListener(new View.OnClickListener() 
		    	{
            	
            	public void onClick(View v) 
            	{
            		// Login needs both fields filled and a connection; Authentication then checks
            		// the credentials and moves on to shipping.
            		if((!edtEmail.getText().toString().equals(""))&&(!edtPassword.getText().toString().equals("")))
            		{
            			if(ci.isConnectingToInternet())
    	                	new Authentication().execute(edtEmail.getText().toString(),edtPassword.getText().toString());
    	                else
    	                	dh.displayMessage("Internet connection problem!!!");
            		}
            		else
            			dh.displayMessage("Please enter all the fields!!!");
            	}
             
             });
              
		     
			// The registration label in this dialog opens the forgot-password dialog.
			txt_registration.setOnClickListener(new View.OnClickListener() 
				{
	    			public void onClick(View v) 
	    			{
	    				ForgotPassword();
	    			}
				});
    
       }
       catch (Exception e)
       {
           Log.e("income Edit Error", " " + e);
           e.printStackTrace();
       }
   
  }
	
protected void ForgotPassword() 
{
	try
    {
           dialog_forgot_pass = new Dialog(this);
           dialog_forgot_pass.requestWindowFeature(Window.FEATURE_NO_TITLE);
           dialog_forgot_pass.setContentView(R.layout.forgot_password);
           dialog_forgot_pass.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
           
           btn_submit_fp = (Button) dialog_forgot_pass.findViewById(R.id.btn_submit);
           edt_email_fp = (EditText) dialog_forgot_pass.findViewById(R.id.edt_email);
           
           dialog_forgot_pass.show();
                       
           
           btn_submit_fp.setOnClickListener(new View.OnClickListener()
           {
           	public void onClick(View v) 
           	{
           		if(ci.isConnectingToInternet())
           		{
            		// The entered email is handed over as typed; AuthenticationForgotPass passes
            		// it through encodeParam for the query.
            		new AuthenticationForgotPass().execute(edt_email_fp.getText().toString());
            		
           		}
           		else
           			dh.displayMessage("Internet connection problem!!!");
            	// The dialog closes after every submit, with or without a connection; the task
            	// shows its own progress and result.
            	dialog_forgot_pass.dismiss();
           	}        
           });
                
 }
 
    catch (Exception e)
    {
            Log.e("income Edit Error", " " + e);
            e.printStackTrace();
    }
}
  
  /**
   * Rebuilds the dialog table from the current cart rows, or empties it when the cart has none;
   * errors are only logged.
   */
  private void ShowCartDetail() 
  {
		try
		{
			Log.v(table_name,"in show detail");
			cursor_records_all = dh.getDataToUpload(table_name);
			if(cursor_records_all.getCount()>0)
			{
				showSearchDynamicTable(cursor_records_all);
				
			}
			else
				dynamic_cart_details_table.removeAllViews();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	} 
	public void showSearchDynamicTable(Cursor cursor_records)
	{
		Log.v(table_name,"in display details");
		// Counters are reset because the Delete handler calls this again through ShowCartDetail.
		row_count = 0;totalq=0;totala=0;
		dynamic_cart_details_table.removeAllViewsInLayout();
		TextView  text_1 = new TextView(this), text_2 = new TextView(this), text_3 = new TextView(this), text_4 = new TextView(this), text_5 = new TextView(this), txt_action = new TextView(this);
		TableRow row_heading = new TableRow(this);
		row_heading.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		text_1.setText("Id");text_1.setTextSize(15);text_1.setGravity(Gravity.CENTER);text_1.setBackgroundResource(R.drawable.table_row1);
		text_2.setText("Product");text_2.setTextSize(15);text_2.setGravity(Gravity.CENTER);text_2.setBackgroundResource(R.drawable.table_row1);
		text_3.setText("Rate");text_3.setTextSize(15);text_3.setGravity(Gravity.CENTER);text_3.setBackgroundResource(R.drawable.table_row1);
		text_4.setText("Qnt");text_4.setTextSize(15);text_4.setGravity(Gravity.CENTER);text_4.setBackgroundResource(R.drawable.table_row1);
		text_5.setText("Total");text_5.setTextSize(15);text_5.setGravity(Gravity.CENTER);text_5.setBackgroundResource(R.drawable.table_row1);
		txt_action.setText("Action");txt_action.setTextSize(15);txt_action.setGravity(Gravity.CENTER);txt_action.setBackgroundResource(R.drawable.table_row1);
		
		// Column weights 0.5, 1.8, 0.8, 0.8, 0.9 and 1 with zero width share the row in that
		// ratio; every data row repeats them so the columns line up.
		text_1.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,0.5f));
		text_2.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,1.8f));
		text_3.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,0.8f));
		text_4.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,0.8f));
		text_5.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,0.9f));
		txt_action.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,1f));
		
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
			// One extra slot because row_count is increased before storing, so ids sit at 1..n and
			// slot 0 stays empty; three rows give a size of 4.
			String[] all_income_id = new String[cursor_records.getCount() + 1];
			while (cursor_records.moveToNext()) 
			{
				Log.v(table_name,"in display details while");
				row_count++;
				all_income_id[row_count] = cursor_records.getString(0);
				
				TableRow row_values = new TableRow(this);
				TextView text_11 = new TextView(this);
				TextView text_21 = new TextView(this);
				TextView text_31 = new TextView(this);
				TextView text_41 = new TextView(this);
				TextView text_51 = new TextView(this);
				TextView txt_action1 = new TextView(this);

				// The row id equals its position in all_income_id, which is how the Delete handler
				// finds the cart id to remove.
				row_values.setId(row_count);
				txt_action1.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) 
					{
						// Delete removes the row from the database, refreshes the status line when
						// present and the badge count, then rebuilds the whole table.
						dh.deleteAllById(table_name, all_income_id[row_values.getId()]);
						if (tvStatus != null)
							tvStatus.setText(dh.SetCartDetail());
						updateHotCount(dh.SetCartDetail1());
						ShowCartDetail();
						
					}
				});
				row_values.setOnClickListener(this);
				
				text_11.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,0.5f));
				text_21.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,1.8f));
				text_31.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,0.8f));
				text_41.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,0.8f));
				text_51.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,0.9f));
				txt_action1.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,1f));
			
				text_51.setGravity(Gravity.CENTER);
				text_41.setGravity(Gravity.CENTER);
				text_31.setGravity(Gravity.CENTER);
				text_21.setGravity(Gravity.CENTER);
				text_11.setGravity(Gravity.CENTER);
				txt_action1.setGravity(Gravity.CENTER);

				txt_action1.setText("Delete");
				txt_action1.setTextColor(Color.BLUE);
				text_11.setText("" + row_count);
				text_21.setText(cursor_records.getString(cursor_records.getColumnIndex("product_name")));
				text_31.setText(cursor_records.getString(cursor_records.getColumnIndex("rate")));
				text_41.setText(cursor_records.getString(cursor_records.getColumnIndex("quantity")));
				text_51.setText(cursor_records.getString(cursor_records.getColumnIndex("total_amount")));
				// Quantities and amounts are summed as doubles for the totals row.
				totalq = totalq+Double.parseDouble(cursor_records.getString(cursor_records.getColumnIndex("quantity")));
				totala = totala+Double.parseDouble(cursor_records.getString(cursor_records.getColumnIndex("total_amount")));

				// Rows alternate backgrounds: odd positions, the first included, use table_row2
				// and even ones table_row1.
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

				row_values.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
				row_values.addView(text_11);
				row_values.addView(text_21);
				row_values.addView(text_31);
				row_values.addView(text_41);
				row_values.addView(text_51);
				row_values.addView(txt_action1);
				row_values.setClickable(true);

				dynamic_cart_details_table.addView(row_values, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			}
			
			// Totals row: only the Rate, Qnt and Total columns carry text, and the sums print as
			// doubles such as "3.0".
			TableRow row_values = new TableRow(this);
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
			
			text_11.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,0.5f));
			text_21.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,1.8f));
			text_31.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,0.8f));
			text_41.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,0.8f));
			text_51.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,0.9f));
			txt_action1.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,1f));
		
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
			
			row_values.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			row_values.addView(text_11);
			row_values.addView(text_21);
			row_values.addView(text_31);
			row_values.addView(text_41);
			row_values.addView(text_51);
			row_values.addView(txt_action1);
			row_values.setClickable(true);

			dynamic_cart_details_table.addView(row_values, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			
			TableRow row_values1 = new TableRow(this);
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
			
			text_12.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,0.5f));
			text_22.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,1.8f));
			// This row has no Qnt cell; its label weight 1.6 equals Rate plus Qnt (0.8 + 0.8), so
			// the amount stays under the Total column. The text is the fixed "Free".
			text_32.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,1.6f));
			text_52.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,0.9f));
			txt_action2.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,1f));
		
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
			
			row_values1.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			row_values1.addView(text_12);
			row_values1.addView(text_22);
			row_values1.addView(text_32);
			row_values1.addView(text_52);
			row_values1.addView(txt_action2);
			row_values1.setClickable(true);
			
			dynamic_cart_details_table.addView(row_values1, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			
			
			// Order-total row built like the shipping row, showing the same amount sum as the
			// totals row.
			TableRow row_values2 = new TableRow(this);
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
			
			text_13.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,0.5f));
			text_23.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,1.8f));
			text_33.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,1.6f));
			text_53.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,0.9f));
			txt_action3.setLayoutParams(new TableRow.LayoutParams(0,LayoutParams.MATCH_PARENT,1f));
		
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
			
			row_values2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
			row_values2.addView(text_13);
			row_values2.addView(text_23);
			row_values2.addView(text_33);
			row_values2.addView(text_53);
			row_values2.addView(txt_action3);
			row_values2.setClickable(true);
			
			dynamic_cart_details_table.addView(row_values2, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		    
			
			// Closes the cursor once all rows have been read and the table is complete.
			cursor_records.close();
		} 
		catch (Exception e) 
		{
			Log.e(table_name, "Error In Show Detail...");
			e.printStackTrace();
		}
	}
	

	/**
	 * Handles the two bottom buttons registered in onCreate.
	 */
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.btn_anything_else:
				Intent itwo = new Intent(this, MainActivity.class);
    	    	itwo.putExtra("is_first", "no");
    	    	startActivity(itwo);
    	    	finish();
				break;
			case R.id.btn_place_order:
				if(is_cart_filled)
				{
						min_order_value = dh.getMinOrderValue();
					
					// The minimum order value must be a whole-number string for Integer.parseInt.
					// With a minimum of "300", a subtotal of 299.5 shows the toast and 300 opens
					// the checkout dialog.
					if(total>=Integer.parseInt(min_order_value))
					{
						showDialogOrder();
					}
					else
						dh.mToast("Minimum order amount is "+min_order_value);
				}
				else
					dh.mToast("No item to order!!!");
				break;
		}
		
	}
	
	/**
	 * Records the count and, when the badge exists, updates it on the UI thread, so callers on
	 * other threads may use it. A count of 0 keeps the badge visible with its previous text.
	 */
	public void updateHotCount(final int new_hot_number) 
	{
        hot_number = new_hot_number;
        if (ui_hot == null)
        {
            return;
        }
        runOnUiThread(new Runnable() 
        {
            public void run() 
            {
                if (new_hot_number == 0)
                	ui_hot.setVisibility(View.VISIBLE);
                else 
                {
                	ui_hot.setVisibility(View.VISIBLE);
                	ui_hot.setText(Integer.toString(new_hot_number));
                 }
              }
        });
	}
	
	/**
	 * Only DATE_DIALOG_ID produces a dialog, opened at mYear, mMonth and mDay with the minimum
	 * date taken from date1. date1 must already hold a day/month/year string from SetDate; if
	 * parsing fails dt stays null and the setMinDate line throws.
	 */
	@Override
	protected Dialog onCreateDialog(int id) 
	{
        DatePickerDialog d;
        switch (id) 
        {
        	case DATE_DIALOG_ID:
        		d = new DatePickerDialog(this,mDateSetListener, mYear, mMonth,mDay);
        		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
  			  	Date dt = null;
  			  	try {
  			  		 dt = sdf.parse(date1);
  			  	} catch (ParseException e) {
  					e.printStackTrace();
  				}
  			  	d.getDatePicker().setMinDate(dt.getTime());
        		break;
        	default:
        		d = null;
        		break;
        }
        return d;
	}
	
	/**
	 * Stores the picked day and shows it in edt_date; nothing else changes.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener =
	        new DatePickerDialog.OnDateSetListener() 
	        {
	            public void onDateSet(DatePicker view, int year, 
	                                  int monthOfYear, int dayOfMonth) 
	            {
	                mYear = year;
	                mMonth = monthOfYear;
	                mDay = dayOfMonth;
	                displayDate();
	            }
	        };
	        
	        /**
	         * Formats the selected day as year-month-day with month and day padded to two digits:
	         * mMonth 8 and day 15 give "-09-15", mMonth 9 and day 5 give "-10-05". The four
	         * branches cover each mix of padded and unpadded parts.
	         */
	        private void displayDate() 
	        {
	        	String date_selected;
	        	if((mMonth>=0&&mMonth<9)&&(mDay>0&&mDay<10))
	    			date_selected = String.valueOf(mYear) + "-" + "0"+String.valueOf(mMonth+1) + "-"+"0"+String.valueOf(mDay);
	    		else if(mMonth>=0&&mMonth<9)
	    			date_selected = String.valueOf(mYear) + "-" + "0"+String.valueOf(mMonth+1) + "-"+String.valueOf(mDay);
	    		else if(mDay>0&&mDay<10)
	    			date_selected = String.valueOf(mYear) + "-" + String.valueOf(mMonth+1) + "-"+"0"+String.valueOf(mDay);
	    		else
	    			date_selected = String.valueOf(mYear) + "-" + String.valueOf(mMonth+1) + "-"+String.valueOf(mDay);
	    		
	    		edt_date.setText(date_selected);
	            
	    }
	        
	        
			/**
			 * Activity-level radio listener: for the group with id radiogroup_result it sets
			 * is_bottle_water from whichever of rb_yes and rb_no is checked, leaving it unchanged
			 * when neither is.
			 */
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{
				int id = group.getId();
				switch(id)
				{
					case R.id.radiogroup_result:
						if(rb_yes.isChecked())
						{
							is_bottle_water = true;
						}
						else if(rb_no.isChecked())
						{
							is_bottle_water = false;
						}
						break;
				}
			}
			
			/**
			 * Uploads through UploadThread off the UI thread; the result arrives in its
			 * onPostExecute.
			 */
			protected void UploadData(String tableName) 
			{
				new UploadThread().execute(tableName);
			}
			
			public void displayMessage1(String msg)
			{
			    // Success dialog after registration. Only its OK button records the user in
			    // tbl_first_download and opens shipping with the email as type; since the dialog
			    // is cancelable, dismissing it any other way does neither.
			    AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
			    dlgAlert.setMessage(msg);
			    dlgAlert.setTitle("Message");
			    dlgAlert.setPositiveButton("OK",
			    new DialogInterface.OnClickListener() 
			    {
			       public void onClick(DialogInterface dialog, int which) 
			        {
			    	   dh.InsertFirstDownload("", edt_email.getText().toString(), display_name);
			    	    Intent intent = new Intent(CartView.this, ShippingDetailsNew.class);
				    	intent.putExtra("type", edt_email.getText().toString());
				    	intent.putExtra("total_amount", ""+total);
				    	intent.putExtra("discount", ""+disc_total);
				    	intent.putExtra("shipping_amount", ""+str_shippment);
				    	
				    	startActivity(intent);
			        }
			    });
			    dlgAlert.setCancelable(true);
			    dlgAlert.create().show();
			}
			
			/**
			 * Repricing pass run before each display. For each cart row it looks up the product by
			 * product_id; a missing product deletes the row. When the stored rate differs from the
			 * product price, the option price for the row's size is added to the base price and
			 * rate and amount are rewritten; a missing or unreadable option deletes the row.
			 */
			public void UpdateCart() 
			{
				Log.e("cart view", "update cart");
				try
				{
					cursor_records_all = dh.getDataToUpload("tbl_cart_detail");
					if(cursor_records_all.getCount()>0)
					{
						while (cursor_records_all.moveToNext()) 
						{
							cget = dh.getAllDetailsByPHPID(table_product_detail1, cursor_records_all.getString(cursor_records_all.getColumnIndex("product_id")),"");
							if(cget.moveToLast())
							{
								// Rows at the plain base price are left alone. Rows priced with an
								// option also differ from the base, so they are recomputed on each
								// run and end at the same value. A NumberFormatException in this
								// comparison ends the pass for the remaining rows.
								if(Double.parseDouble(cursor_records_all.getString(cursor_records_all.getColumnIndex("rate"))) != Double.parseDouble(cget.getString(cget.getColumnIndex("price"))))
								{
									String qnt = cursor_records_all.getString(cursor_records_all.getColumnIndex("quantity"));
									cget1 = dh.getAllDetailsByProdIdAndTitle("tbl_custom_option", ""+cursor_records_all.getString(cursor_records_all.getColumnIndex("product_id")), cursor_records_all.getString(cursor_records_all.getColumnIndex("product_size")));
									if(cget1.moveToLast())
									{
										try
										{
											Log.e("cart",cget1.getString(cget1.getColumnIndex("price")));
											
											// The new rate is option price plus base price: base
											// 100, option 20 and quantity 2 give rate "120" and
											// amount "240".
											rate = df1.format(Double.parseDouble(cget1.getString(cget1.getColumnIndex("price")))+Double.parseDouble(cget.getString(cget.getColumnIndex("price"))));
										}
										catch (Exception e)
										{
											dh.deleteAllByCartId("tbl_cart_detail", cursor_records_all.getString(0));
											e.printStackTrace();
											continue;
										}
									}
									else
									{
										Log.e("cart","else");
										dh.deleteAllByCartId("tbl_cart_detail", cursor_records_all.getString(0));
										continue;
									}
									String amt = df1.format(Double.parseDouble(rate)*Double.parseDouble(qnt));
									dh.UpdateCartRate(rate,amt,cursor_records_all.getString(0));
								}
							}
							else
							{
								dh.deleteAllByCartId("tbl_cart_detail", cursor_records_all.getString(0));
							}
						}
					}
				}catch (NumberFormatException e)
				{
					e.printStackTrace();
				}

			}
			
			/**
			 * Seventeen-slot layout for the cart table without product choices or rate1; keeps the
			 * current id.
			 */
			public void GetDetails1()
			 {
				 tableArray[0] = id;
				 phpid = "0";
				 tableArray[1] = phpid ;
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
			 * Cart-table insert that reports only through inset_flag.
			 */
			protected void InsertData1() 
			{
				 isSuccess = dh.InsertAllDetails(table_name, array.toString());
				 if(isSuccess)
				  		inset_flag = 1;
				  	else
				  		inset_flag = 0;
			}
			
			/**
			 * Returns the position of user_type among product names filtered by the str_type field
			 * and del_unit, for selecting a spinner entry; a name not found returns 0, the same as
			 * the first entry.
			 */
			private int getDynamicUserIndex(String user_type) 
			{
				int user_ad =0;
				try
				{
					cauto = dh.getAllDetailsByItemCombo(table_product_detail1, str_type,del_unit);
					while(cauto.moveToNext())
					{
						if(cauto.getString(cauto.getColumnIndex("ITEM_NAME")).equals(user_type))
						{
							System.out.println("AAAAAA::"+user_ad);
							return user_ad;
						}
						user_ad = user_ad+1;
					}
					cauto.close();
				}catch (Exception e)
				{
					e.printStackTrace();
					return 0;
				}
				return 0;
			}
			
			/**
			 * Two passes over the cart. The first finds the largest rate1; if max is still the
			 * string "0", nothing is changed. The second rewrites only rows with rate1 of at least
			 * 100. The first row whose rate1 equals that maximum keeps rate1 for one unit and adds
			 * 111 for each further unit, and every other such row is set to 111 per unit.
			 */
			protected void UpdatePrice1() 
			  {
			  	try
			  	{
			  		boolean isdone=false;
			  		String max = "0";
			  		cget = dh.getDataToUpload(table_name);
			  		while(cget.moveToNext())
			  		{
			  			if(!(Double.parseDouble(max) > Double.parseDouble(cget.getString(cget.getColumnIndex("rate1")))))
			  				max = cget.getString(cget.getColumnIndex("rate1"));
			  		}
			  		
			  		Log.d("UpdatePrice", "max:"+max);
			  		if(max.equals("0"))
			  			return;
			  		
			  		cget = dh.getDataToUpload(table_name);
			  		while(cget.moveToNext())
			  		{
			  			double temp_amt = 0.0;
			  			if(Double.parseDouble(cget.getString(cget.getColumnIndex("rate1")))>=100)
			  			{
			  				if(!isdone)
			  				{
			  					if(Double.parseDouble(cget.getString(cget.getColumnIndex("rate1")))==Double.parseDouble(max))
			  					{
			  						isdone = true;
			  						if(Double.parseDouble(cget.getString(cget.getColumnIndex("quantity")))==1.0)
			  							dh.UpdateCartRate(cget.getString(cget.getColumnIndex("rate1")), cget.getString(cget.getColumnIndex("rate1")), cget.getString(cget.getColumnIndex("id")));
			  						else
			  						{
			  							// For rate1 150 and quantity 3 the amount is 150 + 111 +
			  							// 111 = 372 and the rate is the average, 124.
			  							for(int i=1;i<=Double.parseDouble(cget.getString(cget.getColumnIndex("quantity")));i++)
					  					{
								  			if(i==1)
								  				temp_amt = temp_amt+Double.parseDouble(cget.getString(cget.getColumnIndex("rate1")));
								  			else
								  				temp_amt = temp_amt+111;
								  		}
								  		total_amount = ""+df1.format(temp_amt);
								  		rate = ""+df1.format(temp_amt/Double.parseDouble(cget.getString(cget.getColumnIndex("quantity"))));
								  		dh.UpdateCartRate(rate, total_amount, cget.getString(cget.getColumnIndex("id")));
			  						}
			  					}
			  					else
			  						dh.UpdateCartRate("111", ""+df1.format(Double.parseDouble(cget.getString(cget.getColumnIndex("quantity")))*111.0), cget.getString(cget.getColumnIndex("id")));
			  				}
			  				else
			  				{	
			  					// Once the maximum row has been handled, later rows at or above
			  					// 100 get 111 per unit, so quantity 2 gives "222".
			  					dh.UpdateCartRate("111", ""+df1.format(Double.parseDouble(cget.getString(cget.getColumnIndex("quantity")))*111.0), cget.getString(cget.getColumnIndex("id")));
			  				}
			  				
			  			}
			  			
			  		}
			  	}
			  	catch(NumberFormatException e)
			  	{
			  		e.printStackTrace();
			  	}
			  }
			    
			/**
			 * Sends the coupon field's text to UploadThread, the same task used for registration
			 * uploads.
			 */
			protected void UploadCouponData() 
			{
				new UploadThread().execute(edtCoupon.getText().toString());
			}
		
	/**
	 * Registration upload task. The background step uploads the named table and, for each returned
	 * record with a server id, downloads that customer's billing and shipping addresses;
	 * onPostExecute then marks the local user row or deletes it, depending on the reply.
	 */
	class UploadThread extends AsyncTask<String,Integer,Float>
	{
		private ProgressDialog u_dialog;
		
		@Override
		protected void onPreExecute() 
		{
			u_dialog = new ProgressDialog(CartView.this);
			u_dialog.setTitle("Uploading data");
			u_dialog.setMessage("Uploading.....please wait");
	        u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        u_dialog.setCanceledOnTouchOutside(false);
	        u_dialog.show();
		}

		@Override
		protected Float doInBackground(String... params) 
		{
			str_success = aws.UploadDataAll(params[0]);
			
			// "fail" and "nodata" are treated as failures; any other reply is parsed as a JSON
			// array of id/phpid records.
			if (!str_success.equals("fail") && !str_success.equals("nodata"))
		    {
		    
		    	try
		    	{
		    		JSONArray jArray = new JSONArray(str_success);
		    		for(int i = 0; i < jArray.length(); i++) 
		    		{
			    	    try 
			    	    {
			    	    	JSONObject json_data = jArray.getJSONObject(i);
			    	    	// The value is not kept, but getString throws when id is absent, which
			    	    	// skips that record through the catch below.
			    	    	json_data.getString("id");
			    	    	String phpid = json_data.getString("phpid");
			    	    	if(!phpid.equals("0")&&!phpid.equals("")&&(!phpid.equals(null)))
			    	    	{
			    	    		// Download results are ignored; a failed address download does not
			    	    		// stop registration.
			    	    		if(aws.DownloadDataAll("tbl_billing_address","service_billing_cust.php?cust_id="+phpid.toString().trim(),""))
			    	    		{
			    	    			;
			    	    		}
					    	
			    	    		if(aws.DownloadDataAll("tbl_shipping_address","service_shipping_cust.php?cust_id="+phpid.toString().trim(),""))
			    	    		{
			    	    			;
			    	    		}
			    	    	
			    	    	}
			    	    	
			    		}
			    	    catch(Exception e)
			    	    {
			    	    	e.printStackTrace();
						}
		    		}
		    	}
		    	catch (JSONException e)
		    	{
		    		e.printStackTrace();
		    	}
		    }
			
			return null;
		}

		@Override
		protected void onPostExecute(Float result) 
		{
			// On a failure reply, deleteByIsuplode removes the user row inserted before upload.
			if(str_success.equals("fail"))
			{
				dh.mToast("Registration fail... please try again!!!");
				dh.deleteByIsuplode("tbl_user_detail");
			}
			
			else if(str_success.equals("nodata"))
			{
				dh.mToast("Registration fail... please try again!!!");
				dh.deleteByIsuplode("tbl_user_detail");
			}
			else
			{
				try
		    	{
			    	
		    		JSONArray jArray = new JSONArray(str_success);
		    		int count =0;
		    		for(int i = 0; i < jArray.length(); i++) 
		    		{
			    	    try 
			    	    {
			    	    	JSONObject json_data = jArray.getJSONObject(i);
			    	    	String id = json_data.getString("id");
					    	String phpid = json_data.getString("phpid");
					    	// A record counts as accepted only when phpid is neither "0" nor
					    	// empty; then the local row gets the server id, the success dialog
					    	// opens, and name and email are stored through ACU.MySP before
					    	// BU.GcmRegistration is called with them.
					    	if(!phpid.equals("0")&&!phpid.equals("")&&(!phpid.equals(null)))
					    	{
					    		count = count + dh.updateStatusAll("tbl_user_detail", id.toString().trim(), phpid.toString().trim());
					    		displayMessage1("Registration successful!!!");
					    		ACU.MySP.setSPBoolean(context, "is_token", false);									
					    		ACU.MySP.setSPString(context,ACU.MySP.USER_NAME, display_name);
					    		ACU.MySP.setSPString(context,ACU.MySP.USER_EMAIL, email);
								BU.GcmRegistration(context, "1",
								ACU.MySP.getSPString(context,ACU.MySP.USER_NAME, "Guest"),
								ACU.MySP.getSPString(context,ACU.MySP.USER_EMAIL, "guest@gmail.com"), "user");
					    	}
					    	else
					    	{
					    		dh.deleteByIsuplode("tbl_user_detail");
					    		dh.mToast("Registration fail... please try again!!!");
					    	}
			    		}
			    	    catch(Exception e)
			    	    {
			    	    	// Any error while handling a record, a missing field included, is
			    	    	// reported with the already-used-email message and the local user row
			    	    	// is removed.
			    	    	dh.displayMessage("Email already exist please try another!!!");
			    	    	dh.deleteByIsuplode("tbl_user_detail");
			    	    	e.printStackTrace();
			    	    }
		    		}
		    	}
		    	catch (JSONException e)
		    	{
		    		// A reply that is not a JSON array is handled the same way.
		    		dh.displayMessage("Email already exist please try another!!!");
		    		e.printStackTrace();
		    		dh.deleteByIsuplode("tbl_user_detail");
		    	}
				
			}
			u_dialog.dismiss();
		}
		
	}
	
	//AuthenticationForgotPass 
	class AuthenticationForgotPass extends AsyncTask<String,Integer,Float>
    {
		/**
		 * Forgot-password task: the background step sends the email, passed through encodeParam,
		 * to the service and leaves the reply in is_success; onPostExecute reads it as an integer
		 * after trimming, where 1 means the reset mail was sent.
		 */
		private ProgressDialog u_dialog;
    	
		@Override
		protected void onPreExecute() 
		{
			u_dialog = new ProgressDialog(CartView.this);
			u_dialog.setMessage("Resetting password.....please wait");
	        u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        u_dialog.setCanceledOnTouchOutside(false);
	        u_dialog.show();
		}
	    @Override
		protected Float doInBackground(String... params)
		{
			is_success = aws.DownloadShortcode("forgot_password.php?username="+encodeParam(params[0]));
			return null;
		}

			@Override
			protected void onPostExecute(Float result)
			{
				Log.v("param",""+is_success);
				if(Integer.parseInt(is_success.trim())==1)
					dh.displayMessage("Password Reset Successfully & send to your email. Please check your email. !!!");
				else 
					dh.mToast("No Account Associated With This Email...!!!");
			
				u_dialog.dismiss();
			}
		
	}
	
	/**
	 * Login task. After the service answers 1, it downloads the user's row by email, reads the
	 * server id and display name from the last matching local row, then downloads billing,
	 * shipping and order data for that id. onPostExecute records the login, opens shipping and
	 * stores the user details.
	 */
	class Authentication extends AsyncTask<String,Integer,Float>
    {
		private String cust_id;
		private ProgressDialog u_dialog;
    	
		@Override
		protected void onPreExecute() 
		{
			u_dialog = new ProgressDialog(CartView.this);
			u_dialog.setMessage("Authenticating.....please wait");
	        u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        u_dialog.setCanceledOnTouchOutside(false);
	        u_dialog.show();
		}
	    @Override
		protected Float doInBackground(String... params)
		{
			// Both credentials go through encodeParam before being placed in the query.
			is_success = aws.DownloadShortcode("authenticate.php?username="+encodeParam(params[0])+"&password="+encodeParam(params[1]));
			if(Integer.parseInt(is_success.trim())==1)
			{
				if(aws.DownloadDataAll("tbl_user_detail","service_user_cust.php?cust_email="+encodeParam(params[0]),""))
				{
					;
				}
				// The last local row for this username supplies cust_id for the three downloads
				// that follow.
				cget = dh.getAllDetailsByUsername("tbl_user_detail", params[0], "");
				if(cget.moveToLast())
				{
					cust_id = cget.getString(cget.getColumnIndex("phpid"));
					display_name = cget.getString(cget.getColumnIndex("display_name"));
				}
			}
			if(Integer.parseInt(is_success.trim())==1)
			{
				if(aws.DownloadDataAll("tbl_billing_address","service_billing_cust.php?cust_id="+cust_id,""))
				{
					;
				}
				if(aws.DownloadDataAll("tbl_shipping_address","service_shipping_cust.php?cust_id="+cust_id,""))
				{
					;
				}
				if(aws.DownloadDataAll("order","service_order.php?cust_id="+cust_id,""))
				{
					;
				}
				
			}
			
			Log.v("param",""+is_success);
			
			return null;
		}

			@Override
			protected void onPostExecute(Float result) 
			{
				Log.v("param",""+is_success);
				if(Integer.parseInt(is_success.trim())==1)
				{
					// Recording the login in tbl_first_download is what later makes
					// showDialogOrder go straight to shipping.
					dh.InsertFirstDownload("", edtEmail.getText().toString(), display_name);
					dh.mToast("Login successful!!!");
					Intent intent = new Intent(CartView.this, ShippingDetailsNew.class);
					intent.putExtra("type", edtEmail.getText().toString());
					intent.putExtra("total_amount", ""+total);
					intent.putExtra("discount", ""+disc_total);
					intent.putExtra("shipping_amount", ""+str_shippment);
					
					startActivity(intent);
					dialog_order.dismiss();
					u_dialog.dismiss();
					ACU.MySP.setSPBoolean(context, "is_token", false);									
					ACU.MySP.setSPString(context,ACU.MySP.USER_NAME, display_name);
					ACU.MySP.setSPString(context,ACU.MySP.USER_EMAIL, edtEmail.getText().toString());
					BU.GcmRegistration(context, "1",ACU.MySP.getSPString(context,ACU.MySP.USER_NAME, "Guest"),ACU.MySP.getSPString(context,ACU.MySP.USER_EMAIL, "guest@gmail.com"), "user");
	 			}
				else
					dh.mToast("Authentication fail...!!!");
			
				u_dialog.dismiss();
			}
		
	}
	
	/**
	 * Delivery-time check for a product. The params are a date, an extra value kept in str_params,
	 * a list position, a category id and a product id. The service replies with a numeric code: 0
	 * adds the row, and any other code shows the matching message.
	 */
	class Authentication1 extends AsyncTask<String,Integer,Float>
    {
		private ProgressDialog u_dialog;
		private String str_params;
		private String str_pos;
		
		@Override
		protected void onPreExecute() 
		{
			u_dialog = new ProgressDialog(CartView.this);
			u_dialog.setMessage("Checking time.....please wait");
	        u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        u_dialog.setCanceledOnTouchOutside(false);
	        u_dialog.show();
		}
	    @Override
		protected Float doInBackground(String... params)
		{
	    	is_success = aws.DownloadShortcode("authenticate_zipmeal_time.php?date="+params[0]+"&category_id="+params[3]+"&product_id="+params[4]);
	    	str_params = params[1];
	    	str_pos = params[2];
			return null;
		}

			@Override
			protected void onPostExecute(Float result)
			{
				Log.v("param",""+is_success);
				try
				{
					switch(Integer.parseInt(is_success.trim()))
					{
						// Code 0 inserts the row built earlier and deletes tbl_free_drink rows by
						// the id of the UserData at the saved position. It then refreshes the
						// badge, closes the product dialog and re-runs onCreate with an empty
						// bundle to rebuild the screen.
						case 0:
							InsertData();
							dh.deleteAllByCartId("tbl_free_drink", ""+aController.getUserData(Integer.parseInt(str_pos)).getID());
							updateHotCount(dh.SetCartDetail1());
							dialog_product.dismiss();
							tempBundle=new Bundle();
					        onCreate(tempBundle);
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
					
					// Unlisted codes show "fail"; a reply that is not an integer, or any error
					// above, is only logged, and the progress dialog is closed in every case.
					default:
			        		dh.displayMessage("fail");
					
					}
					
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				u_dialog.dismiss();
			}
		
	}
	
	/**
	 * Coupon task: the background step sends the code to apply_coupon.php and keeps the raw reply;
	 * onPostExecute turns it into disc_total and a new grand total.
	 */
	class UploadCoupon extends AsyncTask<String,Integer,String>
    {
		private ProgressDialog u_dialog;
		private String[] str_disc;
    	
		@Override
		protected void onPreExecute() 
		{
			u_dialog = new ProgressDialog(CartView.this);
			u_dialog.setMessage("Uploading.....please wait");
	        u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        u_dialog.setCanceledOnTouchOutside(false);
	        u_dialog.show();
		}
	    @Override
		protected String doInBackground(String... params)
		{
	    	
	    	
				str_success = aws.uplode_download("apply_coupon.php?coupon_code="+params[0]);
				Log.v("StrSuccess::",""+str_success);
				strDiscount = ""+str_success;
	    	
			return strDiscount;
		}

		@Override
		protected void onPostExecute(String result)
		{
			try
	    	{
	    		
					if(str_success.toString().equals("fail"))
					{
						dh.mToast("server error please try again!!!");
					}
					else if(str_success.toString().trim().contains("@"))
			    	{
							// A valid reply has the form amount@kind, where kind is "by_fixed" or
							// "by_percent". An amount of 0 means invalid and resets the discount.
							// An unknown kind only shows the toast and keeps the previous
							// discount.
							str_disc = str_success.trim().split("@");
							if(str_disc[1].equals("by_fixed"))
							{
								String str_disc_amount = str_disc[0];
								if(Double.parseDouble(str_disc_amount.toString().trim()) == 0.0)
								{
									dh.mToast("Invalid coupon code!!!");
									txtDiscount.setText("Rs "+str_disc_amount.trim());
									disc_total = 0.0;
									grand_total = total - disc_total + total_fd +  Double.parseDouble(str_shippment) + Double.parseDouble(tax);
									txt_grand_total1.setText("Rs "+df1.format(grand_total));
								}
								else
								{
									
											dh.mToast("Valid coupon code!!!");
											txtDiscount.setText("Rs "+df1.format(Double.parseDouble(str_disc_amount.toString().trim())));
											// A fixed discount is taken as given: subtotal 500,
											// shipping 40 and "75@by_fixed" give 465.
											disc_total = Double.parseDouble(str_disc_amount.toString().trim());
								    	    grand_total = total - disc_total + total_fd +  Double.parseDouble(str_shippment) + Double.parseDouble(tax);
								    	    txt_grand_total1.setText("Rs "+df1.format(grand_total));
								}
							}
							else if(str_disc[1].equals("by_percent"))
							{
								String str_disc_amount = str_disc[0];
								if(Double.parseDouble(str_disc_amount.toString().trim()) == 0.0)
								{
									dh.mToast("Invalid coupon code!!!");
									txtDiscount.setText("Rs "+str_disc_amount.trim());
									disc_total = 0.0;
									grand_total = total - disc_total + total_fd +  Double.parseDouble(str_shippment) + Double.parseDouble(tax);
									txt_grand_total1.setText("Rs "+df1.format(grand_total));
								}
								else
								{
											// A percent discount applies to the subtotal only:
											// subtotal 333 with "15@by_percent" takes 49.95 off,
											// and with shipping 0 the grand total is 283.05.
											disc_total = ((total * Double.parseDouble(str_disc_amount.toString().trim()))/100) ;
											dh.mToast("Valid coupon code!!!");
											txtDiscount.setText("Rs "+df1.format(disc_total));
								    	    grand_total = total - disc_total + total_fd +  Double.parseDouble(str_shippment) + Double.parseDouble(tax);
								    	    // Only this branch rounds the grand total with
								    	    // Math.round before display, so the 283.05 from the
								    	    // example above shows as "283".
								    	    txt_grand_total1.setText("Rs "+df1.format(Math.round(grand_total)));
								}
							}
							else
								dh.mToast("Invalid coupon code!!!");
			
							
    		       }
			else
					{
					
						// A reply without "@" is an invalid code, and the discount returns to 0.
						dh.mToast("Invalid coupon code!!!");
						txtDiscount.setText("Rs 0");
						disc_total = 0.0;
						grand_total = total - disc_total + total_fd +  Double.parseDouble(str_shippment) + Double.parseDouble(tax);
						txt_grand_total1.setText("Rs "+df1.format(grand_total));
					}
	    	}
	    	catch (Exception e) 
	    	{
	    		e.printStackTrace();
	    		// Unparseable amounts such as "abc@by_fixed" end up here with only a toast.
	    		dh.mToast("Server error please try again!!");
			}
    		
			u_dialog.dismiss();
		}
		
	}
	
	/**
	 * Order-time check: the service is asked with the given date. A reply of 1 opens the checkout
	 * dialog, any other number shows the too-late message, and parsing errors are only logged.
	 */
	class Authentication3 extends AsyncTask<String,Integer,Float>
	{
		private ProgressDialog u_dialog;
		private String str_params;
		
		@Override
		protected void onPreExecute() 
		{
			u_dialog = new ProgressDialog(CartView.this);
			u_dialog.setMessage("Checking time.....please wait");
	        u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        u_dialog.setCanceledOnTouchOutside(false);
	        u_dialog.show();
		}
		@Override
		protected Float doInBackground(String... params)
		{
			is_success = aws.DownloadShortcode("authenticate_time_all.php?date="+params[0]);
			str_params = params[1];
			return null;
		}
		
			@Override
			protected void onPostExecute(Float result)
			{
				Log.v("result::",""+is_success+" params1"+str_params);
				try
				{
					if(Integer.parseInt(is_success.trim())==1)
					{
						showDialogOrder();
					}
					else
					{
						dh.displayMessage("Sorry its too late for order!!! please update cart item!!!");
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				u_dialog.dismiss();
			}
		
	}
	
	/**
	 * Loads a bitmap from a URL off the UI thread through ImageLoader and sets it on the given
	 * ImageView.
	 */
	public class ImageLoadingAsync extends AsyncTask<String,String,String>
	{
		private Bitmap rotated;
		private Bitmap url_bitmap;
		ProgressDialog mProgressDialog = null;
		Matrix matrix = null;
		ImageLoader img = null;
		String url_path = "";
		ImageView image;
		
		public ImageLoadingAsync(Context context, String image_url, ImageView image)
		{
			Log.v("sss", "in img load asyn constru");
			img = new ImageLoader(context);
			matrix = new Matrix();
			url_path = image_url;
			this.image = image;
			mProgressDialog = new ProgressDialog(context);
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
		protected String doInBackground(String... params)
		{
			url_bitmap = img.getBitmap(url_path);
			return null;
		}
		
		@Override
		protected void onPostExecute(String unused)
		{
			try
			{
				// The progress dialog is configured in onPreExecute but dismissed here only if it
				// is showing.
				if(mProgressDialog.isShowing())
					mProgressDialog.dismiss();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// A 0-degree rotation leaves the image unchanged; the bitmap returned by createBitmap
			// is what gets shown.
			matrix.postRotate(0);
			rotated = Bitmap.createBitmap(url_bitmap, 0, 0, url_bitmap.getWidth(), url_bitmap.getHeight(), matrix, false);
			image.setImageBitmap(rotated);
		}
	}
	
}
