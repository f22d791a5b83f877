/*
 * Inflates the product review layout and keeps its context and label view in fields; it sets no
 * text and adds no listeners, so the screen shows only what the layout defines.
 */
package com.torletec.nathfresh.fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torletec.nathfresh1.R;

public class MyProductReviewFragment extends Fragment {
	 private Context context;
	 private TextView txt_label;
	 private TextView txt_message;
	public MyProductReviewFragment(){
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_my_product_review, container, false);
		context=container.getContext();
		txt_label=(TextView)rootView.findViewById(R.id.txt_label);
		
		return rootView;
	}

}
