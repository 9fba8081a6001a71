/*
 * Forwards interstitial events from the Baidu SDK to BaiduJsonAdapter. Click and ready events are
 * posted to the adapter's handler as BaiduClickTask and BaiduReadyTask and are dropped when no
 * handler was set. Dismiss and failure call the adapter directly on the callback's thread, and
 * present is only logged.
 */
package com.valnetix.adapter.sdk;

import com.valnetix.a.util.L;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

final class BaiduInterstitialListener implements InterstitialAdListener {
  final BaiduJsonAdapter adapter;

  BaiduInterstitialListener(BaiduJsonAdapter adapter) {
    this.adapter = adapter;
  }

  public final void onAdClick(InterstitialAd ad) {
    L.i("AdsMOGO SDK", "baidu InterstitialAd onAdClick");
    if (this.adapter.handler != null)
      this.adapter.handler.post(new BaiduClickTask(this));
  }

  public final void onAdDismissed() {
    L.i("AdsMOGO SDK", "baidu InterstitialAd onAdDismissed");
    this.adapter.sendCloseed();
  }

  public final void onAdFailed(String message) {
    L.e("AdsMOGO SDK", "baidu InterstitialAd onAdFailed :" + message);
    this.adapter.sendResult(false, null);
  }

  public final void onAdPresent() {
    L.d_developer("AdsMOGO SDK", "baidu InterstitialAd onAdPresent");
  }

  public final void onAdReady() {
    L.i("AdsMOGO SDK", "baidu InterstitialAd onAdReady");
    if (this.adapter.handler != null)
      this.adapter.handler.post(new BaiduReadyTask(this));
  }
}
