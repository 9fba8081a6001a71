/*
 * Bridges playback events to the video view. Start and pause drive the current dialog's player
 * when one exists, completion and closing both become the app's onFinish, and a click becomes
 * onClick. The view gives this same instance to the dialog and to the browser view.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.listener.SerializablePlaybackListener;

//播放回调
final class VideoPlayerListener implements SerializablePlaybackListener {
	final VideoAdView owner;

	VideoPlayerListener(VideoAdView adView) {
		this.owner = adView;
	}
	
	@Override
	public final void onPlayStart() {
		if (owner.dialog != null) {
			owner.dialog.playVideo();
		}
	}

	@Override
	public final void onPlayPause() {
		if (owner.dialog != null) {
			owner.dialog.pauseVideo();
		}
	}

	@Override
	public final void onAdCompleted() {
		if (owner.adListener != null) {
			owner.adListener.onFinish();
		}
	}

	@Override
	public final void onAdClosed() {
		if (owner.adListener != null) {
			owner.adListener.onFinish();
		}
	}

	@Override
	public final void onAdClicked() {
		if (owner.adListener != null) {
			owner.adListener.onClick();
		}
	}

}
