/*
 * Lets the signed-in user edit their account. On creation it loads the last `tbl_user_detail` row
 * whose email equals `str_user` into the form. The Update button collects the fields into
 * `tableArray` and then into a one-object JSON array (`GetDetails` then `AddValues`), validates
 * them, and when online writes the row locally before uploading it through `UploadThread`. The
 * server's reply of id/phpid pairs is then applied to the local rows. The `id`, `phpid`, `date`,
 * `status` and `email1` values loaded at the start are reused in the upload and to tell whether
 * the email changed.
 */
package com.torletec.nathfresh.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.model.InternetConnectionDetector;
import com.torletec.nathfresh1.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountInfoFragment extends Fragment {
    private TextView txt_first_name_l, txt_last_name_l, txt_email_l, txt_password_l, txt_cpassword_l, txt_label, txt_message;
    private Button btn_submit;
    private EditText edt_first_name_c, edt_last_name_c, edt_email_c, edt_password, edt_cpassword;
    /**
     * Slot k is paired with column k of `tbl_user_detail` in `AddValues`, so the order must follow
     * the table's column order. Only slots 0–14 are filled, so any later columns get null.
     */
    String[] tableArray = new String[50];
    private Context context;
    private DataHelp dh;
    private AccessWebServices aws;
    private Cursor cget;
    String str_success;
    String CreatedBy = null;
    String CreatedTime = null;
    String UpdatedBy = null;
    String UpdatedTime = null;
    private ArrayAdapter<String> arrayAdapter;
    private ArrayList<String> autoArray;
    private ArrayList<String> autoArrayM;
    private ArrayList<String> autoArrayY;
    String table_name = "tbl_user_detail";
    String id = "";
    String phpid = "";
    String date = "";
    String username = "";
    String password = "";
    String nice_name = "";
    String email = "";
    String display_name = "";
    String status = "";
    String application_id = "";
    String created_time = "";
    String updated_time = "";
    String created_by = "";
    String updated_by = "";
    /**
     * Written into slot 14 on every update.
     */
    String isuplode = "false";
    /**
     * The email as loaded from the database. The click handler compares the new email against it
     * to decide whether a duplicate check is needed.
     */
    String email1 = "";
    private Bundle tempBundle;
    private boolean isSuccess;
    private JSONArray array;
    private Cursor c_upload;
    private InternetConnectionDetector ci;
    private String str_user;

    /**
     * `user_type` is used as the email to look up in `DisplayContactInfo`.
     */
    public MyAccountInfoFragment(String user_type) {
        str_user = user_type;
    }

    public MyAccountInfoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_account_info,
                container, false);
        context = container.getContext();

        dh = new DataHelp(context);
        ci = new InternetConnectionDetector(context);
        aws = new AccessWebServices(context);

        //initialize textview
        txt_first_name_l = (TextView) rootView.findViewById(R.id.txt_first_name_l);
        txt_last_name_l = (TextView) rootView.findViewById(R.id.txt_last_name_l);
        txt_email_l = (TextView) rootView.findViewById(R.id.txt_email_l);
        txt_password_l = (TextView) rootView.findViewById(R.id.txt_password_l);
        txt_cpassword_l = (TextView) rootView.findViewById(R.id.txt_cpassword_l);
        txt_label = (TextView) rootView.findViewById(R.id.txt_label);

        //initialize edittext
        edt_first_name_c = (EditText) rootView.findViewById(R.id.edt_first_name);
        edt_last_name_c = (EditText) rootView.findViewById(R.id.edt_last_name);
        edt_email_c = (EditText) rootView.findViewById(R.id.edt_email);
        edt_password = (EditText) rootView.findViewById(R.id.edt_password);
        edt_cpassword = (EditText) rootView.findViewById(R.id.edt_cpassword);
        //Initialize button
        btn_submit = (Button) rootView.findViewById(R.id.btn_submit);
        btn_submit.setText("Update");

        // Runs after the EditTexts are found because it fills them.
        DisplayContactInfo();

        //Submit contact details
        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

               // Must run first: it refreshes `display_name`, `email` and `password`, which the
               // checks below read, and it builds `array`, which `InsertData` writes.
               GetDetails();

                // Checks run in this order, and only the first failing one shows its message.
                if (display_name.equals("") || email.equals("") || password.equals("") || edt_cpassword.getText().toString().equals("")) {
                    dh.displayMessage("Please enter all the fields!!!");
                } else if (!password.equals(edt_cpassword.getText().toString())) {
                    dh.displayMessage("Please enter correct confirm password!!!");
                    edt_cpassword.requestFocus();
                    edt_cpassword.setText("");
                } else if (edt_cpassword.getText().toString().length() < 6) {
                    dh.displayMessage("Password length must be greater than 6 characters!!!");
                    edt_password.requestFocus();
                    edt_password.setText("");
                    edt_cpassword.setText("");
                } else if (!email.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9_-]+\\.)+[a-zA-Z]+")) {
                    dh.displayMessage("Please enter valid email address!!!");
                    edt_email_c.setText("");
                    edt_email_c.requestFocus();
                } else {
                    // When the email is unchanged the duplicate lookup is skipped, since the
                    // user's own row would match it.
                    if (email.equals(email1)) {
                        if (ci.isConnectingToInternet()) {
                            // The local write happens before the upload. `UploadData` checks the
                            // connection again before starting its task.
                            InsertData("tbl_user_detail");
                            UploadData("tbl_user_detail");
                        } else {
                            dh.mToast("Internet connection issue!!!");
                        }
                    } else {
                        // Any existing row with the new email blocks the update.
                        cget = dh.getAllDetailsByEmail("tbl_user_detail", email, "");
                        if (cget.moveToFirst()) {
                            dh.displayMessage("Email already register.!!!");
                            edt_email_c.requestFocus();
                        } else {
                            if (ci.isConnectingToInternet()) {
                                InsertData("tbl_user_detail");
                                UploadData("tbl_user_detail");
                            } else {
                                dh.mToast("Internet connection issue!!!");
                            }
                        }
                    }

                }

            }
        });
        return rootView;
    }

    //Get Values of all fields
    public void GetDetails() {


        // Slots 0–2 and 8–9 reuse values loaded by `DisplayContactInfo`. Slots 10–11 both take
        // `created_time`, and slots 12–13 both take `created_by`.
        tableArray[0] = id;
        tableArray[1] = phpid;
        tableArray[2] = date;
        // Both `username` and `email` come from the same email field.
        username = edt_email_c.getText().toString();
        tableArray[3] = username;
        password = edt_password.getText().toString();
        tableArray[4] = password;
        nice_name = edt_first_name_c.getText().toString();
        tableArray[5] = nice_name;
        email = edt_email_c.getText().toString();
        tableArray[6] = email;
        display_name = edt_first_name_c.getText().toString() + " " + edt_last_name_c.getText().toString();
        tableArray[7] = display_name;
        tableArray[8] = status;
        tableArray[9] = application_id;
        tableArray[10] = created_time;
        tableArray[11] = created_time;
        tableArray[12] = created_by;
        tableArray[13] = created_by;
        tableArray[14] = isuplode;


        AddValues(table_name);
    }

    //set column name value of table and store in array
    private void AddValues(String tabl) {
        // The cursor is used only for its column count and names. Each column name k is mapped to
        // `tableArray[k]`, so with a first column "id", `obj` gets `"id"` set to the loaded id. If
        // an exception occurs before `array.put`, it is printed and `array` stays empty.
        try {

            array = new JSONArray();
            c_upload = dh.getAllDetails(tabl, application_id);
            JSONObject obj = new JSONObject();
            int count = c_upload.getColumnCount();

            Log.v("TotlColumn:", "" + count);
            for (int k = 0; k < count; k++) {
                obj.put(c_upload.getColumnName(k),
                        tableArray[k]);
            }
            array.put(obj);
            Log.v(tabl,
                    "Array::"
                            + array.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //insert all data from table in database
    protected void InsertData(String table_name) {
        // Writes whatever `array` the last `GetDetails` call built, then reports the outcome with
        // a toast.
        isSuccess = dh.InsertAllDetails(table_name, array.toString());
        if (isSuccess) {
            dh.mToast("Data updated successfully!!!");
        } else {

            dh.mToast("Data updation fail!!!");
        }
    }

    //Get Contact info from database

    private void DisplayContactInfo() {
        // `moveToLast` takes the last matching row. If no row matches, the form stays empty and
        // `id`/`phpid` stay "".
        cget = dh.getAllDetailsByEmail("tbl_user_detail", str_user, "");
        if (cget.moveToLast()) {
            id = cget.getString(cget.getColumnIndex("id"));
            phpid = cget.getString(cget.getColumnIndex("phpid"));
            date = cget.getString(cget.getColumnIndex("date"));
            status = cget.getString(cget.getColumnIndex("status"));
            String name = cget.getString(cget.getColumnIndex("display_name"));

            // The name is split on single spaces. "A B" fills first "A" and last "B", while "A B
            // C" puts only "B" into the last-name field.
            String[] names = name.split(" ");

            edt_first_name_c.setText(names[0]);
            edt_last_name_c.setText(names.length > 1 ? names[1] : "");
            email1 = cget.getString(cget.getColumnIndex("email"));
            edt_email_c.setText(email1);
            edt_password.setText("");
            edt_cpassword.setText("");


        }
    }


    //Upload contact data to webserver

    protected void UploadData(String tableName) {
        // Re-checks the connection, so a drop between the click and this call shows a toast
        // instead of uploading.
        if (ci.isConnectingToInternet()) {
            new UploadThread().execute(tableName);
        } else {
            dh.mToast("Internet connection issue!!!");
        }
    }

    class UploadThread extends AsyncTask<String, Integer, Float> {

        /**
         * `UploadThread` passes the table name to `UploadDataAll` in the background. The reply
         * travels through the `str_success` field rather than the return value, which is always
         * null.
         */
        private ProgressDialog u_dialog;

        @Override
        protected void onPreExecute() {
            u_dialog = new ProgressDialog(context);
            u_dialog.setTitle("Uploading data");
            u_dialog.setMessage("Uploading.....please wait");
            u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            u_dialog.setCanceledOnTouchOutside(false);
            u_dialog.show();
        }

        @Override
        protected Float doInBackground(String... params) {
            // `onPostExecute` reads this field once the background call has finished.
            str_success = aws.UploadDataAll(params[0]);
            return null;
        }

        //Update local rows with the phpid returned by the server
        @Override
        protected void onPostExecute(Float result) {

            // "fail" and "nodata" are the two literal replies handled first. Any other reply is
            // treated as a JSON array of id/phpid pairs.
            if (str_success.equals("fail")) {
                dh.mToast("Data inserted but uploaded fail!!!");
            } else if (str_success.equals("nodata")) {
                dh.mToast("No data to uploaded!!!");
            } else {


                dh.mToast("Data inserted & uploaded successfully!!!");
                JSONArray jArray;
                try {
                    jArray = new JSONArray(str_success);

                    JSONObject json_data;
                    int count = 0;
                    for (int i = 0; i < jArray.length(); i++) {
                        // Each entry has its own try, so one malformed entry does not stop the
                        // remaining updates.
                        try {
                            json_data = jArray.getJSONObject(i);
                            String id = json_data.getString("id");
                            String phpid = json_data.getString("phpid");

                            // A phpid of "0" or "" is skipped. For example,
                            // `{"id":"3","phpid":"17"}` leads to
                            // `updateStatusAll("tbl_user_detail","3","17")`.
                            if (!phpid.equals("0") && !phpid.equals("") && !phpid.equals(null)) {
                                count += dh.updateStatusAll(table_name, id.toString().trim(), phpid.toString().trim());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Reached on every branch, so the upload spinner always closes after the result is
            // handled.
            u_dialog.dismiss();
        }


    }
}
