/*
 * Bridges the end of AlphaEffect's fade to the next step by posting an AlphaEndRunnable on the
 * faded view.
 */
package com.ixrilix.android.ads.animation;

import android.view.animation.Animation;

/**
 * 渐显动画结束监听类
 * 
 * 
 */
final class AlphaEndListener implements Animation.AnimationListener {

	final AlphaEffect effect;

	AlphaEndListener(AlphaEffect Alpha) {
		effect = Alpha;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Posting defers the next step until this animation callback has returned, instead of
		// starting it inside the callback.
		effect.view.post(
				new AlphaEndRunnable(effect)

				);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
