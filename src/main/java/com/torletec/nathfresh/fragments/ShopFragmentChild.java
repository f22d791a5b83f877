/*
 * Shows one shop category, picked by its row position in tbl_category_detail, and leads the user
 * down through its sub categories. onCreateView finds the row at childPosition and starts
 * DownloadData with its phpid and name. DownloadData fetches that category's sub categories from
 * category_sub.php and then opens ProductActivity, stores the list and opens ProductMenu, or fills
 * array_product_list and calls showEditDialog. Picking an item in that dialog runs DownloadData
 * again for the chosen sub category, so the task repeats level by level, sharing
 * array_product_list and the str_main_cat_* fields through the fragment.
 */
package com.torletec.nathfresh.fragments;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.torletec.nathfresh.adapter.ProductItemAdapter;
import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.util.BU;
import com.torletec.nathfresh.util.LTU;
import com.torletec.nathfresh1.ProductActivity;
import com.torletec.nathfresh1.ProductMenu;
import com.torletec.nathfresh1.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragmentChild extends Fragment implements View.OnClickListener {
    @SuppressWarnings("unused")
    private static final String TAG = "ShopFragmentChild";
    ImageButton img_btn_one;
    ImageButton img_btn_two;
    ImageButton img_btn_three;
    ImageButton img_btn_four;
    ImageButton img_btn_five;
    private Context context;
    private DataHelp dh;
    private AccessWebServices aws;
    private Intent intent;
    private Dialog dialog;
    private ListView listView;
    private JSONArray array_product_list;
    private String str_main_cat_name;
    private String str_main_cat_id;
    private String strProductId;
    private String strProductName;
    private String strProductIsSub;
    private String product_type;
    private int i;
    public Cursor c;
    ProductItemAdapter productItemAdapter;

    private String strPhpId;
    private String strName;

    TextView text_label;
    int childPosition;

    /**
     * The position goes into the arguments bundle as well as the field, because onCreateView reads
     * it from the arguments; Android recreates fragments through the empty constructor and keeps
     * their arguments.
     */
    public ShopFragmentChild(int childPosition) {
        this.childPosition = childPosition;
        setArguments(new Bundle());
        getArguments().putInt("childPosition", childPosition);
    }

    public ShopFragmentChild() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //get main_menu_child_layout
        View rootView = inflater.inflate(R.layout.fragment_menu,
                container, false);
        //get current activity contaxt
        context = container.getContext();
        // Read from the arguments rather than the field so it survives recreation; it is a
        // zero-based row index into the cursor below.
        childPosition = getArguments().getInt("childPosition");

        //data helper
        dh = new DataHelp(context);
        //Access webservice
        aws = new AccessWebServices(context);
        //download category_detail content
        c = dh.getAllDetails("tbl_category_detail", "");
        // find the category at this child's position
        i = 0;
        // Counts rows from zero until i equals childPosition, so position 2 uses the third row. If
        // childPosition is past the last row, nothing is downloaded and the view stays as
        // inflated.
        while (c.moveToNext()) {
            if (i == childPosition) {
                strPhpId = c.getString(c.getColumnIndex("phpid"));
                strName = c.getString(c.getColumnIndex("name"));
                //check internet connection
                if (BU.isConnectingToInternet(context)) {
                    new DownloadData().execute(strPhpId, strName);
                    // The cursor is closed before this early return because the close after the
                    // loop is skipped once the download starts.
                    c.close();
                    return rootView;
                } else {
                    // Without a connection only a toast is shown; the loop runs on to the end,
                    // where no later row can match.
                    LTU.TIS(context, "TAG",
                            "Plz check internet connection");
                }
            }

            i++;
        }
        c.close();
        return rootView;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Custom Dialog for show list of main_category
     */
    private void showEditDialog() {
        // A fresh dialog is built on each call, and it expects array_product_list to have just
        // been filled by DownloadData.onPostExecute.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_product_list);


        listView = (ListView) dialog
                .findViewById(R.id.dialog_product_list_lv_product);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                JSONObject ja;
                try {
                    // position is the adapter row, and the adapter was built from
                    // array_product_list in the same order, so it maps straight to the JSON entry.
                    ja = array_product_list.getJSONObject(position);
                    // all product details in here
                    strProductId = ja.getString("id");
                    strProductName = ja.getString("name");
                    strProductIsSub = ja.getString("is_sub");
                    // for checking values as named
                    LTU.LI(TAG, " product_id " + strProductId);
                    LTU.LI(TAG, " product_name " + strProductName);
                    LTU.LI(TAG, " product is_sub " + strProductIsSub);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The chosen entry's id and name become the next category to download and act as
                // the parent id and name inside DownloadData.
                if (BU.isConnectingToInternet(context)) {
                    // products download
                    new DownloadData().execute(strProductId, strProductName);

                } else {
                    LTU.TIS(getActivity(), "TAG",
                            "Plz check internet connection");
                }
                // The dialog closes whether or not a download was started.
                dialog.dismiss();
            }
        });
        // populate the data into ListView
        setListViewAdapter(array_product_list);

        dialog.show();
    }

    /**
     * A new adapter is set each time, so the list shows only the latest download.
     */
    private void setListViewAdapter(JSONArray array_product_list) {
        productItemAdapter = new ProductItemAdapter(context, array_product_list);
        listView.setAdapter(productItemAdapter);
    }

    /**
     * DownloadData async task shows a progress dialog, downloads the sub
     * categories of a category and opens the matching screen or list dialog
     */
    public class DownloadData extends AsyncTask<String, Integer, String> {
        /**
         * Raw response text from DownloadShortcode; onPostExecute treats null as a failed
         * download.
         */
        private String is_success;
        private ProgressDialog u_dialog;

        @Override
        protected void onPreExecute() {
            u_dialog = new ProgressDialog(getActivity());
            u_dialog.setMessage("Downloading.....please wait");
            u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The spinner cannot be closed by touching outside it, so the user waits until
            // onPostExecute dismisses it.
            u_dialog.setCanceledOnTouchOutside(false);
            u_dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the category id and params[1] its name; they are kept in fragment
            // fields so onPostExecute can pass them to ProductActivity.
            str_main_cat_id = params[0];
            str_main_cat_name = params[1];
            is_success = aws.DownloadShortcode("category_sub.php?category_id="
                    + params[0]);
            return is_success;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed first so the spinner closes on every path, parse failures included.
            u_dialog.dismiss();

            try {
                LTU.LI(TAG, " In side parasJSONString try ");

                if (result != null) {
                    LTU.LI(TAG, " In side Result!=null  ");
                    // A response that is not a JSON array throws here and ends in the catch below,
                    // so no screen opens.
                    JSONArray jArray = new JSONArray(result);
                    if (jArray != null && jArray.length() > 0) {
                        LTU.LI(TAG, " In side jArray.length>0  ");
                        JSONObject json_data;
                        JSONObject json_data1;

                        // Rebuilt on each download; every entry must carry all ten copied keys, or
                        // getString throws and the whole result is abandoned.
                        array_product_list = new JSONArray();

                        for (int i = 0; i < jArray.length(); i++) {

                            JSONObject jobj = new JSONObject();
                            json_data1 = jArray.getJSONObject(i);
                            jobj.put("is_sub", json_data1.getString("is_sub"));
                            jobj.put("id", json_data1.getString("id"));
                            jobj.put("name", json_data1.getString("name"));
                            jobj.put("image_url", json_data1.getString("image_url"));
                            jobj.put("application_id", json_data1.getString("application_id"));
                            jobj.put("created_time", json_data1.getString("created_time"));
                            jobj.put("updated_time", json_data1.getString("updated_time"));
                            jobj.put("created_by",
                                    json_data1.getString("created_by"));
                            jobj.put("updated_by",
                                    json_data1.getString("updated_by"));
                            jobj.put("isuplode", json_data1.getString("isuplode"));
                            array_product_list.put(jobj);
                        }

                        // Every decision returns, so only the first entry that reaches one counts,
                        // and an entry whose is_sub is neither N nor Y is passed over. For
                        // example, if the first entry has a non-empty id and is_sub Y, the dialog
                        // is shown even when later entries say N.
                        for (int i = 0; i < jArray.length(); i++) {
                            json_data = jArray.getJSONObject(i);
                            if (json_data.getString("id").equals("") || json_data.getString("id").equals(null) || json_data.getString("id").equals("null")) {
                                // An entry with an empty or "null" id opens ProductActivity for
                                // the category whose sub categories were asked for.
                                intent = new Intent(context, ProductActivity.class);
                                intent.putExtra("phpid", str_main_cat_id);
                                intent.putExtra("name", str_main_cat_name);
                                getActivity().startActivity(intent);
                                // Finishing the current activity means Back from the next screen
                                // skips it.
                                getActivity().finish();
                                return;
                            } else {
                                if (json_data.getString("is_sub").equals("N")) {
                                    // The whole downloaded array, not just this entry, is passed
                                    // to InsertDownloadAll after deleteAll on the same table.
                                    dh.deleteAll("tbl_sub_category_detail");
                                    dh.InsertDownloadAll("tbl_sub_category_detail",
                                            jArray.toString()
                                    );
                                    intent = new Intent(context, ProductMenu.class);

                                    intent.putExtra("product_type", "0");

                                    context.startActivity(intent);
                                    getActivity().finish();
                                    return;
                                } else if (json_data.getString("is_sub").equals("Y")) {
                                    // array_product_list already holds every entry, so the dialog
                                    // lists all sub categories of this level.
                                    showEditDialog();
                                    return;
                                }
                            }
                        }


                    } else {
                        // An empty array leaves the screen unchanged.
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
        }
    }
}
