// Stand-in for the Baidu ad SDK (outside code): the interstitial's callbacks.
package com.baidu.mobads;

public interface InterstitialAdListener {

	void onAdReady();

	void onAdFailed(String message);

	void onAdPresent();

	void onAdClick(InterstitialAd ad);

	void onAdDismissed();
}
