/*
 * Binds a JSON array of notification objects to list rows, filling each row's title, message and
 * date views from the object's "title", "message" and "message_date" keys. The array sits in a
 * static field, so constructing any instance replaces the array that getCount, getItem and getView
 * of every instance read.
 */
package com.torletec.nathfresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torletec.nathfresh1.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationAdapter extends ArrayAdapter {
	String TAG = "NotificationAdapter";
	Context context;
	/**
	 * Shared across instances, so the last constructor call decides what every NotificationAdapter
	 * shows.
	 */
	public static JSONArray notification_adapter_array;

	public NotificationAdapter(Context context ,JSONArray notification) {
		// No list is passed to ArrayAdapter; count and items come from the JSON array through the
		// overrides below.
		super(context, R.layout.list_text_color);
		this.context = context;
		notification_adapter_array  = notification;
	}
	
	@Override
	public int getCount() {
		return notification_adapter_array.length();
	}
	LayoutInflater mInflater;

	/** The row's message, which a tap on the row copies. */
	@Override
	public Object getItem(int position) {
		return notification_adapter_array.optJSONObject(position).optString("message");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = new ViewHolder();
			// The incoming convertView is ignored, so each call inflates and binds a new row view.
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.list_text_color, parent, false);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.list_text_color_txt_title);
			holder.txtMessage = (TextView) convertView.findViewById(R.id.list_orders);
			holder.txtDate = (TextView) convertView.findViewById(R.id.list_text_color_txt_date);
			convertView.setTag(new ViewHolder(holder.txtTitle , holder.txtMessage , holder.txtDate));
			// getString throws JSONException when a key is missing; the catch below leaves the
			// views set before the failure filled and the rest at the layout's defaults.
			JSONObject notification_obj = notification_adapter_array.getJSONObject(position);
			holder.txtTitle.setText(notification_obj.getString("title"));
			holder.txtMessage.setText(notification_obj.getString("message"));
			holder.txtDate.setText(notification_obj.getString("message_date"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	
	class ViewHolder {
		public  ViewHolder(){}
		
		public  ViewHolder(TextView txtTitle , TextView txtMessage , TextView txtDate){
			this.txtTitle = txtTitle;
			this.txtMessage = txtMessage;
			this.txtDate = txtDate;
		}
		
		TextView txtTitle;
		TextView txtMessage;
		TextView txtDate;
	}
}
