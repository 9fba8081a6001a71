package com.ixrilix.android.ads.views;

import java.util.TimerTask;

/**
 * Asks a GifImageView, on its own thread, to draw its next frame.
 */
final class FrameTimerTask extends TimerTask {
	private final GifImageView view;

	FrameTimerTask(GifImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.handler.sendEmptyMessage(1);
	}
}
