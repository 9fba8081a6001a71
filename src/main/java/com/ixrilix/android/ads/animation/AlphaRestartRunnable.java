package com.ixrilix.android.ads.animation;

/**
 * Ends the fade-in, leaving the view as it was before it.
 */
final class AlphaRestartRunnable implements Runnable {
	private final AlphaEffect effect;

	AlphaRestartRunnable(AlphaEffect effect) {
		this.effect = effect;
	}

	@Override
	public final void run() {
		effect.view.clearAnimation();
	}
}
