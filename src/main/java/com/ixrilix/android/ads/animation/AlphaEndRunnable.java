/*
 * Plays a 300 ms decelerating fade on the effect's view and gives its end to an
 * AlphaRestartListener built from this runnable.
 */
package com.ixrilix.android.ads.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

/**
 * Second stage of the fade-in: from 0.8 to full opacity.
 */
final class AlphaEndRunnable implements Runnable {
	final AlphaEffect effect;

	AlphaEndRunnable(AlphaEffect effect) {
		this.effect = effect;
	}

	@Override
	public final void run() {
		AlphaAnimation animation = new AlphaAnimation(0.8F, 1.0F);
		animation.setDuration(300L);
		// Keeps the view at full opacity once the fade ends, until its animation is cleared.
		animation.setFillAfter(true);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setAnimationListener(new AlphaRestartListener(this));
		effect.view.startAnimation(animation);
	}
}
