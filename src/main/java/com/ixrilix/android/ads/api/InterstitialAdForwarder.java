/*
 * Relays the five interstitial callbacks (receive, fail, display, click and close) to the matching
 * InterstitialAdListener2 methods of the owning InterstitialAd2.
 */
package com.ixrilix.android.ads.api;

import com.ixrilix.android.ads.listener.InterstitialAdCallback;

/**
 * 匿名InterstitialAdCallback
 * 
 * 
 */
final class InterstitialAdForwarder implements InterstitialAdCallback {

	InterstitialAdForwarder(InterstitialAd2 outer) {
		ad = outer;
	}

	final InterstitialAd2 ad;

	@Override
	public final void onReceive() {
		// The listener is checked on every event, so a null listener drops the event, and
		// replacing the listener takes effect from the next event.
		if (ad.listener != null) {
			ad.listener.onReceivedItstAd();
		}

	}

	@Override
	public final void onFailedToReceive() {
		if (ad.listener != null) {
			ad.listener.onFailedToReceiveItstAd();
		}

	}

	@Override
	public final void onDisplay() {
		if (ad.listener != null) {
			ad.listener.onDisplayItst();
		}

	}

	@Override
	public final void onClick() {
		if (ad.listener != null) {
			ad.listener.onClickItst();
		}

	}

	@Override
	public final void onClose() {
		if (ad.listener != null) {
			ad.listener.onCloseItst();
		}

	}

}
