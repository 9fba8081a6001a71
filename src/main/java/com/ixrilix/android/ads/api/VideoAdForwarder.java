/*
 * Relays the six video callbacks (receive, receive failure, play, play failure, finish and click)
 * to the matching VideoAdListener methods of the owning VideoAd.
 */
package com.ixrilix.android.ads.api;

import com.ixrilix.android.ads.listener.VideoAdCallback;

/**
 * 匿名VideoActionListener
 * 
 * 
 */
final class VideoAdForwarder implements VideoAdCallback {

	VideoAdForwarder(VideoAd outer) {
		ad = outer;

	}

	final VideoAd ad;

	@Override
	public final void onReceive() {
		// Each relay checks for a null listener first, so events that arrive before setListener,
		// or with no listener set, are dropped.
		if (ad.listener != null) {
			ad.listener.onReceiveVideoAd();
		}
	}


	@Override
	public final void onFailedToReceive() {
		if (ad.listener != null) {
			ad.listener.onFailedToReceiveVideoAd();
		}
	}


	@Override
	public final void onPlay() {
		if (ad.listener != null) {
			ad.listener.onPlayVideoAd();
		}
	}


	@Override
	public final void onFailedToPlay() {
		if (ad.listener != null) {
			ad.listener.onFailedToPlayVideoAd();
		}
	}


	@Override
	public final void onFinish() {
		if (ad.listener != null) {
			ad.listener.onFinishVideo();
		}
	}


	@Override
	public final void onClick() {
		if (ad.listener != null) {
			ad.listener.onClickVideo();
		}
	}
}
