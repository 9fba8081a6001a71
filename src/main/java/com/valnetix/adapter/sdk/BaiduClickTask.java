/*
 * Runnable posted to the adapter's handler by BaiduInterstitialListener.onAdClick that counts a
 * click for the adapter's ration on the interstitial core, when the weak reference still yields
 * one.
 */
package com.valnetix.adapter.sdk;

import com.valnetix.a.itl.AInterstitialCore;

final class BaiduClickTask implements Runnable {
  final BaiduInterstitialListener listener;

  BaiduClickTask(BaiduInterstitialListener listener) {
    this.listener = listener;
  }

  public final void run() {
    if (this.listener.adapter.adsMogoInterstitialCoreReference != null) {
      AInterstitialCore adMogoCore = this.listener.adapter.adsMogoInterstitialCoreReference.get();
      if (adMogoCore != null)
        adMogoCore.countClick(this.listener.adapter.getRation());
    }
  }
}
