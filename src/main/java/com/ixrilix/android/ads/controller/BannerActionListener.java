/*
 * Relays banner data events to the banner loader as numeric report events: each notify method
 * passes one fixed code to BannerAdLoader.reportEvent and does nothing else. The loader is fixed
 * at construction and every call goes straight to it, so these methods keep no state and can be
 * called in any order or repeatedly, each call producing one report.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.listener.AdDataListener;

final class BannerActionListener implements AdDataListener {
	final BannerAdLoader owner;
	
	BannerActionListener(BannerAdLoader listener) {
		this.owner = listener;
	}

	@Override
	public final void notifyBannerLoad() {
		owner.reportEvent(33);
	}
	
	@Override
	public final void notifyBannerFail() {
		owner.reportEvent(34);
	}
	
	@Override
	public final void notifyBannerShow() {
		owner.reportEvent(35);
	}
	
	@Override
	public final void notifyBannerHide() {
		owner.reportEvent(36);
	}
	
	@Override
	public final void notifyBannerResize() {
		owner.reportEvent(37);
	}
	
	@Override
	public final void notifyBannerExpand() {
		owner.reportEvent(38);
	}
	
	@Override
	public final void notifyBannerCollapse() {
		owner.reportEvent(39);
	}
	
	@Override
	public final void notifyBannerLanding() {
		owner.reportEvent(42);
	}

	@Override
	public final void notifyBannerClose() {
		owner.reportEvent(40);
	}
	
	@Override
	public final void notifyBannerPause() {
		owner.reportEvent(41);
	}

	@Override
	public final void notifyBannerPlay() {
		owner.reportEvent(97);
	}

	@Override
	public final void notifyBannerStop() {
		owner.reportEvent(98);
	}

	@Override
	public final void notifyBannerError() {
		owner.reportEvent(99);
	}

	@Override
	public final void notifyBannerDone() {
		owner.reportEvent(100);
	}
	
}
