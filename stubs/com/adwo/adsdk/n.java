// Stand-in for the Adwo ad SDK (outside code): the splash's callbacks.
package com.adwo.adsdk;

public interface n {

	void onReceiveAd();

	void onFailedToReceiveAd(k error);

	void onLoadAdComplete();

	void onAdDismiss();
}
