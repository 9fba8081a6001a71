/*
 * Maps splash events to GuangDianTongSplashAdapter: presenting reports success, dismissal reports
 * playEnd, and any failure, whatever its error code, reports ErrorPlayEnd instead of a failed
 * request result.
 */
package com.valnetix.adapter.sdk;

import com.valnetix.a.util.L;
import com.qq.e.splash.SplashAdListener;

final class GdtSplashListener implements SplashAdListener {
  final GuangDianTongSplashAdapter adapter;

  GdtSplashListener(GuangDianTongSplashAdapter splashSDKAdapter) {
    this.adapter = splashSDKAdapter;
  }

	@Override
	public final void onAdDismissed() {
		adapter.sendPlayEnd();
	}

	@Override
	public final void onAdFailed(int errorCode) {
		adapter.sendErrorPlayEnd();
	}

	@Override
	public final void onAdPresent() {
		adapter.sendResult(true);
		L.d_developer("AdsMOGO SDK", "gdt onAdPresent");
	}

}
