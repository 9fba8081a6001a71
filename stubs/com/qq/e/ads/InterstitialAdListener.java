// Stand-in for the GDT ad SDK (outside code): the interstitial's callbacks.
package com.qq.e.ads;

public interface InterstitialAdListener {

	void onAdReceive();

	void onFail();

	void onBack();
}
