/*
 * Public handle for a full-screen ad. It owns a FullScreenAdLoader and forwards its events to an
 * optional FullScreenAdListener through FullScreenAdForwarder. show, pause and destroy map to the
 * loader's loadAd, showAd and onStop.
 */
package com.ixrilix.android.ads.api;

import android.content.Context;

import com.ixrilix.android.ads.controller.FullScreenAdLoader;

/**
 * 全屏广告主类
 * 
 * 
 */
public final class FullScreenAd {

	/**
	 * 构造FullScreenAd对象
	 * 
	 * @param parentActivity
	 *            上一层Activity
	 * @param sdkAdSlot
	 *            广告位ID
	 */
	public FullScreenAd(Context parentActivity, String sdkAdSlot) {
		adLoader = new FullScreenAdLoader(parentActivity, sdkAdSlot);
		adLoader.setAdListener(new FullScreenAdForwarder(this));
	}

	private FullScreenAdLoader adLoader;

	/**
	 * 立即展现全屏广告
	 */
	public void show() {
		adLoader.loadAd();
	}

	public void setListener(FullScreenAdListener adListener) {
		listener = adListener;
	}

	/**
	 * Package-private so the forwarder can read it on each event; it stays null until setListener
	 * is called.
	 */
	FullScreenAdListener listener;

	public void destroy() {
		adLoader.onStop();
	}

	public void pause() {
		adLoader.showAd();
	}
}
