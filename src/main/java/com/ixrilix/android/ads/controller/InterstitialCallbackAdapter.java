/*
 * Implements the ad event callback interface while holding the interstitial view passed at
 * construction.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.AdEventCallback;

final class InterstitialCallbackAdapter implements AdEventCallback {
	final InterstitialAdView owner;
	
	InterstitialCallbackAdapter(InterstitialAdView view) {
		this.owner = view;
	}
}
