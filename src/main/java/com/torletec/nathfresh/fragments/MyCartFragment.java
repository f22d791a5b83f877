/*
 * Inflates the cart layout and shows a loading label, then starts CartView and finishes the host
 * activity, so the cart screen takes over at once.
 */
package com.torletec.nathfresh.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletec.nathfresh1.CartView;
import com.torletec.nathfresh1.R;

public class MyCartFragment extends Fragment
{

	private Context context;
	private TextView txt_label;
	
	private TextView txt_message;
	public MyCartFragment()
	{

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_my_cart, container, false);
		context=container.getContext();
		txt_label=(TextView)rootView.findViewById(R.id.txt_label);
		txt_label.setText("Loading..............");
		// hand over to the cart screen and close this one
		Intent itwo = new Intent(getActivity(), CartView.class);
		startActivity(itwo);
		// Finishing the host removes it from the back stack, so Back from CartView does not come
		// back here.
		getActivity().finish();
		
		return rootView;
	}

}
