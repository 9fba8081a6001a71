package com.ixrilix.android.ads.listener;

/**
 * Events of a video ad, as its loader hands them to the app's listener.
 */
public interface VideoAdCallback {
	void onReceive();

	void onFailedToReceive();

	void onPlay();

	void onFailedToPlay();

	void onFinish();

	void onClick();
}
