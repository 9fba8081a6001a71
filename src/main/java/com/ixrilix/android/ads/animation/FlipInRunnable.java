/*
 * Runs the second half of the flip. It turns the view from -90 to 0 degrees around the given
 * center in DEFAULT_DURATION_HALF, and decelerates so the turn eases to rest.
 */
package com.ixrilix.android.ads.animation;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 翻转动画的后半段：从-90度转回0度
 * 
 * 
 */
final class FlipInRunnable implements Runnable {

	FlipInRunnable(FlipAnimationListener enclosingFlipAnimatonListener,
			float x, float y, View view) {
		listener = enclosingFlipAnimatonListener;
		centerX = x;
		centerY = y;
		this.view = view;
	}

	final FlipAnimationListener listener;
	private final float centerX;
	private final float centerY;
	private final View view;

	@Override
	public final void run() {
		// The final argument is false here, while the first half passes true.
		Rotate3DAnimation rotation = new Rotate3DAnimation(-90, 0, centerX, centerY, false);
		rotation.setDuration(RandomAnimationHelper.DEFAULT_DURATION_HALF);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());

		view.startAnimation(rotation);
	}
}
