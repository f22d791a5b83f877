/*
 * Shows the notification messages stored in the local database as a list, and rebuilds that list
 * in onCreate and again in every onResume. Tapping a row copies its text to the clipboard. The
 * action bar carries a cart badge, a search entry, a call entry and home navigation. The badge
 * count comes from DataHelp and is refreshed when the menu is built or prepared, or when a message
 * with what 0 reaches the static handler. Back and home both open MainActivity with is_first set
 * to "no" and close this screen. The date helpers share the mYear, mMonth and mDay fields, so
 * SetDate must run before the date dialog or displayDate reads them.
 */
package com.torletec.nathfresh1;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.torletec.nathfresh.adapter.CustomAdapter;
import com.torletec.nathfresh.adapter.CustomGridAdapterSweet1;
import com.torletec.nathfresh.adapter.NotificationAdapter;
import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.Controller;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.model.InternetConnectionDetector;
import com.torletec.nathfresh.util.ACU;
import com.torletec.nathfresh.util.BU;
import com.torletec.nathfresh.util.LTU;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationActivityNew extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener, AdapterView.OnItemClickListener {

    static final int NONE = 0;
    private ImageView imgProduct;
    private TextView txtProductName,txtLabel;
    private TextView txtAmount, txtProductRate, tvStatus;
    private Spinner spQuantity;
    private CustomAdapter custNew;
    private CustomGridAdapterSweet1 customAdapter;
    private String str_product_type;
    private Button btnAddToCart, btnPlaceOrder;
    private Dialog dialog_product;
    private ListView list;
    private Context context;
    private InternetConnectionDetector ci;
    private AccessWebServices aws;
    private ArrayAdapter<String> arrayAdapter;
    private JSONArray array;
    private TextView txt_qnt;
    private TextView txt_amt;
    private TextView txt_date;
    private TextView txt_desc;
    private EditText edt_date;
    private ArrayList<String> autoArray;
    /**
     * Static, so other code can post to it without holding this activity; GetHandler replaces it
     * on every onCreate, and messages then reach the newest instance.
     */
    public static Handler handler;
    /**
     * Created in onCreate with US symbols, so amounts always use a dot separator and keep at most
     * two decimals, whatever the device locale.
     */
    DecimalFormat df1;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well, so on first start the list is built twice; on later returns
        // it picks up messages stored while the screen was hidden.
        loadGeneralList(this, list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        context = this;

        // dh must exist before the greeting query below and before onCreateOptionsMenu, which
        // reads the cart count through it.
        dh = new DataHelp(NotificationActivityNew.this);
        ci = new InternetConnectionDetector(NotificationActivityNew.this);
        aws = new AccessWebServices(NotificationActivityNew.this);

        //* CALL GCM CLASS FOR REGISTRATION **//
        BU.GcmRegistration(context, "1", ACU.MySP.getSPString(context, ACU.MySP.USER_NAME, "Guest"), ACU.MySP.getSPString(context, ACU.MySP.USER_EMAIL, "guest@gmail.com"), "user");

        aController = (Controller) getApplicationContext();
        cget = dh.getAllDetails("tbl_first_download", "");

        // Only the first row of tbl_first_download is checked. The greeting uses its used_by value
        // only when islogout holds exactly "True"; any other value, or an empty table, gives
        // "Guest".
        if (cget.moveToFirst()) {
            String log_status = cget.getString(cget.getColumnIndex("islogout"));
            if (log_status.equals("True")) {
                str_user = cget.getString(cget.getColumnIndex("used_by"));
            } else {
                str_user = "Guest";
            }
        } else {
            str_user = "Guest";
        }

        getActionBar().setTitle("Hi " + str_user);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.back_actionbar1));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        // With the pattern "#.##", 7.5 formats as "7.5", 1.333 as "1.33" and 3.0 as "3".
        df1 = new DecimalFormat("#.##", new java.text.DecimalFormatSymbols(java.util.Locale.US));
        // The extra is optional; when the activity starts with no extras, getExtras() returns
        // null, the exception is swallowed, and product_type keeps its empty initial value.
        try {
            product_type = getIntent().getExtras().getString("product_type");
        } catch (Exception e) {
        }
        // The handler is created on the main thread here, so handleMessage runs on that thread's
        // looper.
        GetHandler();
        // The list must be found before loadGeneralList runs; onResume relies on this field too.
        list = (ListView) findViewById(R.id.list_main);
        list.setOnItemClickListener(this);
        loadGeneralList(this, list);
        CurrentTime();
    }

    private void CurrentTime() {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-mm-dd hh:mm:ss");
        try {
            // Reads the timestamp of the last known network location; when no location is
            // available the resulting exception is printed and ignored.
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Location loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            long time = loc.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A new JSONArray is built on every call, so rows are never duplicated across reloads.
     * created_time is exposed to the adapter under the key message_date. On any exception the list
     * keeps its previous adapter. NotificationFragment lists the messages through it too.
     */
    public static void loadGeneralList(Context context, ListView list) {
        try {
            DataHelp dh_messages = new DataHelp(context);
            JSONArray array_notification_list = new JSONArray();
            Cursor c = dh_messages.getNewMessageNew();
            while (c.moveToNext()) {
                JSONObject jobj = new JSONObject();
                jobj.put("message_id", c.getString(c.getColumnIndex("message_id")));
                jobj.put("title", c.getString(c.getColumnIndex("title")));
                jobj.put("message", c.getString(c.getColumnIndex("message")));
                jobj.put("message_date", c.getString(c.getColumnIndex("created_time")));
                array_notification_list.put(jobj);
            }
            c.close();
            LTU.LI("array_notification_list", "" + array_notification_list.toString());
            list.setAdapter(new NotificationAdapter(context, array_notification_list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums quantity and total_amount over the rows of table_name returned by getDataToUpload. For
     * example, rows (2, 5.5) and (1, 3) give "Item:3 $8.5  ". The amount is printed as a raw
     * double, without df1.
     */
    protected void SetCartDetail() {
        int item = 0;
        double amount = 0;
        Cursor cget = dh.getDataToUpload(table_name);
        while (cget.moveToNext()) {
            item = item + Integer.parseInt(cget.getString(cget.getColumnIndex("quantity")));
            amount += Double.parseDouble(cget.getString(cget.getColumnIndex("total_amount")));
        }
        if (cget.getCount() == 0) {
            tvStatus.setText("Item:" + item + " $" + amount + "  ");
        } else {
            tvStatus.setText("Item:" + item + " $" + amount + "  ");
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        // ui_hot must be set before updateHotCount, which leaves the badge untouched while ui_hot
        // is null.
        View menu_hotlist = menu.findItem(R.id.menu_hotlist).getActionView();
        ui_hot = (TextView) menu_hotlist.findViewById(R.id.hotlist_hot);
        updateHotCount(dh.SetCartDetail1());
        // Each anonymous listener registers itself on the action view in its constructor, so
        // creating it is enough to wire click and long-click.
        new MyMenuItemStuffListener(menu_hotlist, "Cart Items") {
            @Override
            public void onClick(View v) {
                // Opening the cart closes this screen, so returning from the cart does not come
                // back here.
                Intent itwo = new Intent(NotificationActivityNew.this, CartView.class);
                startActivity(itwo);
                finish();
            }
        };

        View menu_search = menu.findItem(R.id.menu_search).getActionView();
        new MyMenuItemStuffListener(menu_search, "Cart Items") {
            @Override
            public void onClick(View v) {
                // Search opens Product with product_type "search" and closes this screen.
                Intent itwo = new Intent(NotificationActivityNew.this, Product.class);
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
                // ACTION_CALL dials aws.phone_number directly instead of opening the dialer for
                // the user to confirm.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + aws.phone_number));
                startActivity(callIntent);
            }

        };
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar home button behaves like back. It starts MainActivity with is_first
            // "no" and finishes this activity.
            case android.R.id.home:

                Intent itwo = new Intent(this, MainActivity.class);
                itwo.putExtra("is_first", "no");
                startActivity(itwo);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is redirected to MainActivity instead of the previous screen; other keys fall
            // through to the default handling unchanged.
            case KeyEvent.KEYCODE_BACK:
                Intent itw = new Intent(NotificationActivityNew.this, MainActivity.class);
                itw.putExtra("is_first", "no");
                startActivity(itw);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Recounts the cart every time the menu is prepared, so the badge follows cart changes
        // made elsewhere.
        updateHotCount(dh.SetCartDetail1());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View view, int arg2, long arg3) {
        switch (arg0.getId()) {
            case R.id.spinnerQuantity:
                // The total is the selected quantity times amt, formatted by df1. With amt 2.5 and
                // quantity 3, the result is "7.5" and the label shows "$7.5".
                quantity = spQuantity.getSelectedItem().toString();
                total_amount = "" + df1.format(amt * Integer.parseInt(quantity));
                txtAmount.setText("$" + total_amount);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * Fills the shared date fields from the current clock, then builds date strings in several
     * formats. created_time uses a 24-hour pattern, while todays_time is unpadded, so 9:05 becomes
     * "9:5".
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

        todays_time = String.valueOf(mHr) + ":" + String.valueOf(mMin);
        Log.v("Time", "" + todays_time);

        // Calendar months are 0-based, so mMonth below 9 means a one-digit month after adding 1.
        // For example, mMonth 2 with mDay 5 gives "-03-05" after the year, and mMonth 10 with mDay
        // 12 gives "-11-12".
        if (mMonth >= 0 && mMonth < 9 && mDay > 0 && mDay < 10) {
            date = String.valueOf(mYear) + "-0" + String.valueOf(mMonth + 1) + "-0" + String.valueOf(mDay);
        } else if (mMonth >= 0 && mMonth < 9) {
            date = String.valueOf(mYear) + "-0" + String.valueOf(mMonth + 1) + "-" + String.valueOf(mDay);
        } else if (mDay > 0 && mDay < 10) {
            date = String.valueOf(mYear) + "-" + String.valueOf(mMonth + 1) + "-0" + String.valueOf(mDay);
        } else {
            date = String.valueOf(mYear) + "-" + String.valueOf(mMonth + 1) + "-" + String.valueOf(mDay);
        }
        todays_date = date;
        // date1 has no padding, such as "5/3/" followed by the year. The "dd/MM/yyyy" parser in
        // onCreateDialog still accepts it because the slashes separate the fields.
        date1 = mDay + "/" + (mMonth + 1) + "/" + mYear;
        displayDate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;


        }
    }

    /**
     * The count is stored even when the badge view is not there yet. The view update runs through
     * runOnUiThread, so the handler or other threads may call this.
     */
    public void updateHotCount(int new_hot_number) {
        hot_number = new_hot_number;
        if (ui_hot != null)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A count of zero hides the badge instead of showing "0"; a count of 3 shows
                    // "3".
                    if (new_hot_number == 0)
                        ui_hot.setVisibility(View.INVISIBLE);
                    else {
                        ui_hot.setVisibility(View.VISIBLE);
                        ui_hot.setText(Integer.toString(new_hot_number));
                    }
                }
            });
    }

    private void GetHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.v("ProdMenu", "in handler");
                // Only what 0 triggers a recount; every other value is ignored. Exceptions from
                // the database read are logged so the handler keeps running.
                switch (msg.what) {
                    case 0:
                        try {
                            Log.v("ProdMenu", "in handler try " + dh.SetCartDetail1());

                            updateHotCount(dh.SetCartDetail1());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.v("ProdMenu", "in handler try " + e.toString());
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {


        switch (arg0.getId()) {
            case R.id.list_main:

                // Copies the string form of the adapter's item at the tapped position; the toast
                // is shown before the copy is made.
                Toast.makeText(this, "Copied!!!", Toast.LENGTH_LONG).show();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(arg0.getItemAtPosition(arg2).toString());
                break;
            default:
                break;

        }
    }

    public static final int DATE_DIALOG_ID = 0;
    public static final int DATE_DIALOG_ID1 = 1;

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        DatePickerDialog d;
        // Only DATE_DIALOG_ID builds a dialog; any other id returns null.
        switch (id) {
            case DATE_DIALOG_ID:
                d = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Date dt = null;
                try {
                    // date1 must already hold a parsable value, as set by SetDate, before this
                    // dialog is created.
                    dt = sdf.parse(date1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Today's date, taken from date1, becomes the minimum, so earlier days cannot be
                // picked.
                d.getDatePicker().setMinDate(dt.getTime());
                return d;
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // The picker reports monthOfYear 0-based, like Calendar, so displayDate's +1 still applies
        // to the stored value.
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            displayDate();
        }
    };

    /**
     * Applies the same zero-padding rules as SetDate to the shared fields and writes the
     * yyyy-MM-dd style result into edt_date.
     */
    private void displayDate() {
        String date_selected = "";
        if (mMonth >= 0 && mMonth < 9 && mDay > 0 && mDay < 10) {
            date_selected = String.valueOf(mYear) + "-0" + String.valueOf(mMonth + 1) + "-0" + String.valueOf(mDay);
        } else if (mMonth >= 0 && mMonth < 9) {
            date_selected = String.valueOf(mYear) + "-0" + String.valueOf(mMonth + 1) + "-" + String.valueOf(mDay);
        } else if (mDay > 0 && mDay < 10) {
            date_selected = String.valueOf(mYear) + "-" + String.valueOf(mMonth + 1) + "-0" + String.valueOf(mDay);
        } else {
            date_selected = String.valueOf(mYear) + "-" + String.valueOf(mMonth + 1) + "-" + String.valueOf(mDay);
        }
        edt_date.setText(date_selected);

    }

    /**
     * tbl_cart_detail is the table SetCartDetail reads; the other values here are working state
     * shared by the methods above.
     */
    String[] tableArray = new String[50];
    String CreatedBy = null, CreatedTime = null, UpdatedBy = null, UpdatedTime = null;
    String table_name = "tbl_cart_detail";
    String table_name_fd = "tbl_free_drink";
    String cart_id = "", drink_name = "", amount = "";
    String id = "", phpid = "", date = "";
    String order_id = "0";
    String product_id = "", product_name = "", product_type = "", product_size = "", quantity = "", rate = "", total_amount = "";
    String application_id = "", created_time = "", updated_time = "", created_by = "", updated_by = "";
    String isuplode = "false";
    int inset_flag = 0, update_flag = 0, upload_flag = 0;
    boolean isSuccess = false;
    private int row_count = 0;
    double total = 0.0, totalq = 0.0, totala = 0.0;
    private Cursor cget, cget1;
    private DataHelp dh;
    private Cursor c_upload;
    Controller aController = null;
    private String str_user;
    private double amt = 0.0;
    private String date1 = "", todays_date = "", todays_time = "";
    /**
     * mYear, mMonth and mDay are shared by SetDate, the date dialog, its listener and displayDate;
     * hot_number keeps the last badge count.
     */
    private int mYear, mMonth, mDay, mYear1, mMonth1, mDay1, mHr, mMin, hot_number = 0;
    /**
     * Stays null until onCreateOptionsMenu runs, and updateHotCount checks for that.
     */
    private TextView ui_hot = null;
    String is_success, str_success;
    String type = "";
    int mode = 0;

    /**
     * Subclasses supply only onClick. The constructor attaches the instance to the view for both
     * click and long-click, and long-click shows the hint text as a toast placed near the view.
     */
    abstract static class MyMenuItemStuffListener implements View.OnClickListener, View.OnLongClickListener {
        private String hint;
        private View view;

        MyMenuItemStuffListener(View view, String hint) {
            this.hint = hint;
            this.view = view;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public abstract void onClick(View v);

        public boolean onLongClick(View v) {
            int[] screenPos = new int[2];
            Rect displayFrame = new Rect();
            view.getLocationOnScreen(screenPos);
            view.getWindowVisibleDisplayFrame(displayFrame);

            Context context = view.getContext();
            int width = view.getWidth();
            int height = view.getHeight();
            // midy is the vertical centre of the view on screen. It decides whether the view is in
            // the top or bottom part of the visible frame.
            int midy = screenPos[1] + height / 2;
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

            Toast cheatSheet = Toast.makeText(context, hint, Toast.LENGTH_SHORT);
            if (midy < displayFrame.height()) {
                // The x offset is measured from the right edge so that the toast centres under the
                // view. With a screen width of 1080, a view at x 900 and a width of 100, the
                // offset is 1080 - 900 - 50 = 130, which puts the centre at 950. The y offset of
                // one view height places the toast just below the view.
                cheatSheet.setGravity(Gravity.TOP | Gravity.RIGHT,
                        screenWidth - screenPos[0] - width / 2, height);
            } else {
                // A view at the bottom of the visible frame gets a bottom-centred toast instead,
                // raised by one view height.
                cheatSheet.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                        0, height);
            }
            cheatSheet.show();
            // Returning true consumes the long click, so no other long-press handling runs.
            return true;
        }
    }
}
