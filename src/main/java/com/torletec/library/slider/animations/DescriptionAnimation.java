package com.torletec.library.slider.animations;

import android.view.animation.AlphaAnimation;

import com.torletec.library.slider.sliderType.BaseSliderView;

/**
 * Fades a slide's description in as the slide shows.
 */
public class DescriptionAnimation {

	public void onSlideShown(BaseSliderView slider) {
		AlphaAnimation fade = new AlphaAnimation(0f, 1f);
		fade.setDuration(400);
		slider.getDescriptionView().startAnimation(fade);
	}
}
