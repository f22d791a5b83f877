/*
 * Shows the "name" of each product JSON object in a one-text row, reading from an array held in a
 * static field that each new instance overwrites for all instances. getView recycles row views: it
 * inflates and looks up the text view only for a new row, stores it in a holder set as the view's
 * tag, and reads that holder back when the list passes in a recycled view.
 */
package com.torletec.nathfresh.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torletec.nathfresh1.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductItemAdapter extends ArrayAdapter {
	String TAG = "ProductItemAdapter";
	Context context;
    public static JSONArray product_adapter_array;
	public ProductItemAdapter(Context context ,JSONArray product) {
		super(context, R.layout.row_product_item);
		this.context = context;
		product_adapter_array  = product;
	}
	
	@Override
	public int getCount() {
		return product_adapter_array.length();
	}
 
	LayoutInflater mInflater;



	/* for view holder*/
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = new ViewHolder();
			// A null convertView means the list has no recycled row to offer, so one is inflated
			// and its TextView lookup cached in the tag.
			if (convertView == null) {
				mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = mInflater.inflate(R.layout.row_product_item, parent, false);
				holder.txtProductName 			= (TextView) 		convertView.findViewById(R.id.row_product_item_txt_product_name);
				convertView.setTag(new ViewHolder(holder.txtProductName));
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			JSONObject product_obj = product_adapter_array.getJSONObject(position);
			// A missing "name" throws and is caught, so a recycled row keeps the name it showed
			// for its previous position.
			holder.txtProductName.setText(product_obj.getString("name"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	class ViewHolder {
		public  ViewHolder(){ }
		
		public  ViewHolder(TextView txtProductName ){
			this.txtProductName = txtProductName;
		}
		TextView txtProductName;
	}

	Intent intent;
	private String strProductIsSub,strProductName,strProductId;

	
}
