/*
 * Builds the home screen: inflates the layout, loads two asset fonts, starts the image flipper and
 * wires four image buttons. Each button click opens CategoryActivity or Product with a
 * "product_type" extra telling that screen what to list ("0", "search", "recommended" or
 * "featured") and then finishes the hosting activity, so going back does not return to it.
 */
package com.torletec.nathfresh.fragments;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh1.CategoryActivity;
import com.torletec.nathfresh1.Product;
import com.torletec.nathfresh1.R;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements View.OnClickListener {

	private RadioButton rb_all, rb_saturday_lunch, rb_saturday_dinner,
			rb_sunday_lunch, rb_sunday_dinner, rb_friday_dinner;
	private RadioGroup gr_result;
	private ImageView imageOrderNow, imageNewarrival, imageSearch, imageTrend,
			imageHotsale, imageAllstores;
	private Button btnWeekEndSpecial, btnLunch, btnDinner;
	private TextView txt_free_delivery, txt_free_bottle, txt_no_min_order,
			txtODTitle;
	private DataHelp dh;
	private Cursor cursor_records_all, cget, c_upload;
	private ArrayAdapter<String> arrayAdapter;
	private ArrayList<String> autoArray;
	private Context context;

	private Dialog dialog_order;

	Typeface typeFace;
	Typeface typeFace2;
	/**
	 * Toggle for the flipper: 0 means the next onCreateView starts auto-flipping.
	 */
	int mFlipping = 0;

	// Constructor
	public HomeFragment() {

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_home, container,
				false);

		// The container's context is needed for the asset fonts and the DataHelp database helper.
		context = container.getContext();

		ViewFlipper flipper = (ViewFlipper) rootView.findViewById(R.id.flipper1);

		// Font files are read from the app's assets/fonts folder; a missing file makes
		// createFromAsset fail here.
		typeFace = Typeface.createFromAsset(context.getAssets(),
				"fonts/FrederickatheGreat-Regular.ttf");

		typeFace2 = Typeface.createFromAsset(context.getAssets(),
				"fonts/ChelseaMarket-Regular.ttf");

		// initiate the object of DataHelp
		dh = new DataHelp(context);
		// The first onCreateView on a fragment instance starts flipping; if the same instance
		// inflates its view again the toggle is 1, so the new flipper is stopped instead.
		if (mFlipping == 0) {
			flipper.startFlipping();
			mFlipping = 1;
		} else {
			flipper.stopFlipping();
			mFlipping = 0;
		}
		// Only these four images get listeners; the other views declared above are not looked up
		// here.
		imageOrderNow = (ImageView) rootView.findViewById(R.id.imageOrderNow);
		imageOrderNow.setOnClickListener(this);
		imageAllstores = (ImageView) rootView.findViewById(R.id.imageAllstores);
		imageAllstores.setOnClickListener(this);
		imageNewarrival = (ImageView) rootView.findViewById(R.id.imageNewarrival);
		imageNewarrival.setOnClickListener(this);
		imageSearch = (ImageView) rootView.findViewById(R.id.imageSearch);
		imageSearch.setOnClickListener(this);

		return rootView;
	}

	protected void CategoryDetails() {

	}

	protected void mToast(String string) {
		// Prefixing "" turns a null argument into the text "null" instead of passing null to
		// makeText.
		Toast.makeText(context, "" + string, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		Intent itwo;
		switch (v.getId()) {

		case R.id.imageOrderNow:
			 // "0" is the product_type value sent to CategoryActivity.
			 itwo = new Intent(getActivity(), CategoryActivity.class);
			 itwo.putExtra("product_type", "0");
			startActivity(itwo);
			// Finishing the host activity after each launch removes it from the back stack.
			getActivity().finish();
			break;
		case R.id.imageSearch:
			Intent isearch = new Intent(getActivity(), Product.class);
			// Product receives "search", "recommended" or "featured" depending on which image was
			// tapped.
			isearch.putExtra("product_type", "search");
			startActivity(isearch);
			getActivity().finish();
			break;
		case R.id.imageNewarrival:
			Intent imcurry = new Intent(getActivity(), Product.class);
			imcurry.putExtra("product_type", "recommended");
			startActivity(imcurry);
			getActivity().finish();
			break;
		case R.id.imageAllstores:
			Intent imparata = new Intent(getActivity(), Product.class);
			imparata.putExtra("product_type", "featured");
			startActivity(imparata);
			getActivity().finish();
			break;

		default:
			break;
		}
	}
}
