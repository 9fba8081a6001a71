package com.ixrilix.android.ads.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the first half of the flip ends, posts the second half around the same pivot.
 */
final class FlipAnimationListener implements Animation.AnimationListener {
	private final View view;
	private final float centerX;
	private final float centerY;

	FlipAnimationListener(View view, float centerX, float centerY) {
		this.view = view;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.post(new FlipInRunnable(this, centerX, centerY, view));
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
