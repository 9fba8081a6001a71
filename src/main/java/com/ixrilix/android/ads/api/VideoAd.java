/*
 * Public handle for a video ad that wraps a VideoAdView loader. show starts loading, pause calls
 * showAd and destroy calls onStop. Loader events reach an optional VideoAdListener through
 * VideoAdForwarder.
 */
package com.ixrilix.android.ads.api;

import android.content.Context;

import com.ixrilix.android.ads.controller.VideoAdView;

/**
 * 插入式广告主类
 * 
 * 
 */
public final class VideoAd {

	/**
	 * 构造VideoAd对象
	 * 
	 * @param hostActivity
	 *            上一层Activity
	 * @param sdkAdSlot
	 *            广告位ID
	 */
	public VideoAd(Context hostActivity, String sdkAdSlot) {
		adLoader = new VideoAdView(hostActivity, sdkAdSlot);
		adLoader.setAdListener(new VideoAdForwarder(this));
	}

	private VideoAdView adLoader;

	/**
	 * 立即展现插入式广告
	 */
	public void show() {
		adLoader.loadAd();
	}

	public void setListener(VideoAdListener adListener) {
		listener = adListener;

	}

	/**
	 * Package-private so the forwarder can read it on each event; null until setListener is
	 * called.
	 */
	VideoAdListener listener;

	public void destroy() {
		adLoader.onStop();
	}

	public void pause() {
		adLoader.showAd();
	}
}
