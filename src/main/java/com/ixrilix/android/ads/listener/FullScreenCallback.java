package com.ixrilix.android.ads.listener;

/**
 * Events of a full-screen ad, as its loader hands them to the app's listener.
 */
public interface FullScreenCallback {
	void onReceive();

	void onFailedToReceive();

	void onDisplay();

	void onStartLandPage();

	void onEndLandPage();

	void onClick();

	void onFinish();
}
