package com.ixrilix.android.ads.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Second stage of the zoom-in: from 1.4x back to the view's size about its centre.
 */
final class ScaleEndRunnable implements Runnable {
	final ScaleEffect effect;

	ScaleEndRunnable(ScaleEffect effect) {
		this.effect = effect;
	}

	@Override
	public final void run() {
		ScaleAnimation animation = new ScaleAnimation(1.4F, 1.0F, 1.4F, 1.0F, 1, 0.5F, 1, 0.5F);
		animation.setDuration(300L);
		animation.setFillAfter(true);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setAnimationListener(new ScaleRestartListener(this));
		effect.view.startAnimation(animation);
	}
}
