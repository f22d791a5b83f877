package com.torletec.nathfresh.fragments;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torletec.nathfresh.adapter.NotificationAdapter;
import com.torletec.nathfresh.model.DataHelp;

import com.torletec.nathfresh1.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Drawer "Notifications": the stored push messages, newest first, as NotificationActivityNew
 * lists them.
 */
public class NotificationFragment extends Fragment {

	public NotificationFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_notification, container, false);
		Context context = container.getContext();
		ListView list = (ListView) rootView.findViewById(R.id.list_main);
		try {
			JSONArray array_notification_list = new JSONArray();
			Cursor c = new DataHelp(context).getNewMessageNew();
			while (c.moveToNext()) {
				JSONObject jobj = new JSONObject();
				jobj.put("message_id", c.getString(c.getColumnIndex("message_id")));
				jobj.put("title", c.getString(c.getColumnIndex("title")));
				jobj.put("message", c.getString(c.getColumnIndex("message")));
				jobj.put("message_date", c.getString(c.getColumnIndex("created_time")));
				array_notification_list.put(jobj);
			}
			c.close();
			list.setAdapter(new NotificationAdapter(context, array_notification_list));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootView;
	}
}
