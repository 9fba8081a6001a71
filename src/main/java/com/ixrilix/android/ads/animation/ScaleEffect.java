/*
 * Grows a view about its center from nothing to 1.4 times its size over 700 ms on an accelerating
 * curve. It then passes control to ScaleEndListener.
 */
package com.ixrilix.android.ads.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * 广告闪入效果
 * 
 * 
 */
public final class ScaleEffect {
	private static final float LAST_SCALE_FACTOR = 1.4F;

	public ScaleEffect(View v) {
		view = v;
	}

	View view;

	public final void start() {
		// Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 on both axes puts the pivot at the
		// view's center.
		ScaleAnimation animation = new ScaleAnimation(0.0F,
				LAST_SCALE_FACTOR,
				0.0F, LAST_SCALE_FACTOR, 1, 0.5F, 1,
				0.5F)

		;
		animation.setDuration(700L);
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setAnimationListener(
				new ScaleEndListener(this)

				);

		view.startAnimation(animation);
	}
}
