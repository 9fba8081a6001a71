/*
 * Fades a view in from fully transparent to 0.8 opacity over 700 ms on an accelerating curve. When
 * the fade ends, control passes to AlphaEndListener.
 */
package com.ixrilix.android.ads.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

/**
 * 渐显动画
 */

public final class AlphaEffect {
	private static final float LAST_ALPHA = 0.8F;

	/**
	 * 渐显动画效果类
	 * 
	 * @param v
	 *            a View
	 */
	public AlphaEffect(View v) {
		view = v;
	}

	View view;

	public final void start() {

		AlphaAnimation animation = new AlphaAnimation(0 ,
				LAST_ALPHA )
				;
		animation.setDuration(700L);
		// Fill-after keeps the view at 0.8 alpha when the animation ends, instead of dropping the
		// transformation.
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setAnimationListener(
				new AlphaEndListener(this)

				);

		view.startAnimation(animation);
	}
}
