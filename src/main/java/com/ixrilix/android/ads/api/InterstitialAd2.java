/*
 * Public handle for an interstitial ad that wraps an InterstitialAdView loader. show starts
 * loading, pause calls the loader's showAd and destroy calls onStop. Loader events reach an
 * optional InterstitialAdListener2 through InterstitialAdForwarder.
 */
package com.ixrilix.android.ads.api;

import android.content.Context;

import com.ixrilix.android.ads.controller.InterstitialAdView;

/**
 * 间隙广告主类
 * 
 * 
 */
public final class InterstitialAd2 {

	/**
	 * 构造InterstitialAd2对象
	 * 
	 * @param hostActivity
	 *            上一层Activity
	 * @param sdkAdSlot
	 *            广告位ID
	 */
	public InterstitialAd2(Context hostActivity, String sdkAdSlot) {
		adLoader = new InterstitialAdView(hostActivity, sdkAdSlot);
		adLoader.setAdListener(new InterstitialAdForwarder(this));
	}

	private InterstitialAdView adLoader;

	/**
	 * 立即展现间隙广告
	 */
	public void show() {
		adLoader.loadAd();
	}

	public void setListener(InterstitialAdListener2 adListener) {
		listener = adListener;

	}

	/**
	 * Package-private so the forwarder can read it on each event; null until setListener is
	 * called.
	 */
	InterstitialAdListener2 listener;

	public void destroy() {
		adLoader.onStop();
	}

	public void pause() {
		adLoader.showAd();
	}
}
