/*
 * Runnable posted by BaiduInterstitialListener.onAdReady that calls sendReadyed on the adapter's
 * handler thread.
 */
package com.valnetix.adapter.sdk;

final class BaiduReadyTask implements Runnable {
  final BaiduInterstitialListener listener;

  BaiduReadyTask(BaiduInterstitialListener listener) {
    this.listener = listener;
  }

  public final void run() {
    this.listener.adapter.sendReadyed();
  }
}
