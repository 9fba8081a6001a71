/*
 * Receives actions from the interstitial dialog (close, click, mailto, SMS, tel, browser, calendar
 * event, store picture and play video) and reports each as a fixed event code through the view's
 * reportEvent. Each method makes exactly one call and keeps no state, so repeated actions produce
 * repeated reports.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.listener.AdInfoListener;

// 监听dialog控件动作变化
final class InterstitialActionListener implements AdInfoListener {
	final InterstitialAdView owner;
	
	InterstitialActionListener(InterstitialAdView view) {
		this.owner = view;
	}
	
	@Override
	public final void notifyClose() {
		owner.reportEvent(65);
	}

	@Override
	public final void notifyClick() {
		owner.reportEvent(66);
	}
	
	@Override
	public final void notifyMailto() {
		owner.reportEvent(67);
	}

	@Override
	public final void notifySms() {
		owner.reportEvent(68);
	}
	
	@Override
	public final void notifyTel() {
		owner.reportEvent(69);
	}
	
	@Override
	public final void notifyBrowser() {
		owner.reportEvent(70);
	}
	
	@Override
	public final void notifyCalendarEvent() {
		owner.reportEvent(71);
	}

	@Override
	public final void notifyStorePicture() {
		owner.reportEvent(72);
	}
	
	
	@Override
	public final void notifyPlayVideo() {
		owner.reportEvent(73);
	}

}
