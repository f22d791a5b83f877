/*
 * Shows the stored push notifications by inflating the notification layout and handing its list to
 * NotificationActivityNew's shared loader.
 */
package com.torletec.nathfresh.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torletec.nathfresh1.NotificationActivityNew;
import com.torletec.nathfresh1.R;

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
		// The loader fills the ListView directly, so the fragment keeps no adapter or data of its
		// own.
		NotificationActivityNew.loadGeneralList(container.getContext(), (ListView) rootView.findViewById(R.id.list_main));
		return rootView;
	}
}
