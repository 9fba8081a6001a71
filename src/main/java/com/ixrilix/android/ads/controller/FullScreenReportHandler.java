/*
 * Maps full-screen load, failure, close and click reports to fixed event codes. Each method makes
 * one reportEvent call on the loader and keeps no state.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.listener.FullScreenReportListener;

final class FullScreenReportHandler implements FullScreenReportListener {
	final FullScreenAdLoader owner;
	
	FullScreenReportHandler(FullScreenAdLoader loader) {
		this.owner = loader;
	}
	
	@Override
	public final void reportLoaded() {
		owner.reportEvent(216);
	}

	@Override
	public final void reportFailed() {
		owner.reportEvent(214);
	}

	@Override
	public final void reportClosed() {
		owner.reportEvent(211);
	}

	@Override
	public final void reportClick() {
		owner.reportEvent(212);
	}

}
