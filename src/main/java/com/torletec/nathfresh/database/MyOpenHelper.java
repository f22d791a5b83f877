/*
 * Creates and versions the app's local SQLite database, exposing table names as public constants
 * for other code to query. SQLiteOpenHelper calls onCreate when the database file is first created
 * and onUpgrade when the stored version is lower than DATABASE_VERSION. onCreate builds 26 tables,
 * each with CREATE TABLE IF NOT EXISTS; onUpgrade drops 24 of them and calls onCreate, so an
 * upgrade empties those tables while tbl_gcm_user and tbl_del_time keep their rows and schema.
 * Most columns are TEXT, and most tables pair a local autoincrement id with phpid and isuplode
 * columns.
 */
package com.torletec.nathfresh.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyOpenHelper extends SQLiteOpenHelper {

	// Database Version
	private static final int DATABASE_VERSION = 14;

	// Database Name
	private static final String DATABASE_NAME = "db_nathfresh";

	// Table Names
	public static final String TABLE_SHORT_CODE 	= "tbl_short_code";
	public static final String TABLE_FIRST_DOWNLOAD = "tbl_first_download";
	public static final String TABLE_USER_LOGIN 	= "tbl_user_login";
	public static final String TABLE_GCM_USER 		= "tbl_gcm_user";
	public static final String TABLE_MESSAGE 		= "tbl_message";
	public static final String TABLE_CAPTURE 		= "tbl_capture";
	public static final String TABLE_CATEGORY_DETAIL     = "tbl_category_detail";
	public static final String TABLE_SUB_CATEGORY_DETAIL = "tbl_sub_category_detail";
	public static final String TABLE_PRODUCT_DETAIL     = "tbl_product_detail";
	public static final String TABLE_CUSTOM_OPTION      = "tbl_custom_option";
	public static final String TABLE_CONTACT_DETAIL     = "tbl_contact_detail";
	public static final String TABLE_FREE_DRINK         = "tbl_free_drink";
	public static final String TABLE_USER_DETAIL        = "tbl_user_detail";
	public static final String TABLE_BILLING_ADDRESS    = "tbl_billing_address";
	public static final String TABLE_SHIPPING_ADDRESS   = "tbl_shipping_address";
	public static final String TABLE_CARD_DETAIL        = "tbl_card_detail";
	public static final String TABLE_BANNERS       		= "tbl_banners";
	public static final String TABLE_CART_DETAIL       			= "tbl_cart_detail";
	public static final String TABLE_CONFIGURATION       		= "tbl_configuration";
	/**
	 * Separate table from TABLE_PRODUCT_DETAIL, with its own uppercase ITEM_ column set.
	 */
	public static final String TABLE_PRODUCT_DETAIL1       		= "tbl_product_detail1";
	public static final String TABLE_CUSTOMER_DETAIL       		= "tbl_customer_detail";
	public static final String TABLE_DEL_TIME       			= "tbl_del_time";
	public static final String TABLE_MAX_PRICE       			= "tbl_max_price";
	public static final String TABLE_SHIPPMENT_DETAIL   		= "tbl_shippment_detail";
	public static final String TABLE_ORDER_DETAIL       		= "tbl_order_detail";
	public static final String TABLE_COMMENT_DETAIL     		= "tbl_comment_detail";

	/**
	 * Building the helper does not open the file; SQLiteOpenHelper opens it, and runs onCreate or
	 * onUpgrade, on the first getReadableDatabase or getWritableDatabase call, and the null
	 * factory gives default cursors.
	 */
	public MyOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Every statement uses IF NOT EXISTS, so when onUpgrade calls this again, tables it did not
	 * drop are skipped rather than causing an error.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// create tables
		String CREATE_TABLE_USER_LOGIN = "CREATE TABLE IF NOT EXISTS " + TABLE_USER_LOGIN 
		   		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, phpid TEXT,date TEXT, name TEXT,contact TEXT,username TEXT,password TEXT,email TEXT,imei_no TEXT,gcm_regid TEXT,used_in TEXT,is_active TEXT, application_id TEXT, created_time TEXT, updated_time TEXT,created_by TEXT, updated_by TEXT,isuplode TEXT)";
		// Order of creation carries no dependency: no table declares a foreign key, so any
		// statement can move without breaking another.
		db.execSQL(CREATE_TABLE_USER_LOGIN); 
		
		// message_date is declared Date, which SQLite maps to NUMERIC affinity: a value such as
		// "42" is stored as the integer 42, while non-numeric text stays text.
		String CREATE_TABLE_MESSAGE = "CREATE TABLE IF NOT EXISTS " + TABLE_MESSAGE 
		   		+ "(message_id INTEGER PRIMARY KEY AUTOINCREMENT,server_message_id TEXT,short_code_server_id TEXT,actual_short_code TEXT,title TEXT, message TEXT, message_date Date, application_id TEXT,created_time TEXT)";
		db.execSQL(CREATE_TABLE_MESSAGE);
		
		String CREATE_TABLE_SHORT_CODE = "CREATE TABLE IF NOT EXISTS " + TABLE_SHORT_CODE 
		   		+ "(short_code_id INTEGER PRIMARY KEY AUTOINCREMENT, short_code_server_id TEXT, short_code_full_name TEXT, actual_short_code TEXT, application_id TEXT)";
		// tbl_message also has short_code_server_id and actual_short_code columns, but no
		// constraint ties its rows to this table.
		db.execSQL(CREATE_TABLE_SHORT_CODE);
		
		String CREATE_TABLE_FIRST_DOWNLOAD = "CREATE TABLE IF NOT EXISTS " + TABLE_FIRST_DOWNLOAD 
		   		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, application_id TEXT, user_name TEXT,islogout TEXT,used_by TEXT)";
		db.execSQL(CREATE_TABLE_FIRST_DOWNLOAD);
		
		String CREATE_TABLE_GCM_USER= "CREATE TABLE IF NOT EXISTS " + TABLE_GCM_USER
	    		+ "(gcm_user_id INTEGER PRIMARY KEY AUTOINCREMENT, notify TEXT, name TEXT, imei_no TEXT, gcm_reg_id TEXT, application_id TEXT,reg_date TEXT,start_time TEXT, end_time TEXT, distance TEXT, minute_interval TEXT, location_update TEXT)";
	    // Not dropped in onUpgrade, so existing rows and the existing column list survive a
	    // version bump; a column added here would not reach upgraded databases.
	    db.execSQL(CREATE_TABLE_GCM_USER);
		
		String CREATE_TABLE_CAPTURE = "CREATE TABLE IF NOT EXISTS " + TABLE_CAPTURE
	    		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, user TEXT,photo_url TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_CAPTURE);
		
		String CREATE_TABLE_CONTACT_DETAIL = "CREATE TABLE IF NOT EXISTS " + TABLE_CONTACT_DETAIL 
		   		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, phpid TEXT,date TEXT,name TEXT,email TEXT,telephone TEXT,comment TEXT,application_id TEXT,created_time TEXT,updated_time TEXT,created_by TEXT,updated_by TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_CONTACT_DETAIL);
		
		String CREATE_TABLE_FREE_DRINK = "CREATE TABLE IF NOT EXISTS " + TABLE_FREE_DRINK 
		   		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, phpid TEXT,date TEXT,cart_id TEXT,drink_name TEXT,quantity TEXT,amount TEXT,application_id TEXT,created_time TEXT,updated_time TEXT,created_by TEXT,updated_by TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_FREE_DRINK);
		
		// price, special_price and stock are TEXT, so sorting on them compares strings, e.g. "100"
		// sorts before "20".
		String CREATE_TABLE_PRODUCT_DETAIL = "CREATE TABLE IF NOT EXISTS " + TABLE_PRODUCT_DETAIL 
		   		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, phpid TEXT,date TEXT,name TEXT,price TEXT,special_price TEXT,weight TEXT,category TEXT,description TEXT,image_url TEXT,stock TEXT,sku TEXT,application_id TEXT,is_featured TEXT,is_recommended TEXT,created_time TEXT,updated_time TEXT,created_by TEXT,updated_by TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_PRODUCT_DETAIL);
		
		// product_id is plain TEXT with no foreign key, so removing a product row leaves its
		// options in place.
		String CREATE_TABLE_CUSTOM_OPTION = "CREATE TABLE IF NOT EXISTS " + TABLE_CUSTOM_OPTION 
		   		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, phpid TEXT,product_id TEXT,option_id TEXT,title TEXT,sort_order TEXT,price TEXT,application_id TEXT,created_time TEXT,updated_time TEXT,created_by TEXT,updated_by TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_CUSTOM_OPTION);
		
		String CREATE_TABLE_SUB_CATEGORY = "CREATE TABLE IF NOT EXISTS " + TABLE_SUB_CATEGORY_DETAIL 
		   		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,phpid TEXT,is_sub TEXT,name TEXT,image_url TEXT,application_id TEXT,created_time TEXT,updated_time TEXT,created_by TEXT,updated_by TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_SUB_CATEGORY);
		
		String CREATE_TABLE_CATEGORY = "CREATE TABLE IF NOT EXISTS " + TABLE_CATEGORY_DETAIL 
		   		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, phpid TEXT,name TEXT,image_url TEXT,application_id TEXT,created_time TEXT,updated_time TEXT,created_by TEXT,updated_by TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_CATEGORY);
		
		String CREATE_TABLE_USER_DETAIL = "CREATE TABLE IF NOT EXISTS " + TABLE_USER_DETAIL 
		   		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, phpid TEXT,date TEXT,username TEXT,password TEXT,nice_name TEXT,email TEXT,display_name TEXT,status TEXT,application_id TEXT,created_time TEXT,updated_time TEXT,created_by TEXT,updated_by TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_USER_DETAIL);
		
		// Billing and shipping tables have identical column lists, so the same column names fit
		// either table.
		String CREATE_TABLE_BILLING_ADDRESS = "CREATE TABLE IF NOT EXISTS " + TABLE_BILLING_ADDRESS 
		   		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, phpid TEXT,date TEXT,user_id TEXT,user_type TEXT,country TEXT,first_name TEXT,last_name TEXT,company TEXT,unit_no TEXT,street_no TEXT,street TEXT,suburb TEXT,post_code  TEXT,email TEXT,phone TEXT,application_id TEXT,created_time TEXT,updated_time TEXT,created_by TEXT,updated_by TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_BILLING_ADDRESS);
		
		String CREATE_TABLE_SHIPPING_ADDRESS = "CREATE TABLE IF NOT EXISTS " + TABLE_SHIPPING_ADDRESS 
		   		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, phpid TEXT,date TEXT,user_id TEXT,user_type TEXT,country TEXT,first_name TEXT,last_name TEXT,company TEXT,unit_no TEXT,street_no TEXT,street TEXT,suburb TEXT,post_code  TEXT,email TEXT,phone TEXT,application_id TEXT,created_time TEXT,updated_time TEXT,created_by TEXT,updated_by TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_SHIPPING_ADDRESS);
		
		String CREATE_TABLE_CARD_DETAIL = "CREATE TABLE IF NOT EXISTS " + TABLE_CARD_DETAIL 
		   		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, phpid TEXT,date TEXT,name TEXT,type TEXT,number TEXT,expiry_month TEXT,expiry_year TEXT,verification_no TEXT,email TEXT,application_id TEXT,created_time TEXT,updated_time TEXT,created_by TEXT,updated_by TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_CARD_DETAIL);
		
		// total_amount is stored as written rather than computed, so it matches quantity times
		// rate only if the writer keeps it so.
		String CREATE_TABLE_CART_DETAIL = "CREATE TABLE IF NOT EXISTS " + TABLE_CART_DETAIL 
		   		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, phpid TEXT,date TEXT,order_id TEXT,product_id TEXT,product_name TEXT,product_type TEXT,product_size TEXT,quantity TEXT,rate TEXT,total_amount TEXT,application_id TEXT,created_time TEXT,updated_time TEXT,created_by TEXT,updated_by TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_CART_DETAIL);
		
		String CREATE_TABLE_BANNERS = "CREATE TABLE IF NOT EXISTS " + TABLE_BANNERS
	    		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, phpid TEXT,image_url TEXT,is_active TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_BANNERS);
		
		String CREATE_TABLE_CONFIGURATION = "CREATE TABLE IF NOT EXISTS " + TABLE_CONFIGURATION
	    		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,phpid TEXT, name TEXT,value TEXT,condition TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_CONFIGURATION);
		
		// SQLite column names are case-insensitive, so Cust_Status and CUST_STATUS name the same
		// column in queries.
		String CREATE_TABLE_CUSTOMER_DETAIL = "CREATE TABLE IF NOT EXISTS " + TABLE_CUSTOMER_DETAIL
	    		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,phpid TEXT, CUST_CELL_NO TEXT,CUST_NAME TEXT,CUST_ADDRESS TEXT,Cust_Status TEXT,Del_Unit TEXT,DEL_AREA TEXT,INFO_SOURCE TEXT,CUST_ADD_DATE TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_CUSTOMER_DETAIL);
		
		String CREATE_TABLE_PRODUCT_DETAIL1 = "CREATE TABLE IF NOT EXISTS " + TABLE_PRODUCT_DETAIL1
	    		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,phpid TEXT, ITEM_CODE TEXT,ITEM_NAME TEXT,ITEM_RATE TEXT,ITEM_QTY TEXT,ITEM_TYPE TEXT,ITEM_COMBO TEXT,DEL_UNIT TEXT,ITEM_QTY_MAX TEXT,ITEM_QTY_MIN TEXT,ITEM_ACTIVE TEXT,DATE_MODIFIED TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_PRODUCT_DETAIL1);
		
		// Like tbl_gcm_user, this table is not dropped on upgrade, so its rows and schema persist
		// across versions.
		String CREATE_TABLE_DEL_TIME = "CREATE TABLE IF NOT EXISTS " + TABLE_DEL_TIME
	    		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,phpid TEXT, DEL_UNIT TEXT,DEL_TIME TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_DEL_TIME);
		
		// Unlike most tables it has no phpid, application_id or isuplode column, only bill_no and
		// item_price.
		String CREATE_TABLE_MAX_PRICE = "CREATE TABLE IF NOT EXISTS " + TABLE_MAX_PRICE
	    		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT,bill_no TEXT, item_price TEXT)";
		db.execSQL(CREATE_TABLE_MAX_PRICE);
		
		String CREATE_TABLE_SHIPPMENT_DETAIL = "CREATE TABLE IF NOT EXISTS " + TABLE_SHIPPMENT_DETAIL 
		   		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, phpid TEXT,date TEXT,name TEXT,amount TEXT,condition TEXT,application_id TEXT,created_time TEXT,updated_time TEXT,created_by TEXT,updated_by TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_SHIPPMENT_DETAIL);
		
		String CREATE_TABLE_ORDER_DETAIL = "CREATE TABLE IF NOT EXISTS " + TABLE_ORDER_DETAIL 
		   		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, phpid TEXT,date TEXT,ship_to TEXT,order_total TEXT,order_status TEXT,email TEXT,application_id TEXT,created_time TEXT,updated_time TEXT,created_by TEXT,updated_by TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_ORDER_DETAIL);
		
		String CREATE_TABLE_COMMENT_DETAIL = "CREATE TABLE IF NOT EXISTS " + TABLE_COMMENT_DETAIL 
		   		+ "(id INTEGER PRIMARY KEY AUTOINCREMENT, phpid TEXT,date TEXT,order_id TEXT,comment TEXT,email TEXT,application_id TEXT,created_time TEXT,updated_time TEXT,created_by TEXT,updated_by TEXT,isuplode TEXT)";
		db.execSQL(CREATE_TABLE_COMMENT_DETAIL);
	}

	/**
	 * oldVersion and newVersion are not read, so every upgrade does the same thing: from stored
	 * version 13 to 14 it drops 24 tables, then onCreate recreates those 24 empty and skips the
	 * two left in place. A lower DATABASE_VERSION than the stored one makes SQLiteOpenHelper's
	 * default onDowngrade throw, since only onUpgrade is overridden.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// drop old tables
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_LOGIN);
		// IF EXISTS lets each drop pass even when the table was never created, and with no foreign
		// keys the drop order does not matter.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHORT_CODE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FIRST_DOWNLOAD);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CAPTURE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CART_DETAIL);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ORDER_DETAIL);
		
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FREE_DRINK);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCT_DETAIL);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_DETAIL);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BILLING_ADDRESS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHIPPING_ADDRESS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CARD_DETAIL);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACT_DETAIL);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMENT_DETAIL);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHIPPMENT_DETAIL);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCT_DETAIL1);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMER_DETAIL);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MAX_PRICE);
		
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOM_OPTION);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY_DETAIL);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUB_CATEGORY_DETAIL);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BANNERS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONFIGURATION);
		// create new tables
		onCreate(db);
	}
}
