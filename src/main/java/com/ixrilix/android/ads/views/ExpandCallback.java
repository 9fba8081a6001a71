package com.ixrilix.android.ads.views;

/**
 * Back or close on an expanded ad: closes it as the page's close command would.
 */
final class ExpandCallback implements Runnable {
	private final AdViewHandler handler;

	ExpandCallback(AdViewHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.sendEmptyMessage(1001);
	}
}
