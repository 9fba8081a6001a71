/*
 * Relays each of the loader's seven full-screen callbacks to the matching FullScreenAdListener
 * method of the owning FullScreenAd, one to one and without arguments.
 */
package com.ixrilix.android.ads.api;

import com.ixrilix.android.ads.listener.FullScreenCallback;

/**
 * 匿名内部类
 * 
 * 
 */
final class FullScreenAdForwarder implements FullScreenCallback {

	FullScreenAdForwarder(FullScreenAd _outter) {
		ad = _outter;
	}

	final FullScreenAd ad;

	@Override
	public final void onReceive() {
		// Each relay checks for a null listener first, so events that arrive before setListener,
		// or with no listener set, are dropped.
		if (ad.listener != null)
			ad.listener.onReceiveFullScreenAd();
	}

	@Override
	public final void onFailedToReceive() {
		if (ad.listener != null)
			ad.listener.onFailedToReceiveFullScreenAd();
	}

	@Override
	public final void onDisplay() {
		if (ad.listener != null)
			ad.listener.onDisplayFullScreenAd();
	}

	@Override
	public final void onStartLandPage() {
		if (ad.listener != null)
			ad.listener.onStartFullScreenLandPage();
	}

	@Override
	public final void onEndLandPage() {
		if (ad.listener != null)
			ad.listener.onEndFullScreenLandpage();
	}

	@Override
	public final void onClick() {
		if (ad.listener != null)
			ad.listener.onClickFullScreenAd();
	}

	@Override
	public final void onFinish() {
		if (ad.listener != null)
			ad.listener.onFinishFullScreenAd();
	}

}
