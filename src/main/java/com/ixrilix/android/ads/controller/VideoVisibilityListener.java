package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.location.LocationUpdateListener;

final class VideoVisibilityListener implements LocationUpdateListener {
	final VideoAdView owner;
	
	VideoVisibilityListener(VideoAdView adView) {
		this.owner = adView;
	}
	
	@Override
	public final void onLocationUpdate() {
		// 广告可见
		if (owner.visible) {
			// Refreshes only while visible. Ticks while hidden are ignored.
			owner.refreshAd();
		}
	}
}
