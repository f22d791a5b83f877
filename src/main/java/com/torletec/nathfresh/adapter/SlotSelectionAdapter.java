/*
 * Lists time slots from a JSON array whose static field each new instance replaces for all
 * instances. Each row is inflated fresh and shows "Time slot " plus the "slot" value, a " Date: "
 * line built by DTU.getddmmyyDate from "date", and a status view made visible when "is_active" is
 * exactly "N". getItem hands back the slot's JSONObject, and getItemId reports 0 for every row.
 */
package com.torletec.nathfresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletec.nathfresh.util.DTU;
import com.torletec.nathfresh1.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlotSelectionAdapter extends ArrayAdapter {
	String TAG = "SlotSelectionAdapter";
	Context context;
	public static JSONArray slot_adapter_array;

	public SlotSelectionAdapter(Context context ,JSONArray slot) {
		super(context, R.layout.row_list_item_slot_selection);
		this.context = context;
		slot_adapter_array  = slot;
	}
	
	@Override
	public int getCount() {
		return slot_adapter_array.length();
	}
	
	@Override
	public Object getItem(int position) {
		// Starts as an empty object so an out-of-range position or a non-object entry returns an
		// empty JSONObject instead of null.
		JSONObject object = new JSONObject();
		try {
			object = slot_adapter_array.getJSONObject(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		// Every position reports the same id 0, so callers cannot tell rows apart by id.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.row_list_item_slot_selection, parent, false);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
			holder.txtSlot.setText("Time slot " +slot_adapter_array.getJSONObject(position).getString("slot"));
			// The date has its own try, so a missing "date" or a failure inside DTU.getddmmyyDate
			// still leaves the slot text set and lets the active check run.
			try {
				String date = slot_adapter_array.getJSONObject(position).getString("date");
				holder.txtDate.setText(" Date: "+ DTU.getddmmyyDate(date));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only "N" shows the status view, e.g. "N" makes it visible while "Y" or "n" leave the
			// layout's default; a missing key throws and the outer catch skips the check.
			if(slot_adapter_array.getJSONObject(position).getString("is_active").equals("N")) {
				holder.txtStatus.setVisibility(View.VISIBLE);
			} 

		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}
	class ViewHolder {
		public  ViewHolder(){ }
		

		public  ViewHolder(TextView txtDate , TextView txtSlot  , TextView txtStatus){
			this.txtDate = txtDate;
			this.txtSlot = txtSlot;
			this.txtStatus = txtStatus;
		}
		/**
		 * Looks up all four views by id in the freshly inflated row; getView writes to the three
		 * TextViews.
		 */
		public  ViewHolder(View convertView){
			 txtDate =  (TextView) convertView.findViewById(R.id.row_list_item_slot_selection_date);
			 txtSlot =  (TextView) convertView.findViewById(R.id.row_list_item_slot_selection_slot);
			 txtStatus =  (TextView) convertView.findViewById(R.id.row_list_item_slot_selection_slot_status);
			 activity_order_detail_chk_same = (ImageView) convertView.findViewById(R.id.activity_order_detail_chk_same);
		}
		
		TextView txtDate;
		TextView txtSlot;
		TextView txtStatus;
		ImageView activity_order_detail_chk_same;

	}
}
