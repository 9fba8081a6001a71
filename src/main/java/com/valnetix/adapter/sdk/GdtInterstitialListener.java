/*
 * Maps interstitial events to GuangDianTongAdapter: receipt reports ready, back reports closed,
 * and failure reports a failed result with no layout.
 */
package com.valnetix.adapter.sdk;

import com.qq.e.ads.InterstitialAdListener;

final class GdtInterstitialListener implements InterstitialAdListener {
  final GuangDianTongAdapter adapter;

  GdtInterstitialListener(GuangDianTongAdapter adapter) {
    this.adapter = adapter;
  }


	@Override
	public final void onAdReceive() {
		adapter.sendReadyed();
	}

	@Override
	public final void onBack() {
		adapter.sendCloseed();
	}


	@Override
	public final void onFail() {
		adapter.sendResult(false, null);
	}

}
