/*
 * Tracks four reasons to pause banner refresh (landing page, expand, resize and video playback),
 * each in its own flag on the loader. A pause call sets its flag, and the matching resume call
 * clears it and asks the loader to resume refreshing. The flags are independent, so the visibility
 * listener's refresh stays blocked until every one of them is cleared.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.util.AdLog;
import com.ixrilix.android.ads.listener.AdLifecycleListener;

final class BannerLandingListener implements AdLifecycleListener {
	final BannerAdLoader owner;
	
	BannerLandingListener(BannerAdLoader loader) {
		this.owner = loader;
	}
	
	@Override
	public final void onLandingPagePause() {
		AdLog.debug("bannerLandingPageParse");
		owner.landingPagePaused = true;
	}

	@Override
	public final void onLandingPageResume() {
		AdLog.debug("bannerLandingPageResume");
		owner.landingPagePaused = false;
		// Resume runs after the flag is cleared, but if expandPaused is still true the visibility
		// listener's refresh check still fails.
		owner.resumeRefresh();
	}

	@Override
	public final void onExpandPause() {
		AdLog.debug("bannerExpandParse");
		owner.expandPaused = true;
	}

	@Override
	public final void onExpandResume() {
		AdLog.debug("bannerExpandResume");
		owner.expandPaused = false;
		owner.resumeRefresh();
	}

	@Override
	public final void onResizePause() {
		AdLog.debug("bannerResizeParse");
		owner.resizePaused = true;
	}

	@Override
	public final void onResizeResume() {
		AdLog.debug("bannerResizeResume");
		owner.resizePaused = false;
		owner.resumeRefresh();
	}

	@Override
	public final void onPlayVideoPause() {
		AdLog.debug("bannerPlayVideoParse");
		owner.playVideoPaused = true;
	}

	@Override
	public final void onPlayVideoResume() {
		AdLog.debug("bannerPlayVideoResume");
		owner.playVideoPaused = false;
		owner.resumeRefresh();
	}
	
	
}
