/*
 * Runs on each refresh timer tick for a banner: reloads only while the banner is visible and not
 * paused or stopped, then reschedules.
 */
package com.ixrilix.android.ads.controller;

final class BannerVisibilityListener implements RefreshListener {
	final BannerAdLoader owner;
	
	BannerVisibilityListener(BannerAdLoader loader) {
		this.owner = loader;
	}
	
	@Override
	public final void onRefresh() {
		// 广告可见且未暂停时刷新
		if (owner.visible && !owner.landingPagePaused && !owner.expandPaused && !owner.resizePaused && !owner.playVideoPaused && !owner.refreshStopped) {
			owner.prepareRefresh();
			owner.refreshAd();
			// An interval of -1 leaves the timer unstarted. A value of 30 replaces the interval
			// and restarts the timer with 30, and 0 restarts it with the old interval.
			if (owner.serverRefreshInterval != -1) {
				if (owner.serverRefreshInterval > 0) {
					owner.refreshInterval = owner.serverRefreshInterval;
				}
				if (owner.updateTimer != null) {
					owner.updateTimer.start(owner.refreshInterval);
				}
			}
		}
	}
	
}
