/*
 * Adapts the loader's ActionListener callbacks to the public BannerAdListener, passing the owning
 * BannerAdView to each one.
 */
package com.ixrilix.android.ads.api;

import com.ixrilix.android.ads.listener.ActionListener;

/**
 * 匿名ActionListener
 * 
 * 
 */
final class BannerAdForwarder implements ActionListener {

	BannerAdForwarder(BannerAdView outer) {
		adView = outer;
	}

	final BannerAdView adView;

	@Override
	public final void onReceive() {
		// Reads the listener field on each event, so a listener set after construction still gets
		// later events; with no listener set, events are dropped.
		if (adView.listener != null) {
			adView.listener.onReceiveAd(adView);
		}
	}

	@Override
	public final void onFailedToReceive() {
		if (adView.listener != null) {
			adView.listener.onFailedToReceiveAd(adView);
		}
	}

	@Override
	public final void onClick() {
		if (adView.listener != null) {
			adView.listener.onClickBanner(adView);
		}
	}

}
