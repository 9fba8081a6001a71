/*
 * Called when the dialog reports its ad ready, and turns that into the ad listener's onDisplay
 * when a listener is set.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.listener.SerializableSingleListener;

//加载完毕回调
final class InterstitialLoadListener implements SerializableSingleListener {
	final InterstitialAdView owner;

	InterstitialLoadListener(InterstitialAdView view) {
		this.owner = view;
	}

	@Override
	public final void onAdReady() {
		if (owner.adListener != null) {
			owner.adListener.onDisplay();
		}
	}

}
