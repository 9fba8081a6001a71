/*
 * On each refresh tick, reloads the interstitial while it is visible, with no pause checks or
 * rescheduling.
 */
package com.ixrilix.android.ads.controller;

final class InterstitialVisibilityListener implements RefreshListener {
	final InterstitialAdView owner;
	
	InterstitialVisibilityListener(InterstitialAdView view) {
		this.owner = view;
	}
	
	@Override
	public final void onRefresh() {
		// 广告可见
		if (owner.visible) {
			owner.refreshAd();
		}
	}

}
