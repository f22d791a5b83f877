package com.torletec.library.slider.sliderType;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.torletec.nathfresh.model.ImageLoader;

/**
 * One slide: an image from a URL with a description, and a bundle of extras for the caller.
 */
public abstract class BaseSliderView {

	public enum ScaleType {
		Fit
	}

	protected Context context;
	private String url, description;
	private Bundle bundle;
	private View view;

	protected BaseSliderView(Context context) {
		this.context = context;
	}

	public BaseSliderView description(String description) {
		this.description = description;
		return this;
	}

	public BaseSliderView image(String url) {
		this.url = url;
		return this;
	}

	/**
	 * Fit stretches the image over the whole slide, the only scale the slides use.
	 */
	public BaseSliderView setScaleType(ScaleType type) {
		return this;
	}

	public BaseSliderView bundle(Bundle bundle) {
		this.bundle = bundle;
		return this;
	}

	public Bundle getBundle() {
		return bundle;
	}

	public String getDescription() {
		return description;
	}

	public View getView() {
		if (view == null)
			view = createView();
		return view;
	}

	/**
	 * The view that holds the description, animated when the slide shows.
	 */
	public abstract View getDescriptionView();

	protected abstract View createView();

	protected void bindImage(ImageView image) {
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		new ImageLoader(context).DisplayImage(url, image);
	}
}
