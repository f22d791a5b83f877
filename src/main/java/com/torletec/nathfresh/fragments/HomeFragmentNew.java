/*
 * Shows the home screen: a banner slider filled from the local `tbl_banners` rows, and a grid of
 * categories built from `tbl_category_detail` into a JSON array. Tapping a category while online
 * starts `DownloadData` with its phpid and name. That task fetches `category_sub.php`, and
 * `onPostExecute` then does one of three things: it stores sub-categories and opens `ProductMenu`,
 * it opens a dialog listing the returned items, or it opens `ProductActivity`. The fields
 * `array_category_list`, `array_product_list` and `str_main_cat_id`/`str_main_cat_name` carry data
 * between the click handlers and the task. `initializeDashboard` must run before anything that
 * queries `dh`.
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
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torletec.library.slider.SliderLayout;
import com.torletec.library.slider.animations.DescriptionAnimation;
import com.torletec.library.slider.sliderType.BaseSliderView;
import com.torletec.library.slider.sliderType.TextSliderView;
import com.torletec.nathfresh.adapter.DashboardAdapter;
import com.torletec.nathfresh.adapter.ProductItemAdapter;
import com.torletec.nathfresh.model.AccessWebServices;
import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh.model.ImageLoader;
import com.torletec.nathfresh.util.BU;
import com.torletec.nathfresh.util.LTU;
import com.torletec.nathfresh1.ProductActivity;
import com.torletec.nathfresh1.ProductMenu;
import com.torletec.nathfresh1.R;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentNew extends Fragment implements View.OnClickListener {
    private SliderLayout mDemoSlider;
    private static final String TAG = "CategoryActivity";
    private String str_user;
    private static TextView hotlist_hot;
    private ImageView hotlist_bell;
    private Handler handler;
    private int hot_number;
    GridView listCategory;
    String strPhpId;
    String strName;
    private Context context;
    private TextView ui_hot;
    private Dialog dialog;
    /**
     * Rebuilt by `setListViewAdapter()`. The same object is handed to the grid adapter, so a grid
     * position indexes straight into it.
     */
    private JSONArray array_category_list;

    public static ArrayList<String> list = new ArrayList<String>();
    public Cursor c;
    Intent intent;
    /**
     * Filled by `DownloadData.onPostExecute` before `showEditDialog` runs. The dialog list's
     * positions index into it.
     */
    private JSONArray array_product_list;
    private String strProductId;
    private String strProductName;
    private String strProductIsSub;
    private ListView listView;
    private int width;
    public DataHelp dh;
    private AccessWebServices aws;
    private Cursor cget, cursor;
    private ImageView imgVFooter;
    private View rootView;
    /**
     * Set from the task's parameters in `doInBackground`. When the server returns no usable id,
     * these values open `ProductActivity` for the category that was tapped.
     */
    private String str_main_cat_name;
    private String str_main_cat_id;
    private Toolbar mToolbar;
    public ImageLoader imageLoader;
    DashboardAdapter adapter;
    String mainCategoryName;
    ProductItemAdapter productItemAdapter;


    public  HomeFragmentNew()
    {

    }

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.activity_category, container, false);
    // The context comes from the container view, so the fragment must be inflated into a parent
    // `ViewGroup`; a null container would throw here.
    context = container.getContext();
    mDemoSlider = (SliderLayout) rootView.findViewById(R.id.slider);

    DisplayMetrics displaymetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    // Screen width in pixels, passed to `DashboardAdapter` when the grid is built.
    width = displaymetrics.widthPixels;
    LTU.LI(TAG, "width-" + width);
    // Creates `dh`, so it has to come before the database query below and before `setSlider`,
    // which both use it.
    initializeDashboard();
    cget = dh.getAllDetails("tbl_first_download", "");
    setSlider();

    return rootView;
}

    /**
     * Reads the active banner rows, keys each image URL by a running count, and adds one text
     * slide per entry with that key as its description.
     */
    private void setSlider() {

        TreeMap<String, String> file_maps = new TreeMap<String, String>();
        c = dh.getAllDetailsActive("tbl_banners");
        int count = 0;
        // `count` is incremented before the put, so the first banner gets key "1", the second "2",
        // and so on.
        while (c.moveToNext()) {
            count++;
            file_maps.put("" + count, c.getString(c.getColumnIndex("image_url")));
        }

        for (String name : file_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(context);
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit);

            textSliderView.bundle(new Bundle());
            // Each slide carries its key under "extra" in its bundle, so code reading a slide's
            // bundle can tell which banner it is.
            textSliderView.getBundle()
                    .putString("extra", name);

            mDemoSlider.addSlider(textSliderView);
        }

        mDemoSlider.setPresetTransformer("Default");
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays for 3000 ms before the slider moves on.
        mDemoSlider.setDuration(3000);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // initialize dashboard
    private void initializeDashboard() {
        // The helpers are created before `setListViewAdapter`, which reads categories through
        // `dh`.
        dh = new DataHelp(context);
        aws = new AccessWebServices(context);
        imageLoader = new ImageLoader(context);
        listCategory = (GridView) rootView.findViewById(R.id.activity_category_gv_list_category);
        // The adapter is attached before the click listener, whose positions map onto
        // `array_category_list`.
        setListViewAdapter();
        listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                try {
                    // Get JSON object
                    JSONObject ja = array_category_list.getJSONObject(position);

                    // This phpid is the value later sent to the server as `category_id`.
                    strPhpId = ja.getString("phpid");
                    strName = ja.getString("name");

                    LTU.LI(TAG, "  category id phpid" + strPhpId);
                    LTU.LI(TAG, " category name" + strName);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                // Without a connection only a toast is shown and no download task starts.
                if (BU.isConnectingToInternet(context)) {

                    new DownloadData().execute(strPhpId, strName);
                } else {
                    LTU.TIS(context, "TAG", "Plz check internet connection");
                }
            }
        });
    }

    /**
     * Binds the given product array to the dialog's `ListView`. `listView` must already be looked
     * up, which `showEditDialog` does before calling this.
     */
    private void setListViewAdapter(JSONArray array_product_list) {
        productItemAdapter = new ProductItemAdapter(context, array_product_list);
        listView.setAdapter(productItemAdapter);
    }

    /**
     * Turns each category row into an object with id, phpid, name and image_url, in cursor order.
     * For example, three rows give a three-element array, and grid position 2 is the third row.
     * Any exception is printed and the grid is left without an adapter.
     */
    private void setListViewAdapter() {
        try {
            JSONObject jobj;

            array_category_list = new JSONArray();

            c = dh.getAllDetails("tbl_category_detail", "");
            while (c.moveToNext()) {
                cursor = dh.getAllDetails("tbl_product_detail", "");
                jobj = new JSONObject();
                jobj.put("id", c.getString(c.getColumnIndex("id")));
                jobj.put("phpid", c.getString(c.getColumnIndex("phpid")));
                jobj.put("name", c.getString(c.getColumnIndex("name")));
                jobj.put("image_url", c.getString(c.getColumnIndex("image_url")));
                array_category_list.put(jobj);
            }


            LTU.LI("array_category_list", "" + array_category_list.toString());
            listCategory.setAdapter(new DashboardAdapter(context, array_category_list, width));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    protected void mToast(String string) {
        Toast.makeText(context, "" + string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
    }

    //show edit box

    private void showEditDialog() {

        // Builds a titleless dialog listing `array_product_list`. Tapping an entry runs
        // `DownloadData` again with that entry's id and name, so nested levels can be opened one
        // after another.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_product_list);
        listView = (ListView) dialog.findViewById(R.id.dialog_product_list_lv_product);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try {
                    // Get JSON object
                    JSONObject ja = array_product_list.getJSONObject(position);

                    // `is_sub` is read here only for logging; the next `DownloadData` result
                    // decides where navigation goes.
                    strProductId = ja.getString("id");
                    strProductName = ja.getString("name");
                    strProductIsSub = ja.getString("is_sub");
                    LTU.LI(TAG, " product_id " + strProductId);
                    LTU.LI(TAG, " product_name " + strProductName);
                    LTU.LI(TAG, " product is_sub " + strProductIsSub);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                if (BU.isConnectingToInternet(context)) {

                    new DownloadData().execute(strProductId, strProductName);
                } else {
                    LTU.TIS(context, "TAG", "Plz check internet connection");
                }
                // The dialog is closed after the tap whether or not a download was started.
                dialog.dismiss();
            }
        });

        setListViewAdapter(array_product_list);

        dialog.show();
    }

    // Download data from webservices if internet connection present
    public class DownloadData extends AsyncTask<String, Integer, String> {
        /**
         * Holds the raw response body returned by the web service call.
         */
        private String is_success;
        private ProgressDialog u_dialog;


        @Override
        protected void onPreExecute() {
            // A spinner that cannot be dismissed by tapping outside it. It is closed at the end of
            // `onPostExecute`.
            u_dialog = new ProgressDialog(context);
            u_dialog.setMessage("Downloading.....please wait");
            u_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            u_dialog.setCanceledOnTouchOutside(false);
            u_dialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            str_main_cat_id = params[0];
            str_main_cat_name = params[1];
            // `params[0]` is the tapped category or product id, appended as the `category_id`
            // query value.
            is_success = aws.DownloadShortcode("category_sub.php?category_id=" + params[0]);
            return is_success;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                LTU.LI(TAG, " In side parasJSONString try ");
                // A null reply is only logged, and nothing is opened.
                if (result != null) {
                    LTU.LI(TAG, " In side Result!=null  ");
                    JSONArray jArray = new JSONArray(result);

                    if (jArray != null && jArray.length() > 0) {

                        LTU.LI(TAG, " In side jArray.length>0  ");
                        JSONObject json_data;
                        // Copies each element, keeping only the ten listed keys. `getString`
                        // throws `JSONException` when a key is missing, which jumps to the catch,
                        // so no navigation happens.
                        array_product_list = new JSONArray();

                        //Store product json object in array
                        for (int i = 0; i < jArray.length(); i++) {
                            json_data = jArray.getJSONObject(i);
                            JSONObject jobj = new JSONObject();
                            jobj.put("is_sub", json_data.getString("is_sub"));
                            jobj.put("id", json_data.getString("id"));
                            jobj.put("name", json_data.getString("name"));
                            jobj.put("image_url", json_data.getString("image_url"));
                            jobj.put("application_id", json_data.getString("application_id"));
                            jobj.put("created_time", json_data.getString("created_time"));
                            jobj.put("updated_time", json_data.getString("updated_time"));
                            jobj.put("created_by", json_data.getString("created_by"));
                            jobj.put("updated_by", json_data.getString("updated_by"));
                            jobj.put("isuplode", json_data.getString("isuplode"));

                            array_product_list.put(jobj);
                        }
                        //check data contains product and category or only product
                        for (int i = 0; i < jArray.length(); i++) {
                            json_data = jArray.getJSONObject(i);
                            // `getString` renders a JSON null as the text "null", so that text is
                            // treated like an empty id.
                            if (!json_data.getString("id").equals("") && !json_data.getString("id").equals(null) && !json_data.getString("id").equals("null")) {
                                //check type of product is main/subcategory
                                if (json_data.getString("is_sub").equals("N")) {
                                    // Replaces the whole sub-category table with the full
                                    // response, not just the current element.
                                    dh.deleteAll("tbl_sub_category_detail");
                                    dh.InsertDownloadAll("tbl_sub_category_detail", jArray.toString());
                                    intent = new Intent(context,ProductMenu.class);
                                    intent.putExtra("product_type", "0");
                                    startActivity(intent);
                                    // Finishing the host activity means Back does not return to
                                    // this screen.
                                    getActivity().finish();
                                    break;
                                }else if(json_data.getString("is_sub").equals("Y"))
                                {
                                    showEditDialog();
                                    break;
                                }

                            } else {
                                // No usable id means there is nothing below this level, so
                                // products are opened for the category passed to the task.
                                intent = new Intent(context,ProductActivity.class);
                                intent.putExtra("phpid",str_main_cat_id);
                                intent.putExtra("name",str_main_cat_name);
                                startActivity(intent);
                                getActivity().finish();
                                break;

                            }

                        }

                    } else {
                        LTU.LI(TAG, "result null ");
                    }


                } else {
                    LTU.LI(TAG, "json can't parse ");

                }


            } catch (Exception e) {
                LTU.LE(TAG, " Inside Exception og parasJSONString  " + e.toString());
                e.printStackTrace();
            }


            // Runs after the catch block, so the spinner closes even when parsing fails.
            u_dialog.dismiss();


        }

    }


}
