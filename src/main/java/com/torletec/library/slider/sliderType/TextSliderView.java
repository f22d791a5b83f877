/*
 * Builds a slide as a frame holding an image that fills it, with the description in a
 * white-on-translucent-black label at the bottom left.
 */
package com.torletec.library.slider.sliderType;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A slide showing its image with the description over its lower edge.
 */
public class TextSliderView extends BaseSliderView {
	private TextView descriptionView;

	public TextSliderView(Context context) {
		super(context);
	}

	@Override
	protected View createView() {
		FrameLayout frame = new FrameLayout(context);
		ImageView image = new ImageView(context);
		frame.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		bindImage(image);
		// The label is created only here, so descriptionView stays null until createView has run.
		descriptionView = new TextView(context);
		descriptionView.setText(getDescription());
		descriptionView.setTextColor(Color.WHITE);
		descriptionView.setBackgroundColor(0x77000000);
		descriptionView.setPadding(12, 4, 12, 4);
		frame.addView(descriptionView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
		return frame;
	}

	@Override
	public View getDescriptionView() {
		// Calling getView first forces createView to run once, so the description view returned is
		// never the null from before the slide was built.
		getView();
		return descriptionView;
	}
}
