/*
 * On each refresh tick, reloads the video ad while it is visible, with no pause checks or
 * rescheduling.
 */
package com.ixrilix.android.ads.controller;

final class VideoVisibilityListener implements RefreshListener {
	final VideoAdView owner;
	
	VideoVisibilityListener(VideoAdView adView) {
		this.owner = adView;
	}
	
	@Override
	public final void onRefresh() {
		// 广告可见
		if (owner.visible) {
			owner.refreshAd();
		}
	}
}
