/*
 * Handles location messages for the banner: what 0 starts the container's location service, and
 * what 2 sends the container a lat/lng/dst string built from the ad info, plus its mpp value.
 * Other codes go straight to the base Handler.
 */
package com.ixrilix.android.ads.controller;

import android.os.Handler;
import android.os.Message;

// -----------------------------------------------------
// Banner 启动位置收集服务
// -----------------------------------------------------
final class BannerLocationHandler extends Handler {
	final BannerAdLoader owner;
	
	BannerLocationHandler(BannerAdLoader loader) {
		this.owner = loader;
	}
	
	@Override
	public final void handleMessage(Message message) {
		
		if (message.what == 0) {
			owner.container.startLocationService();
		} else if (message.what == 2) {
			// A missing ad info returns here, before super.handleMessage is called.
			if (owner.adInfo == null)
				return;
			String lbs = "lat=" + owner.adInfo.getLatitude() + "&lng="
					+ owner.adInfo.getLongitude() + "&dst=" + owner.adInfo.getDistance();

			owner.container.setLocation(lbs, owner.adInfo.getMpp());
		}

		super.handleMessage(message);
	}
}
