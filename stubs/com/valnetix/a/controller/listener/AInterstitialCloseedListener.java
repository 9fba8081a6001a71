// Stand-in for the ad mediation service (outside code): told when an interstitial is closed.
package com.valnetix.a.controller.listener;

public interface AInterstitialCloseedListener {

	void onInterstitialCloseed();
}
