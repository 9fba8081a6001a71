/*
 * Implements the ad event callback interface while holding the banner loader passed at
 * construction.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.AdEventCallback;

final class BannerCallbackAdapter implements AdEventCallback {
	final BannerAdLoader owner;
	
	BannerCallbackAdapter(BannerAdLoader loader) {
		this.owner = loader;
	}
}
