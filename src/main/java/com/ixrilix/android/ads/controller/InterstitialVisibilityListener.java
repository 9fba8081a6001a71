package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.location.LocationUpdateListener;

final class InterstitialVisibilityListener implements LocationUpdateListener {
	final InterstitialAdView owner;
	
	InterstitialVisibilityListener(InterstitialAdView view) {
		this.owner = view;
	}
	
	@Override
	public final void onLocationUpdate() {
		// 广告可见
		if (owner.visible) {
			// Timer ticks refresh only while the ad is visible. Ticks while hidden are ignored.
			owner.refreshAd();
		}
	}

}
