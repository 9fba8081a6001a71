package com.ixrilix.android.ads.controller;

import android.os.Handler;
import android.os.Looper;

/**
 * One-shot refresh timer on the main thread: each start() schedules one tick to the listener.
 */
final class RefreshTimer implements Runnable {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private RefreshListener listener;
	/** Seconds to the next tick; a banner's first interval. */
	private int seconds = 20;

	void setListener(RefreshListener listener) {
		this.listener = listener;
	}

	void start() {
		handler.removeCallbacks(this);
		handler.postDelayed(this, seconds * 1000L);
	}

	void start(int seconds) {
		this.seconds = seconds;
		start();
	}

	void stop() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		if (listener != null) {
			listener.onRefresh();
		}
	}
}
