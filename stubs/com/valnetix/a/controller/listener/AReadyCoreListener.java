// Stand-in for the ad mediation service (outside code): told when an interstitial is ready.
package com.valnetix.a.controller.listener;

public interface AReadyCoreListener {

	void onReadyed(String name);
}
