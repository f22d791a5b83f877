/*
 * Gives the app one place to read and write its local SQLite tables. The constructor opens a
 * writable database through MyOpenHelper, and the database methods then run raw queries, inserts,
 * updates or deletes on that handle, mostly returning live Cursors that the caller reads and
 * closes. Rows written locally carry isuplode='false' until getDataToUpload hands them out and the
 * updateStatus methods mark them 'true', storing the server key as phpid. Server JSON comes back
 * through InsertDownloadAll and the InsertAllDetails methods, which match rows on phpid, id or
 * CUST_CELL_NO and then insert or update. The scratch fields these imports use are shared per
 * instance.
 */
package com.torletec.nathfresh.model;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.torletec.nathfresh.database.MyOpenHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataHelp {
    Context context;
    /**
     * Static, so one reference is shared by every DataHelp instance; only getMinOrderValue assigns
     * it, replacing whatever cursor it held before, while other methods declare a local cursor
     * that hides it.
     */
    private static Cursor cursor;
    String INTERNAL_FILE = "";
    /**
     * Scratch state for the JSON import methods: jArray holds the parsed reply, json_data the
     * current element and isExist the result of the last lookup. Each import overwrites them, so
     * imports on one instance must not run at the same time.
     */
    private JSONArray jArray;
    private JSONObject json_data;
    private boolean isExist = false;
    private String str_column_name;
    /**
     * Lookup cursor used only by the order branch of InsertDownloadAll; the other methods declare
     * a local c that hides this field.
     */
    private Cursor c;
    SQLiteOpenHelper myHelper;
    /**
     * Opened once in the constructor and reused by every database method until close is called.
     */
    SQLiteDatabase db;

    public DataHelp(Context con) {
        this.context = con;
        this.myHelper = new MyOpenHelper(context);
        // getWritableDatabase opens the file and, on first use or a version change, lets
        // MyOpenHelper create or upgrade the schema; an open failure surfaces as an exception from
        // this constructor.
        db = myHelper.getWritableDatabase();
    }

    // Values bound as query arguments; a null value is bound as the text "null"
    private static String[] queryArgs(String... values) {
        // The array has one entry per value, in the same order as the ? placeholders of the query;
        // for example queryArgs("5", "app") gives {"5", "app"} for "id=? and application_id=?".
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }


    /**
     * Closing the helper closes db as well, so any database method called on this instance
     * afterwards fails; cursors already handed out should be read and closed first.
     */
    public void close() {
        this.myHelper.close();
    }


    /**
     * Returns the number of rows rather than a flag: 0 means tbl_gcm_user holds no registration,
     * and one saved row gives 1.
     */
    public int validateDevice() {
        Cursor c = db.rawQuery("select * from tbl_gcm_user ", null);
        int count = c.getCount();
        c.close();
        return count;
    }


    /**
     * Returns true when insert reports a new row id; SQLiteDatabase.insert returns -1 instead of
     * throwing on a constraint or write error, which is the false case. imeino is taken but not
     * stored.
     */
    public boolean insertMessages(String server_message_id, String short_code, String message, String date, String imeino, String title, String created_time) {
        boolean isSuccess = false;
        ContentValues conV = new ContentValues();
        conV.put("message", message);
        conV.put("title", title);
        conV.put("message_date", date);
        conV.put("created_time", created_time);
        conV.put("server_message_id", server_message_id);
        conV.put("actual_short_code", short_code);
        if (db.insert("tbl_message", null, conV) != -1) {
            Log.v("DataHelp", "Insert Message Successfully");
            isSuccess = true;
        } else isSuccess = false;
        return isSuccess;
    }


    /**
     * Any row whose server_message_id is '0' blocks the insert whatever arguments are passed, and
     * the method then returns false. If the lookup itself throws, IsExist stays false and the
     * insert still runs.
     */
    public boolean insertMessagesW(String server_message_id, String short_code, String message, String date, String imeino, String title, String created_time) {
        boolean isSuccess;
        Boolean IsExist = false;
        try {
            Cursor c = db.rawQuery("select * from tbl_message where server_message_id = '0' ", null);
            if (c != null) {
                if (c.moveToFirst()) {
                    IsExist = true;
                    c.close();
                } else {
                    c.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!IsExist) {
            ContentValues conV = new ContentValues();
            conV.put("message", message);
            conV.put("message_date", date);
            conV.put("server_message_id", server_message_id);
            conV.put("actual_short_code", short_code);
            conV.put("title", title);
            conV.put("created_time", created_time);
            if (db.insert("tbl_message", null, conV) != -1) {
                Log.v("DataHelp", "Insert Message Successfully");
                isSuccess = true;
            } else isSuccess = false;
        } else isSuccess = false;
        return isSuccess;
    }

    /**
     * True only when a row matches both the IMEI and the given notify value, for example "Y" after
     * insertGCMDetails; a query error is printed and reported as false.
     */
    public Boolean checkNotificationStatus(String imei_no, String status) {
        Boolean b;
        try {
            Cursor c = db.rawQuery("select * from tbl_gcm_user where imei_no=? and notify=?", queryArgs(imei_no, status));
            if (c.moveToFirst()) {
                b = true;
            } else {
                b = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }


    /**
     * The caller owns the returned cursor and must close it. The three chat reads differ only in
     * returning distinct message texts, all rows, or the rows for one recipient.
     */
    public Cursor getChattingMsgAllDistinct() {
        return db.rawQuery("select distinct message from chatmessages ", null);
    }

    public Cursor getChattingMsgAll() {
        return db.rawQuery("select * from chatmessages ", null);
    }

    public Cursor getChattingMsgAllBy(String str_send_to_imei) {
        return db.rawQuery("select * from chatmessages where send_to_imei=?", queryArgs(str_send_to_imei));
    }

    //UPDATE first download
    public boolean UpdateFirstDownload1(String strAppId, String strUserName, String isupload) {
        // Only islogout is written to row id 1; strAppId and strUserName are not used. db.update
        // reports the number of rows changed, so the != -1 test is true even when no row 1 exists
        // and nothing changed.
        boolean isSuccess;
        ContentValues conV = new ContentValues();
        conV.put("islogout", isupload);
        if (db.update("tbl_first_download", conV, "id='1'", null) != -1) {
            Log.v("DataHelp", "Update first download Master Details Successfully");
            isSuccess = true;
        } else isSuccess = false;
        return isSuccess;
    }

    //UPDATE first download
    public boolean UpdateFirstDownload(String strAppId, String strUserName, String isupload, String used_by) {
        // Writes all four fields to row id 1, which InsertFirstDownload creates; if that row is
        // absent, nothing changes and the method still returns true, for the reason given on
        // UpdateFirstDownload1.
        boolean isSuccess;
        ContentValues conV = new ContentValues();
        conV.put("islogout", isupload);
        conV.put("application_id", strAppId);
        conV.put("user_name", strUserName);
        conV.put("used_by", used_by);
        if (db.update("tbl_first_download", conV, "id='1'", null) != -1) {
            Log.v("DataHelp", "Update first download Master Details Successfully");
            isSuccess = true;
        } else isSuccess = false;
        return isSuccess;
    }

    //UPDATE cart rate
    public boolean UpdateCartRate(String rate, String total_amount, String id) {
        // Rewrites rate and total_amount of one cart row matched by its local id, not by phpid;
        // the caller supplies total_amount, and nothing here multiplies by quantity.
        boolean isSuccess;
        ContentValues conV = new ContentValues();
        conV.put("rate", rate);
        conV.put("total_amount", total_amount);
        if (db.update("tbl_cart_detail", conV, "id=?", queryArgs(id)) != -1) {
            Log.v("DataHelp", "Update first download Master Details Successfully");
            isSuccess = true;
        } else isSuccess = false;
        return isSuccess;
    }

    /**
     * The table name is pasted into the SQL in single quotes, which SQLite accepts as a table name
     * after FROM; only the IMEI is bound.
     */
    public Cursor getUserNameFromImei(String table, String string) {
        return db.rawQuery("select * from '" + table + "' where imei_no=? ", queryArgs(string));
    }

    /**
     * Marks one chat row as uploaded and stores the server's code; the return is the number of
     * rows changed, so 0 means the local id was not found.
     */
    public int updateStatusChattMsg(String table, String id, String code) {
        ContentValues conV = new ContentValues();
        conV.put("isuplode", "true");
        conV.put("chatt_code", code);
        return db.update(table, conV, "id=?", queryArgs(id));
    }

    /**
     * All login rows for one application id; the caller closes the cursor.
     */
    public Cursor getUserDetailAll(String strAppId) {
        return db.rawQuery("select * from tbl_user_login where application_id=?", queryArgs(strAppId));
    }

    /**
     * A short toast centred on the screen; like any Toast it has to be shown from a thread with a
     * Looper, normally the UI thread.
     */
    public void mToast(String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The context must be able to host a window, such as an Activity. The OK button only closes
     * the dialog, and because the dialog is cancelable, back or an outside tap also dismisses it.
     */
    public void displayMessage(String msg) {

        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);

        dlgAlert.setMessage(msg);
        dlgAlert.setTitle("Message");
        dlgAlert.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //dismiss the dialog
                    }
                });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

    /**
     * MODE_PRIVATE replaces the file in app-private storage rather than appending to it, and the
     * text is encoded with the platform default charset. A failed write is only printed, and the
     * backup copy is then skipped.
     */
    public void createInternalStoragePrivateFile(String internal_data, String file_name) {
        try {
            FileOutputStream fos = context.openFileOutput(file_name, Context.MODE_PRIVATE);
            fos.write(internal_data.getBytes());
            fos.close();
            this.backUpErrorFile(file_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a file from a fixed internal files path to the root of external storage under the
     * same name. Nothing happens when external storage is not writable or the source file is
     * missing, and any error is only logged.
     */
    public void backUpErrorFile(String file_name) {
        try {
            File sd = Environment.getExternalStorageDirectory();
            if (sd.canWrite()) {
                String currentDBPath = "data/data/com.torletec.lawyer/files/" + file_name;
                String backupDBPath = sd + "/" + file_name;
                File currentDB = new File(currentDBPath);
                File backupDB = new File(backupDBPath);

                if (currentDB.exists()) {
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    // Copies src.size() bytes starting at position 0; the FileOutputStream above
                    // has already truncated any older backup of the same name.
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }

            }
        } catch (Exception e) {

            Log.e("Back Up Log Files : ", "Log File Back Up Error" + e);

        }
    }

    /**
     * Only username and application_id are selected. An empty cursor means no row has that
     * username and password pair, and null means the query threw; app_id plays no part in the
     * filter.
     */
    public Cursor getLoginDetails(String table, String user_name, String user_password, String app_id) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select username,application_id from '" + table + "' where username= ? and password=? ", queryArgs(user_name, user_password));
        } catch (Exception e) {
            Log.e("Error  ", " " + e);
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Returns null instead of a cursor when the query throws, so callers need a null check before
     * moveToFirst.
     */
    public Cursor getUserDetail(String table, String user_name) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from '" + table + "' where username= ? ", queryArgs(user_name));
        } catch (Exception e) {
            Log.e("Error At Checking Login Credentials ", " " + e);
            e.printStackTrace();
        }
        return cursor;
    }

    //UPDATE USER LOGIN DETAIL
    public boolean UpdateUserDetailPass(String table_name, String strUsername, String strPassword, String strEmail, String updatedBy, String updatedTime, String strIsUploaded) {
        // tbl_student keeps the address in parent_email and every other table keeps it in email.
        // strIsUploaded is written to isuplode, so passing "false" queues the row for
        // getDataToUpload.
        boolean isSuccess;
        ContentValues conV = new ContentValues();
        conV.put("password", strPassword);
        if (table_name.equals("tbl_student")) {
            conV.put("parent_email", strEmail);
        } else {
            conV.put("email", strEmail);
        }
        conV.put("updated_by", updatedBy);
        conV.put("updated_time", updatedTime);
        conV.put("isuplode", strIsUploaded);
        if (db.update(table_name, conV, "username = ? ", queryArgs(strUsername)) != -1) {
            Log.v("DataHelp", "Update userlogin pass Details Successfully");
            isSuccess = true;
        } else isSuccess = false;
        return isSuccess;
    }

    //UPDATE USER LOGIN DETAIL
    public boolean UpdateUserChangePass(String table_name, String strUsername, String strPassword, String strEmail, String updatedBy, String updatedTime, String strIsUploaded) {
        // Same as UpdateUserDetailPass but leaves the email columns untouched; strEmail is
        // accepted and ignored.
        boolean isSuccess;
        ContentValues conV = new ContentValues();
        conV.put("password", strPassword);
        conV.put("updated_by", updatedBy);
        conV.put("updated_time", updatedTime);
        conV.put("isuplode", strIsUploaded);
        if (db.update(table_name, conV, "username = ? ", queryArgs(strUsername)) != -1) {
            Log.v("DataHelp", "Update userlogin pass Details Successfully");
            isSuccess = true;
        } else isSuccess = false;
        return isSuccess;
    }

    //INSERT  first download
    public boolean InsertFirstDownload(String strAppId, String strUserName, String used_by) {
        // Keeps tbl_first_download to one logical row with id '1'. When that row exists its fields
        // are overwritten and islogout is reset to "True"; otherwise a row is inserted with the
        // same values. The insert does not set id, so the new row's id comes from the table
        // itself.
        boolean isSuccess;
        isExist = false;
        Cursor c = db.rawQuery("Select * from tbl_first_download where id='1' ", null);
        if (c != null) {
            if (c.moveToFirst()) {
                isExist = true;
                c.close();
            } else {
                isExist = false;
                c.close();
            }
        } else {
            isExist = false;
        }
        if (isExist) {
            ContentValues conV = new ContentValues();
            conV.put("islogout", "True");
            conV.put("application_id", strAppId);
            conV.put("user_name", strUserName);
            conV.put("used_by", used_by);
            if (db.update("tbl_first_download", conV, "id='1'", null) != -1) {
                Log.v("DataHelp", "Update first download Master Details Successfully");
                isSuccess = true;
            } else isSuccess = false;
        } else {
            ContentValues conV = new ContentValues();
            conV.put("application_id", strAppId);
            conV.put("user_name", strUserName);
            conV.put("islogout", "True");
            conV.put("used_by", used_by);
            if (db.insert("tbl_first_download", null, conV) != -1) {
                Log.v("DataHelp", "Insert first download Master Details Successfully");
                isSuccess = true;
            } else {
                Log.v("DataHelp", "error insert first down");
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    //INSERT MAX PRICE
    public boolean InsertMaxPrice(String bill_no, String price) {
        // Existence is tested on bill_no '1', but the update writes the given bill_no into that
        // row. For example, with a row at bill_no '1', a call with "7" turns it into '7', and the
        // next call finds no '1' row and inserts a new one.
        boolean isSuccess;
        isExist = false;
        Cursor c = db.rawQuery("Select * from tbl_max_price where bill_no='1' ", null);
        if (c != null) {
            if (c.moveToFirst()) {
                isExist = true;
                c.close();
            } else {
                isExist = false;
                c.close();
            }
        } else {
            isExist = false;
        }
        if (isExist) {
            ContentValues conV = new ContentValues();
            conV.put("bill_no", bill_no);
            conV.put("item_price", price);
            if (db.update("tbl_max_price", conV, "bill_no='1'", null) != -1) {
                Log.v("DataHelp", "Update first download Master Details Successfully");
                isSuccess = true;
            } else isSuccess = false;
        } else {
            ContentValues conV = new ContentValues();
            conV.put("bill_no", bill_no);
            conV.put("item_price", price);
            if (db.insert("tbl_max_price", null, conV) != -1) {
                Log.v("DataHelp", "Insert first download Master Details Successfully");
                isSuccess = true;
            } else {
                Log.v("DataHelp", "error insert first down");
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    //INSERT capture
    public void InsertCapture(String user, String photo_url) {

        // Deleting first leaves one capture row for the user. photo_url is stored empty here
        // whatever is passed, and UpdateCapture fills it in later.
        db.delete("tbl_capture", "user =?", queryArgs(user));
        ContentValues conV = new ContentValues();
        conV.put("user", user);
        conV.put("photo_url", "");
        db.insert("tbl_capture", null, conV);
        Log.v("data helper", "inserted-" + user);

    }

    //UPDATE capture
    public void UpdateCapture(String user, String photo_url) {

        // Changes nothing when the user has no row yet, so InsertCapture must run first for the
        // URL to be kept.
        ContentValues conV = new ContentValues();
        conV.put("photo_url", photo_url);
        db.update("tbl_capture", conV, "user=?", queryArgs(user));
        Log.v("data helper", "updated-" + photo_url);

    }

    /**
     * Shared shape of the getAllDetailsBy lookups below: the table name is concatenated into the
     * SQL, the key values are bound, a query error is logged and null returned, and the caller
     * closes a non-null cursor. strAppId is not used in this one.
     */
    public Cursor getAllDetailsByID(String str_table, String str_id, String strAppId) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + str_table + " where id=? ", queryArgs(str_id));
        } catch (Exception e) {
            Log.e("Error At All  Income Details Details By ID", " " + e);
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Matches the server key phpid together with the application id, so a row with the same phpid
     * under another application is not returned.
     */
    public Cursor getAllDetailsByPHPID(String str_table, String str_id, String strAppId) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + str_table + " where phpid=? and application_id=?", queryArgs(str_id, strAppId));
        } catch (Exception e) {
            Log.e("Error At All  Income Details Details By ID", " " + e);
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Matches cart_id alone; strAppId is not part of the filter.
     */
    public Cursor getAllDetailsByCardID(String str_table, String str_id, String strAppId) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + str_table + " where cart_id=? ", queryArgs(str_id));
        } catch (Exception e) {
            Log.e("Error At All  Income Details Details By ID", " " + e);
            e.printStackTrace();
        }
        return cursor;
    }

    public Cursor getAllDetailsByProdIdAndTitle(String str_table, String str_id, String title) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + str_table + " where product_id=? and title=?", queryArgs(str_id, title));
        } catch (Exception e) {
            Log.e("Error At All  Income Details Details By ID", " " + e);
            e.printStackTrace();
        }
        return cursor;
    }

    public Cursor getAllDetailsByProdId(String str_table, String str_id) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + str_table + " where product_id=?", queryArgs(str_id));
        } catch (Exception e) {
            Log.e("Error At All  Income Details Details By ID", " " + e);
            e.printStackTrace();
        }
        return cursor;
    }

    public Cursor getAllDetailsByOrderID(String str_table, String str_id, String strAppId) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + str_table + " where order_id=? ", queryArgs(str_id));
        } catch (Exception e) {
            Log.e("Error At All  Income Details Details By ID", " " + e);
            e.printStackTrace();
        }
        return cursor;
    }

    public Cursor getAllDetailsByUsername(String str_table, String str_user, String strAppId) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + str_table + " where username=? and application_id=?", queryArgs(str_user, strAppId));
        } catch (Exception e) {
            Log.e("Error At All  Income Details Details By ID", " " + e);
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Only email is filtered; strAppId is ignored.
     */
    public Cursor getAllDetailsByEmail(String str_table, String str_user, String strAppId) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + str_table + " where email=? ", queryArgs(str_user));
        } catch (Exception e) {
            Log.e("Error At All  Income Details Details By ID", " " + e);
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Like getAllDetailsByEmail but ordered by phpid descending, so the first row is the one with
     * the highest phpid.
     */
    public Cursor getAllDetailsByEmailId(String str_table, String str_user, String strAppId) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + str_table + " where email=? order by phpid desc ", queryArgs(str_user));
        } catch (Exception e) {
            Log.e("Error At All  ", " " + e);
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * CUST_CELL_NO is the same key InsertAllDetailsCustomer uses to decide between insert and
     * update.
     */
    public Cursor getAllDetailsByPhone(String str_table, String str_user, String strAppId) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + str_table + " where CUST_CELL_NO=? ", queryArgs(str_user));
        } catch (Exception e) {
            Log.e("Error At All  Income Details Details By ID", " " + e);
            e.printStackTrace();
        }
        return cursor;
    }

    public Cursor getAllDetailsByUser_name(String str_table, String str_user, String strAppId, String used_in) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + str_table + " where user_name=? and application_id=? and used_in=?", queryArgs(str_user, strAppId, used_in));
        } catch (Exception e) {
            Log.e("Error At All  Income Details Details By ID", " " + e);
            e.printStackTrace();
        }
        return cursor;
    }

    public Cursor getAllDetailsByName(String str_table, String str_user, String strAppId, String used_in) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + str_table + " where name=? and application_id=? and used_in=?", queryArgs(str_user, strAppId, used_in));
        } catch (Exception e) {
            Log.e("Error At All  Income Details Details By ID", " " + e);
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * The pattern wraps the text in %, so "app" finds "Apple pie" as well as "Pineapple". SQLite's
     * LIKE ignores ASCII case by default, and a % or _ typed by the user acts as a wildcard.
     */
    public Cursor getAllDetailsByName1(String str_table, String str_user) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + str_table + " where name like ?", queryArgs("%" + str_user + "%"));
        } catch (Exception e) {
            Log.e("Error At All  Income Details Details By ID", " " + e);
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Filters by used_in only for "Personel", "Truck" and "Pcmc"; any other value returns the five
     * highest ids of the application across all used_in values. A null str_used_in throws inside
     * the try and yields null.
     */
    public Cursor getAllLatestFive(String strTable, String strAppId, String str_used_in) {
        Cursor c = null;
        try {
            if (str_used_in.equals("Personel") || str_used_in.equals("Truck") || str_used_in.equals("Pcmc")) {
                c = db.rawQuery("select * from " + strTable + " where application_id=? and used_in=? order by id desc limit 5", queryArgs(strAppId, str_used_in));
            } else
                c = db.rawQuery("select * from " + strTable + " where application_id=? order by id desc limit 5", queryArgs(strAppId));
        } catch (Exception e) {
            Log.e("Error At All Income Details By Name", " " + e);
            e.printStackTrace();
        }
        return c;
    }

    /**
     * The whole result for the application, highest id first; the caller closes it.
     */
    public Cursor getAllLatest(String strTable, String strAppId) {
        Cursor c = null;
        try {
            c = db.rawQuery("select * from " + strTable + " where application_id=? order by id desc", queryArgs(strAppId));
        } catch (Exception e) {
            Log.e("Error At All Income Details By Name", " " + e);
            e.printStackTrace();
        }
        return c;
    }

    /**
     * Pending rows are those whose isuplode is exactly the text 'false'; a value such as 'False'
     * or NULL is not picked up.
     */
    public Cursor getDataToUpload(String table) {
        return db.rawQuery("select * from " + table + " where isuplode=" + "'false'", null);
    }

    /**
     * Pending rows whose rate1 equals the given price, compared against the bound text.
     */
    public Cursor getCartMaxItem(String table, String price) {
        return db.rawQuery("select * from " + table + " where isuplode=" + "'false' and rate1=? ", queryArgs(price));
    }

    /**
     * Student, Teacher and Document share is_uplode_photo, while Owner, Driver and Conductor each
     * have their own flag, matching the flags updateStatusAllPhoto sets. Any other photo_type
     * returns null.
     */
    public Cursor getDataToUploadPhoto(String table, String photo_type) {
        Cursor c = null;
        if (photo_type.equals("Student") || photo_type.equals("Teacher") || photo_type.equals("Document")) {
            c = db.rawQuery("select * from " + table + " where is_uplode_photo=" + "'false'", null);
        } else if (photo_type.equals("Owner")) {
            c = db.rawQuery("select * from " + table + " where is_uplode_owner_photo=" + "'false'", null);
        } else if (photo_type.equals("Driver")) {
            c = db.rawQuery("select * from " + table + " where is_uplode_driver_photo=" + "'false'", null);
        } else if (photo_type.equals("Conductor")) {
            c = db.rawQuery("select * from " + table + " where is_uplode_conductor_photo=" + "'false'", null);
        }
        return c;
    }

    /**
     * Marks every pending row of the table as uploaded in one statement; unlike
     * updateStatusAllFalse, it does not return the count.
     */
    public void updateStatusAll(String table) {
        ContentValues conV = new ContentValues();
        conV.put("isuplode", "true");
        db.update(table, conV, "isuplode='false'", null);
    }

    /**
     * Sets order_status to "Cancel" for the order with this server id; the local id is not used.
     */
    public void updateStatusOrder(String id) {
        ContentValues conV = new ContentValues();
        conV.put("order_status", "Cancel");
        db.update("tbl_order_detail", conV, "phpid=?", queryArgs(id));
    }

    /**
     * Matches user_id rather than id and stores the server code in user_code; returns the number
     * of rows changed.
     */
    public int updateStatusUserLogin(String table, String id, String code) {
        ContentValues conV = new ContentValues();
        conV.put("isuplode", "true");
        conV.put("user_code", code);
        return db.update(table, conV, "user_id=?", queryArgs(id));
    }

    public Cursor getUserDetailAll() {
        return db.rawQuery("select * from tbl_user_login ", null);
    }

    /**
     * date is not used; every message text is returned, highest message_id first.
     */
    public Cursor getMessages(String date) {
        return db.rawQuery("select message from tbl_message order by message_id desc ", null);
    }


    /**
     * Four-argument form: no title or created_time is stored.
     */
    public boolean insertMessages(String server_message_id, String short_code, String message, String date) {
        boolean isSuccess;
        ContentValues conV = new ContentValues();
        conV.put("message", message);
        conV.put("message_date", date);
        conV.put("server_message_id", server_message_id);
        conV.put("actual_short_code", short_code);
        if (db.insert("tbl_message", null, conV) != -1) {
            Log.v("DataHelp", "Insert Message Successfully");
            isSuccess = true;
        } else isSuccess = false;
        return isSuccess;
    }


    /**
     * New registrations start with notify "Y". An exception from insert is swallowed and reported
     * as false, the same as insert returning -1.
     */
    public boolean insertGCMDetails(String name, String imei_no, String gcm_reg_id, String application_id, String reg_date) {
        boolean isSuccess = false;
        ContentValues conV = new ContentValues();
        conV.put("name", name);
        conV.put("imei_no", imei_no);
        conV.put("gcm_reg_id", gcm_reg_id);
        conV.put("application_id", application_id);
        conV.put("reg_date", reg_date);
        conV.put("notify", "Y");
        try {
            if (db.insert("tbl_gcm_user", null, conV) != -1) {
                Log.v("DataHelp", "GCM Details Inserted Successfully");
                isSuccess = true;
            }
        } catch (Exception e) {
        }

        return isSuccess;
    }

    /**
     * True when tbl_gcm_user has any row at all; an error counts as not registered.
     */
    public boolean isGCMUser() {
        boolean isGCMUser = false;
        try {
            Cursor c = db.rawQuery("select * from tbl_gcm_user ", null);
            if (c.moveToFirst()) {
                isGCMUser = true;
            }
        } catch (Exception e) {
        }
        return isGCMUser;
    }

    /**
     * Stores only the server id, text and date; title, created_time and actual_short_code are left
     * to the table's defaults.
     */
    public boolean insertMessages(String server_message_id, String message, String date) {
        boolean isSuccess;
        ContentValues conV = new ContentValues();
        conV.put("message", message);
        conV.put("message_date", date);
        conV.put("server_message_id", server_message_id);
        if (db.insert("tbl_message", null, conV) != -1) {
            Log.v("DataHelp", "Insert Message Successfully");
            isSuccess = true;
        } else isSuccess = false;
        return isSuccess;
    }


    /**
     * True when at least one row for the IMEI changed; checkNotificationStatus reads the same
     * notify column.
     */
    public Boolean updateNotificationStatus(String status, String imei) {

        Boolean status_updated = false;
        ContentValues conV = new ContentValues();
        conV.put("notify", status);
        int count = db.update("tbl_gcm_user", conV, "imei_no=?", queryArgs(imei));
        if (count > 0) {
            status_updated = true;
        }
        return status_updated;
    }


    /**
     * The select only decides which line is printed. message_date is compared with <= as stored,
     * so text dates are removed in date order only when they are written in a fixed-width,
     * year-first form.
     */
    public void deleteMessage(String date) {
        try {
            Cursor cursor_check_message_validity = null;
            cursor_check_message_validity = db.rawQuery("select * from tbl_message where message_date<=?", queryArgs(date));
            if (cursor_check_message_validity.moveToFirst()) {
                long count = db.delete("tbl_message", "message_date<=?", new String[]{date});
                System.out.println("Records Present For Date " + date + " , Message Deleted From DB Count : " + count);
            } else {
                System.out.println("Records Not Present For Date :  " + date + "!!!");
            }
            cursor_check_message_validity.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Trims the table once it holds more than 200 rows, deleting every message_id below the
     * highest id minus 100. For example, ids 1 to 250 give a cut of 150, so ids 1 to 149 go and
     * ids 150 to 250 (101 rows) stay; gaps in the ids leave fewer rows.
     */
    public void deleteOldMessages() {
        long count = 0;
        try {
            Cursor cursor_check_message = db.rawQuery("select * from tbl_message ", null);
            if (cursor_check_message.getCount() > 200) {
                Cursor cursor_max_id = db.rawQuery("select max(message_id) from tbl_message ", null);
                if (cursor_max_id.moveToFirst()) {
                    System.out.println("Total Record : " + cursor_check_message.getCount() + " MAX ID : " + cursor_max_id.getLong(0) + " Message Deleted From DB Count : " + count);
                    Long delete_record = (cursor_max_id.getLong(0) - 100);
                    count = db.delete("tbl_message", "message_id<'" + delete_record + "'", null);
                    cursor_max_id.close();
                }
                cursor_check_message.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the row was inserted or at least one row was updated, 1 when insert returned
     * -1 or update changed nothing, and 2 when anything threw. The pair of server id and
     * application id is the key.
     */
    public int insertShortCodeDetails(String short_code_server_id, String short_code_full_name, String actual_short_code, String application_id) {

        Boolean isExist = false;
        int return_val = 0;
        // The lock makes the lookup and the following insert or update one step for callers using
        // this same instance, so two concurrent downloads of one code cannot both decide to
        // insert.
        synchronized (this) {
            try {
                Cursor c = db.rawQuery("Select * from tbl_short_code where  short_code_server_id=? and application_id=? ", queryArgs(short_code_server_id, application_id));
                if (c != null) {
                    if (c.moveToFirst()) {
                        isExist = true;
                        c.close();
                    } else c.close();
                }

                if (!isExist) {
                    ContentValues conV = new ContentValues();
                    conV.put("short_code_server_id", short_code_server_id);
                    conV.put("short_code_full_name", short_code_full_name);
                    conV.put("actual_short_code", actual_short_code);
                    conV.put("application_id", application_id);
                    Log.v("Download Short Code Details : ", "Insertion successfully");
                    if (db.insert("tbl_short_code", null, conV) != -1) {
                        Log.v("DataHelp", "Insert Short Code Details Successfully");
                        return_val = 0;
                    } else return_val = 1;

                } else {
                    ContentValues conV = new ContentValues();
                    conV.put("short_code_server_id", short_code_server_id);
                    conV.put("short_code_full_name", short_code_full_name);
                    conV.put("actual_short_code", actual_short_code);
                    conV.put("application_id", application_id);
                    Log.v("Download Short Code Details :", "Updation successfully");
                    long isupdate = db.update("tbl_short_code", conV, "short_code_server_id=? and application_id=? ", queryArgs(short_code_server_id, application_id));
                    if (isupdate != 0)
                        return_val = 0;
                    else return_val = 1;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return_val = 2;
            }

        }
        return return_val;
    }

    /**
     * Returns only the texts of the 50 highest message_ids; getNewMessageNew returns all columns
     * of the same rows.
     */
    public Cursor getNewMessage() {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select message from tbl_message order by message_id desc limit 50", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    public Cursor getNewMessageNew() {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from tbl_message order by message_id desc limit 50", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }


    /**
     * Joins messages to short codes on actual_short_code and keeps the messages whose code has a
     * matching full name; a message whose code has no tbl_short_code row is left out.
     */
    public Cursor getShortCodeNewMessage(String name) {
        Cursor c = null;
        try {
            c = db.rawQuery("select message from tbl_message,tbl_short_code where tbl_message.actual_short_code=tbl_short_code.actual_short_code and tbl_short_code.short_code_full_name=? order by message_id desc", queryArgs(name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }


    public Cursor getFeatureList(String app_id) {
        Cursor c = null;
        try {
            c = db.rawQuery("select short_code_full_name from tbl_short_code where application_id=?", queryArgs(app_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }


    /**
     * app_id is not used, so names from every application are returned.
     */
    public Cursor getFeatureList1(String app_id) {
        Cursor c = null;
        try {
            c = db.rawQuery("select short_code_full_name from tbl_short_code", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * Returns "" when the query throws, and null when tbl_message is empty, because max() over no
     * rows still yields one row holding NULL.
     */
    public String getMaxServerMessageID() {
        String max_server_msg_id = "";
        try {
            Cursor c = db.rawQuery("select max(server_message_id) from tbl_message ", null);
            if (c.moveToFirst()) {
                max_server_msg_id = c.getString(0);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return max_server_msg_id;
    }


    /**
     * Both the column and the table are concatenated into the SQL, and only application_id is
     * bound; the result has one column, named as str_column_name.
     */
    public Cursor getAllDistict(String str_column_name, String str_table_name, String app_id) {
        return db.rawQuery("select distinct " + str_column_name + " from " + str_table_name + " where application_id=?", queryArgs(app_id));
    }

    /**
     * str_app_id is not used; every row is returned, as from getAllDetailsID.
     */
    public Cursor getAllDetails(String table, String str_app_id) {
        return db.rawQuery("select * from " + table + " ", null);
    }

    public Cursor getAllDetailsActive(String table) {
        return db.rawQuery("select * from " + table + " where is_active='1'", null);
    }

    /**
     * is_recommended here and is_featured below are matched against the exact text 'Yes';
     * str_app_id is not used in either.
     */
    public Cursor getAllDetailsByRecommended(String table, String str_app_id) {
        return db.rawQuery("select * from " + table + " where is_recommended='Yes'", null);
    }

    public Cursor getAllDetailsByFeatured(String table, String str_app_id) {
        return db.rawQuery("select * from " + table + " where is_featured='Yes'", null);
    }

    public Cursor getAllDetailsByDelUnit(String table, String str_del_unit) {
        return db.rawQuery("select * from " + table + " where DEL_UNIT=?", queryArgs(str_del_unit));
    }

    public Cursor getAllDetailsByItemCombo1(String table, String str_type) {
        return db.rawQuery("select * from " + table + " where ITEM_COMBO=? ", queryArgs(str_type));
    }

    /**
     * Both ITEM_COMBO and DEL_UNIT must match; getAllDetailsByItemCombo1 drops the DEL_UNIT
     * condition.
     */
    public Cursor getAllDetailsByItemCombo(String table, String str_type, String str_del_unit) {
        return db.rawQuery("select * from " + table + " where ITEM_COMBO=? and DEL_UNIT=?", queryArgs(str_type, str_del_unit));
    }

    public Cursor getAllDetailsByItemCode(String table, String str_type) {
        return db.rawQuery("select * from " + table + " where ITEM_CODE=? ", queryArgs(str_type));
    }

    public Cursor getAllDetailsByCategory(String table, String str_app_id) {
        return db.rawQuery("select * from " + table + " where application_id=?", queryArgs(str_app_id));
    }

    public Cursor getAllDetailsID(String table) {
        return db.rawQuery("select * from " + table + " ", null);
    }

    /**
     * True only when the delete reports more than zero rows, so an already empty table gives
     * false, and so does a failure, which is printed.
     */
    public boolean deleteAll(String str_table) {
        boolean isSuccess = false;
        try {
            if (db.delete(str_table, null, null) > 0)
                isSuccess = true;
            else isSuccess = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;

    }

    public boolean deleteAllById(String str_table, String str_id) {
        boolean isSuccess = false;
        try {
            if (db.delete(str_table, "id =?", queryArgs(str_id)) > 0)
                isSuccess = true;
            else isSuccess = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Drops the rows still waiting for upload, the same rows getDataToUpload would return.
     */
    public boolean deleteByIsuplode(String str_table) {
        boolean isSuccess = false;
        try {
            if (db.delete(str_table, "isuplode ='false'", null) > 0)
                isSuccess = true;
            else isSuccess = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Matches the id column, the same as deleteAllById; the log line runs before the delete,
     * whatever its result.
     */
    public boolean deleteAllByCartId(String str_table, String str_id) {
        boolean isSuccess = false;
        try {
            Log.e("data help", "deleted");
            if (db.delete(str_table, "id =?", queryArgs(str_id)) > 0)
                isSuccess = true;
            else isSuccess = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }


    /**
     * Merges a server JSON array into local tables. For "order", each element carries both an
     * order and one cart line: the order is upserted into tbl_order_detail keyed by phpid =
     * order_id, then the cart line into tbl_cart_detail keyed by phpid = id. Any other table name
     * takes the generic branch further down.
     */
    public void InsertDownloadAll(String table, String result) {
        if(table.equals("order"))
           { try {
              // Before orders are merged, cart rows with empty phpid that are already marked
              // uploaded are removed. updateStatusAllFalseCart leaves rows in exactly that state.
              // The server copies brought in below carry their own phpid, so without this step the
              // local copies would stay next to them. An unreadable reply removes nothing.
            jArray = new JSONArray(result);
              db.delete("tbl_cart_detail",
                      "phpid='' and isuplode='true'",null);
        } catch (JSONException e1) {
            e1.printStackTrace();
            jArray = new JSONArray();
        }
        // Each element is handled in its own try, so a missing key or bad value skips only the
        // rest of that element. An order row written before its cart part fails stays written, and
        // later elements are still processed.
        for (int i = 0; i < jArray.length(); i++) {
            isExist = false;
            try {
                json_data = jArray.getJSONObject(i);
                Log.v("OrderData",""+json_data.toString());
                 /*-----------CHECK THE UNIQUE DATA USE COLUMN phpid------------------*/
                c = db.rawQuery("Select * from tbl_order_detail where  phpid=? ", queryArgs(json_data.getString("order_id")));
                 /*-----------GET THE NUMBER OF COLUMN NAMES------------------*/
                int count = c.getColumnCount();
                if (c != null) {
                    if (c.moveToFirst()) {

                        isExist = true;
                        c.close();
                    } else {
                        c.close();
                    }
                }
                if (!isExist) {
                    ContentValues conV = new ContentValues();
                    conV.put("phpid", json_data.getString("order_id"));
                    // Keeps the first 11 characters of the server date; a shorter string throws
                    // StringIndexOutOfBoundsException, which skips this element.
                    conV.put("date", json_data.getString("date").substring(0, 11));
                    conV.put("ship_to", json_data.getString("ship_to"));
                    conV.put("order_total", json_data.getString("order_total"));
                    conV.put("order_status", json_data.getString("order_status"));
                    conV.put("email", json_data.getString("email"));
                    conV.put("application_id", json_data.getString("application_id"));
                    conV.put("created_time", json_data.getString("created_time"));
                    conV.put("updated_time", json_data.getString("updated_time"));
                    conV.put("created_by", json_data.getString("created_by"));
                    conV.put("updated_by", json_data.getString("updated_by"));
                    // Rows taken from the server are stored as already uploaded, so
                    // getDataToUpload does not send them back.
                    conV.put("isuplode", "true");
                    db.insert("tbl_order_detail", null, conV);
                    Log.v("DataHelp", "Insert order Details Successfully");
                } else {
                    // The update branch writes the same fields as the insert except phpid, which
                    // is the match key.
                    ContentValues conV = new ContentValues();
                    conV.put("date", json_data.getString("date").substring(0, 11));
                    conV.put("ship_to", json_data.getString("ship_to"));
                    conV.put("order_total", json_data.getString("order_total"));
                    conV.put("order_status", json_data.getString("order_status"));
                    conV.put("email", json_data.getString("email"));
                    conV.put("application_id", json_data.getString("application_id"));
                    conV.put("created_time", json_data.getString("created_time"));
                    conV.put("updated_time", json_data.getString("updated_time"));
                    conV.put("created_by", json_data.getString("created_by"));
                    conV.put("updated_by", json_data.getString("updated_by"));
                    conV.put("isuplode", "true");
                    long isupdate = db.update("tbl_order_detail", conV, "phpid=? ", queryArgs(json_data.getString("order_id")));
                    Log.v("DataHelp", "Update order Details Successfully");
                }

            /*now cart detail insert*/
           isExist = false;
             // The cart line is keyed on the element's own id, separately from the order lookup
             // above, so it is inserted or updated on its own.
             c = db.rawQuery("Select * from tbl_cart_detail where phpid=? ", queryArgs(json_data.getString("id")));
            count = c.getColumnCount();
            if (c != null) {
                if (c.moveToFirst()) {

                    isExist = true;
                    c.close();
                } else {
                    c.close();
                }
            }
            /*insert if new data else if old value exist update*/
            if (!isExist) {
                ContentValues conV = new ContentValues();
                conV.put("phpid", json_data.getString("id"));
                 conV.put("date", json_data.getString("cart_date"));
                 conV.put("order_id", json_data.getString("order_id"));
                 conV.put("product_id", json_data.getString("product_id"));
                 conV.put("product_name", json_data.getString("product_name"));
                 conV.put("product_type", json_data.getString("product_type"));
                 conV.put("product_size", json_data.getString("product_size"));
                 conV.put("quantity", json_data.getString("quantity"));
                 conV.put("rate", json_data.getString("rate"));
                 conV.put("total_amount", json_data.getString("total_amount"));
                 conV.put("created_time", json_data.getString("created_time"));
                 conV.put("isuplode", "true");
                db.insert("tbl_cart_detail", null, conV);
            } else {
                ContentValues conV = new ContentValues();
                conV.put("date", json_data.getString("cart_date"));
                 conV.put("order_id", json_data.getString("order_id"));
                 conV.put("product_id", json_data.getString("product_id"));
                 conV.put("product_name", json_data.getString("product_name"));
                 conV.put("product_type", json_data.getString("product_type"));
                 conV.put("product_size", json_data.getString("product_size"));
                 conV.put("quantity", json_data.getString("quantity"));
                 conV.put("rate", json_data.getString("rate"));
                 conV.put("total_amount", json_data.getString("total_amount"));
                 conV.put("created_time", json_data.getString("created_time"));
                 conV.put("isuplode", "true");
                long isupdate = db.update("tbl_cart_detail", conV, "phpid=? ", queryArgs(json_data.getString("id")));

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
       }
    }
    else {
        // Generic branch: each element is matched on phpid = id, and the columns to copy are read
        // from the table itself rather than from a fixed list.
        isExist = false;
        try {
            jArray = new JSONArray(result);
        } catch (JSONException e1) {
            e1.printStackTrace();
            jArray = new JSONArray();
        }
        for (int i = 0; i < jArray.length(); i++) {
            isExist = false;
            try {
                json_data = jArray.getJSONObject(i);
                 /*-----------CHECK THE UNIQUE DATA USE COLUMN phpid------------------*/
                Cursor c = db.rawQuery("Select * from " + table + " where  phpid=? ", queryArgs(json_data.getString("id")));
                 /*-----------GET THE NUMBER OF COLUMN NAMES------------------*/
                int count = c.getColumnCount();
                if (c != null) {
                    if (c.moveToFirst()) {

                        isExist = true;
                        c.close();
                    } else {
                        c.close();
                    }
                }
                if (!isExist) {
                    ContentValues conV = new ContentValues();
                    conV.put("phpid", json_data.getString("id"));
                    // Copies the columns from index 2 up to the second-to-last; phpid and isuplode
                    // are put separately, so the table must hold its local id and phpid first and
                    // isuplode last. For example, with columns id, phpid, name, price, isuplode
                    // the count is 5, and k takes 2 and 3, copying name and price.
                    for (int k = 2; k < count - 1; k++) {
                        str_column_name = c.getColumnName(k);
                        // JSONObject.getString turns a JSON null into the text "null", which is
                        // stored as an empty string. A column with no matching key in the element
                        // throws JSONException and skips that element.
                        conV.put("" + str_column_name, json_data.getString(str_column_name).equals("null") ? "" : json_data.getString(str_column_name));
                    }
                    conV.put("isuplode", "true");
                    if (db.insert(table, null, conV) != -1) {
                        Log.v("DataHelp", "Insert " + table + " Details Successfully");
                    } else Log.v("DataHelp", "Insert " + table + " Details Fail");
                } else {
                    ContentValues conV = new ContentValues();
                    for (int k = 2; k < count - 1; k++) {
                        str_column_name = c.getColumnName(k);
                        conV.put("" + str_column_name, json_data.getString(str_column_name).equals("null") ? "" : json_data.getString(str_column_name));
                    }
                    conV.put("isuplode", "true");
                    if (db.update(table, conV, "phpid=? ", queryArgs(json_data.getString("id"))) != -1) {
                        Log.v("DataHelp", "Update " + table + " Details Successfully");
                    } else Log.v("DataHelp", "Update " + table + " Details Fail");
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    }


    /**
     * For each element whose id matches a local phpid, that local row is deleted; ids with no
     * local row are ignored, and an element that fails to read is skipped.
     */
    public void InsertDownloadDisableDelete(String table, String result) {
        isExist = false;
        try {
            jArray = new JSONArray(result);
        } catch (JSONException e1) {
            e1.printStackTrace();
            jArray = new JSONArray();
        }
        for (int i = 0; i < jArray.length(); i++) {
            isExist = false;
            try {
                json_data = jArray.getJSONObject(i);
                 /*-----------CHECK THE UNIQUE DATA USE COLUMN phpid------------------*/
                Cursor c = db.rawQuery("Select * from " + table + " where  phpid=? ", queryArgs(json_data.getString("id")));
                 /*-----------GET THE NUMBER OF COLUMN NAMES------------------*/
                int count = c.getColumnCount();
                if (c != null) {
                    if (c.moveToFirst()) {

                        isExist = true;
                        c.close();
                    } else {
                        c.close();
                    }
                }
                if (isExist) {
                    db.delete(table, "phpid=?", queryArgs(json_data.getString("id")));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Called after a local row is uploaded: the server's key goes into phpid, which
     * InsertDownloadAll matches on, so a later download of the same record updates this row
     * instead of adding a second one.
     */
    public int updateStatusAll(String table, String id, String code) {
        ContentValues conV = new ContentValues();
        conV.put("isuplode", "true");
        conV.put("phpid", code);
        return db.update(table, conV, "id=?", queryArgs(id));
    }


    /**
     * Returns how many pending rows were flipped, so 0 when nothing was pending.
     */
    public int updateStatusAllFalse(String table) {
        ContentValues conV = new ContentValues();
        conV.put("isuplode", "true");
        return db.update(table, conV, "isuplode='false'", null);
    }

    /**
     * Every pending cart row is tied to order_id and flagged as uploaded with phpid blanked. That
     * is the state that the order branch of InsertDownloadAll removes before it merges the
     * server's cart lines.
     */
    public int updateStatusAllFalseCart(String table, String order_id) {
        ContentValues conV = new ContentValues();
        conV.put("isuplode", "true");
        conV.put("phpid", "");
        conV.put("order_id", order_id);
        return db.update(table, conV, "isuplode='false'", null);
    }

    /**
     * An unrecognised str_type leaves the values empty, and SQLiteDatabase.update rejects empty
     * values with IllegalArgumentException.
     */
    public int updateStatusAllPhoto(String table, String id, String str_type) {
        ContentValues conV = new ContentValues();
        if (str_type.equals("Student")) {
            conV.put("is_uplode_photo", "true");
        } else if (str_type.equals("Teacher")) {
            conV.put("is_uplode_photo", "true");
        } else if (str_type.equals("Document")) {
            conV.put("is_uplode_photo", "true");
        } else if (str_type.equals("Owner")) {
            conV.put("is_uplode_owner_photo", "true");
        } else if (str_type.equals("Driver")) {
            conV.put("is_uplode_driver_photo", "true");
        } else if (str_type.equals("Conductor")) {
            conV.put("is_uplode_conductor_photo", "true");
        }

        return db.update(table, conV, "id=?", queryArgs(id));
    }

    /**
     * Upserts the first element of the array into the table, keyed on the local id column taken
     * from the element's "id".
     */
    public boolean InsertAllDetails(String table, String result) {
        // An empty array writes nothing and still returns true; an unreadable one returns false.
        boolean isSuccess = true;
        isExist = false;
        try {
            jArray = new JSONArray(result);
        } catch (JSONException e1) {
            e1.printStackTrace();
            return false;
        }
        // only the first record of the array is stored
        if (jArray.length() > 0) {

            try {
                json_data = jArray.getJSONObject(0);
                 /*-----------CHECK THE UNIQUE DATA USE COLUMN id------------------*/
                 Cursor c = db.rawQuery("Select * from " + table + " where  id=? ", queryArgs(json_data.getString("id")));
                 /*-----------GET THE NUMBER OF COLUMN NAMES------------------*/
                int count = c.getColumnCount();
                if (c != null) {
                    if (c.moveToFirst()) {

                        isExist = true;
                        c.close();
                    } else {
                        c.close();
                    }
                }
                /*insert if new data else if old value exist update*/
                if (!isExist) {
                    ContentValues conV = new ContentValues();
                    // The insert copies every column except index 0 from the JSON under the same
                    // names; columns id, phpid, name, created_by give phpid, name and created_by.
                    // Each of those keys must be present, or JSONException makes the call return
                    // false.
                    for (int k = 1; k < count; k++) {
                        str_column_name = c.getColumnName(k);
                        conV.put("" + str_column_name, json_data.getString(str_column_name));
                    }
                    if (db.insert(table, null, conV) != -1) {
                        Log.v("DataHelp", "Insert " + table + " Details Successfully");
                        isSuccess = true;
                    } else {
                        Log.v("DataHelp", "Insert " + table + " Details Fail");
                        isSuccess = false;
                    }
                } else {
                    ContentValues conV = new ContentValues();
                    // The update skips indexes 0 and 1 and also created_by and created_time, so
                    // the record keeps its local creation fields; with columns id, phpid, name,
                    // created_by, only name is written.
                    for (int k = 2; k < count; k++) {
                        str_column_name = c.getColumnName(k);
                        if (!str_column_name.equals("created_by") && !str_column_name.equals("created_time"))
                            conV.put("" + str_column_name, json_data.getString(str_column_name));
                    }
                    if (db.update(table, conV, "id=? ", queryArgs(json_data.getString("id"))) != -1) {
                        Log.v("DataHelp", "Update " + table + " Details Successfully");
                        isSuccess = true;
                    } else {
                        Log.v("DataHelp", "Update " + table + " Details Fail");
                        isSuccess = false;
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                isSuccess = false;
            }
        }

        return isSuccess;
    }


    /**
     * Same flow as InsertAllDetails but keyed on CUST_CELL_NO, and its update branch also copies
     * created_by and created_time.
     */
    public boolean InsertAllDetailsCustomer(String table, String result) {
        boolean isSuccess = true;
        isExist = false;
        try {
            jArray = new JSONArray(result);
        } catch (JSONException e1) {
            e1.printStackTrace();
            return false;
        }
        // only the first record of the array is stored
        if (jArray.length() > 0) {

            try {
                // The element must contain CUST_CELL_NO; without it getString throws, and the
                // method returns false.
                json_data = jArray.getJSONObject(0);
                 /*-----------CHECK THE UNIQUE DATA USE COLUMN CUST_CELL_NO------------------*/
                 Cursor c = db.rawQuery("Select * from " + table + " where  CUST_CELL_NO=? ", queryArgs(json_data.getString("CUST_CELL_NO")));
                 /*-----------GET THE NUMBER OF COLUMN NAMES------------------*/
                int count = c.getColumnCount();
                if (c != null) {
                    if (c.moveToFirst()) {

                        isExist = true;
                        c.close();
                    } else {
                        c.close();
                    }
                }
                /*insert if new data else if old value exist update*/
                if (!isExist) {
                    ContentValues conV = new ContentValues();
                    for (int k = 1; k < count; k++) {
                        str_column_name = c.getColumnName(k);
                        conV.put("" + str_column_name, json_data.getString(str_column_name));
                    }
                    if (db.insert(table, null, conV) != -1) {
                        Log.v("DataHelp", "Insert " + table + " Details Successfully");
                        isSuccess = true;
                    } else {
                        Log.v("DataHelp", "Insert " + table + " Details Fail");
                        isSuccess = false;
                    }
                } else {
                    ContentValues conV = new ContentValues();
                    for (int k = 2; k < count; k++) {
                        str_column_name = c.getColumnName(k);

                        conV.put("" + str_column_name, json_data.getString(str_column_name));
                    }
                    if (db.update(table, conV, "CUST_CELL_NO=? ", queryArgs(json_data.getString("CUST_CELL_NO"))) != -1) {
                        Log.v("DataHelp", "Update " + table + " Details Successfully");
                        isSuccess = true;
                    } else {
                        Log.v("DataHelp", "Update " + table + " Details Fail");
                        isSuccess = false;
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                isSuccess = false;
            }
        }

        return isSuccess;
    }

    /**
     * Walks the pending cart rows from getDataToUpload, adding up quantities and amounts in the
     * same way as SetCartDetail1.
     */
    public String SetCartDetail() {
        String txt_txt = "";
        int total_item = 0;
        int total_item1 = 0;
        double amount1 = 0.0, amount2 = 0.0;
        Cursor cget = getDataToUpload("tbl_cart_detail");
        while (cget.moveToNext()) {
              /*------------------ADD AMOUNT------------------------------*/
            total_item1 = (int) Double.parseDouble(cget.getString(cget.getColumnIndex("quantity")));
            total_item = total_item + total_item1;
            amount2 = Double.parseDouble(cget.getString(cget.getColumnIndex("total_amount")));
            amount1 = amount1 + amount2;
        }
        if (cget.getCount() == 0) {
            txt_txt = "";
        }
        return txt_txt;
    }

    /**
     * Returns the total quantity of the pending cart rows, each quantity parsed as a double and
     * truncated: "2" and "1.5" give 2 + 1 = 3, and an empty cart gives 0. A quantity or
     * total_amount that is not a number throws NumberFormatException out of the method.
     */
    public Integer SetCartDetail1() {
        int total_item = 0;
        int total_item1 = 0;
        double amount1 = 0.0, amount2 = 0.0;
        Cursor cget = getDataToUpload("tbl_cart_detail");
        while (cget.moveToNext()) {
              /*------------------ADD AMOUNT------------------------------*/
            total_item1 = (int) Double.parseDouble(cget.getString(cget.getColumnIndex("quantity")));
            total_item = total_item + total_item1;
            amount2 = Double.parseDouble(cget.getString(cget.getColumnIndex("total_amount")));
            amount1 = amount1 + amount2;
        }
        if (cget.getCount() == 0) {
            return total_item;
        }
        return total_item;
    }

    /**
     * Gives max(id) as a string. An aggregate without GROUP BY always returns one row, so for an
     * empty table the result is null rather than "0".
     */
    public String GetCount(String table) {
        String code = "";
        Cursor cget = getMaxCount(table);
        if (cget.moveToLast())
            code = cget.getString(0);
        else code = "0";
        return code;
    }

    public Cursor getMaxCount(String table) {
        return db.rawQuery("select max(id) from " + "'" + table + "'", null);
    }

    /**
     * Joins user, billing, shipping and order rows on email. Columns 0 to 7 are billing and 8 to
     * 15 are shipping with repeated names, so they are read by index. One row comes back per
     * matching combination, so a user with three orders and one address of each kind gets three
     * identical rows.
     */
    public Cursor getOrderDetails(String email) {

        return db.rawQuery("select b.first_name,b.last_name,b.company,b.street_no,b.street,b.suburb," +
                "b.post_code,b.phone,s.first_name,s.last_name,s.company,s.street_no,s.street,s.suburb,s.post_code,s.phone from tbl_user_detail as u,tbl_billing_address as b ," +
                "tbl_shipping_address as s ,tbl_order_detail as o  where " +
                "u.email=b.email and  b.email=s.email and s.email=o.email and u.email=?", queryArgs(email));

    }

    /**
     * Reads the min_order setting as text; returns "" when no such row exists or the query throws.
     */
    public String getMinOrderValue() {
        try {
            cursor = null;
            cursor = db.rawQuery("Select value from tbl_configuration where name='min_order'", null);
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("value"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("getMinOrderValue ", "Exception " + e.toString());
        }
        return "";
    }
}
