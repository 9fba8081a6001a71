/*
 * Waits for the end of an animation tied to a ScaleEndRunnable, then posts a ScaleRestartRunnable
 * for the same ScaleEffect on its view.
 */
package com.ixrilix.android.ads.animation;

import android.view.animation.Animation;

/**
 * 第二段缩放动画结束监听类
 * 
 * 
 */
final class ScaleRestartListener implements Animation.AnimationListener {

	ScaleRestartListener(ScaleEndRunnable scaleEndRunnable) {
		runnable = scaleEndRunnable;
	}

	final ScaleEndRunnable runnable;

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Reaches the view through the runnable's effect, so every step acts on the view the
		// ScaleEffect was built with.
		runnable.effect.view.post(new ScaleRestartRunnable(runnable.effect));
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
