/*
 * Bridges the end of ScaleEffect's growth to the next step by posting a ScaleEndRunnable on the
 * scaled view.
 */
package com.ixrilix.android.ads.animation;

import android.view.animation.Animation;

/**
 * 放大动画结束监听类
 * 
 * 
 */
final class ScaleEndListener implements Animation.AnimationListener {

	final ScaleEffect effect;

	ScaleEndListener(ScaleEffect scaleEffect) {
		effect = scaleEffect;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Posting defers the next step until this callback has returned, instead of starting it
		// inside the callback.
		effect.view.post(new ScaleEndRunnable(effect));
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
