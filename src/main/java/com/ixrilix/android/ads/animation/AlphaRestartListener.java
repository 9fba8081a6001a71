/*
 * Waits for the end of an animation tied to an AlphaEndRunnable, then posts an
 * AlphaRestartRunnable for the same AlphaEffect on its view.
 */
package com.ixrilix.android.ads.animation;

import android.view.animation.Animation;

/**
 * 第二段渐变动画结束监听类
 * 
 * 
 */
final class AlphaRestartListener implements Animation.AnimationListener {

	AlphaRestartListener(AlphaEndRunnable AlphaEndRunnable) {
		runnable = AlphaEndRunnable;
	}

	final AlphaEndRunnable runnable;

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Reaches the view through the runnable's effect, so every step acts on the view the
		// AlphaEffect was built with.
		runnable.effect.view.post(
				new AlphaRestartRunnable(runnable.effect)

				);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
