/*
 * Rotates a list of slides inside a frame, one slide view at a time. addSlider and the cycle
 * runnable both go through showSlide, which swaps the shown view, runs the optional description
 * animation and redraws the row of dots. Rotation starts only once setDuration posts the runnable,
 * which then reposts itself until the view leaves the window.
 */
package com.torletec.library.slider;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torletec.library.slider.animations.DescriptionAnimation;
import com.torletec.library.slider.sliderType.BaseSliderView;

import java.util.ArrayList;

/**
 * Shows its slides one at a time and moves to the next every setDuration milliseconds, with dots
 * telling which slide shows.
 */
public class SliderLayout extends FrameLayout {

	public enum PresetIndicators {
		Center_Bottom
	}

	private final ArrayList<BaseSliderView> sliders = new ArrayList<BaseSliderView>();
	private final Handler handler = new Handler();
	private TextView indicator;
	private DescriptionAnimation animation;
	private long duration = 4000;
	private int current = -1;
	private View shown;

	private final Runnable cycle = new Runnable() {
		@Override
		public void run() {
			// The modulo in showSlide wraps this: with 3 slides, current 2 moves to 3 % 3 = 0.
			showSlide(current + 1);
			handler.postDelayed(this, duration);
		}
	};

	public SliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addSlider(BaseSliderView slider) {
		sliders.add(slider);
		// The first slide added is shown at once; later adds keep the current slide and only
		// lengthen the dot row.
		showSlide(current < 0 ? 0 : current);
	}

	/**
	 * "Default" swaps slides in place, which is the only way this slider moves.
	 */
	public void setPresetTransformer(String transformer) {
	}

	public void setPresetIndicator(PresetIndicators preset) {
		if (indicator == null) {
			indicator = new TextView(getContext());
			indicator.setTextColor(Color.WHITE);
			addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		}
		showSlide(current);
	}

	public void setCustomAnimation(DescriptionAnimation animation) {
		this.animation = animation;
	}

	public void setDuration(long duration) {
		this.duration = duration;
		handler.removeCallbacks(cycle);
		// Removing first leaves a single pending cycle, so calling this twice does not make slides
		// change twice as often.
		handler.postDelayed(cycle, duration);
	}

	private void showSlide(int position) {
		if (sliders.isEmpty())
			return;
		current = position % sliders.size();
		BaseSliderView slider = sliders.get(current);
		// Views are swapped and the animation fires only when the slide changes, so showing the
		// current slide again only redraws the dots.
		if (shown != slider.getView()) {
			removeView(shown);
			shown = slider.getView();
			// Index 0 places the slide beneath the indicator, so the dots stay drawn on top.
			addView(shown, 0);
			if (animation != null)
				animation.onSlideShown(slider);
		}
		if (indicator != null) {
			StringBuilder dots = new StringBuilder();
			for (int i = 0; i < sliders.size(); i++)
				dots.append(i == current ? "\u25CF " : "\u25CB ");
			indicator.setText(dots.toString().trim());
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the cycle from reposting itself, so showSlide no longer runs for a view that has
		// left the window.
		handler.removeCallbacks(cycle);
		super.onDetachedFromWindow();
	}
}
