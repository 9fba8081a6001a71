package com.ixrilix.android.ads.animation;

/**
 * Ends the zoom-in, leaving the view as it was before it.
 */
final class ScaleRestartRunnable implements Runnable {
	private final ScaleEffect effect;

	ScaleRestartRunnable(ScaleEffect effect) {
		this.effect = effect;
	}

	@Override
	public final void run() {
		effect.view.clearAnimation();
	}
}
