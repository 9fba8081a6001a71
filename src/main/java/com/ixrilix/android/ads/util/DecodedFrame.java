package com.ixrilix.android.ads.util;

import android.graphics.Bitmap;

/**
 * One frame of an animation: its image, where it sits in the animation and how long it shows.
 */
public final class DecodedFrame {
	private final Bitmap bitmap;
	private final int x;
	private final int y;
	private final int delay;

	DecodedFrame(Bitmap bitmap, int x, int y, int delay) {
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
		this.delay = delay;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/** Milliseconds the frame shows. */
	public int getDelay() {
		return delay;
	}
}
