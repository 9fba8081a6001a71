/*
 * Loads and shows a video ad in a dialog set to non-cancelable. The constructor wires the refresh
 * listener into the update timer, a message handler that stores received video material, and the
 * action and playback listeners. showAd builds a new dialog from the stored material and hands it
 * those listeners plus the app's ad callback. onStop stops and dismisses a showing dialog before
 * the base stop runs.
 */
package com.ixrilix.android.ads.controller;

import android.app.Activity;
import android.content.Context;

import com.ixrilix.android.ads.util.AdLog;
import com.ixrilix.android.ads.listener.VideoReportListener;
import com.ixrilix.android.ads.listener.SerializablePlaybackListener;
import com.ixrilix.android.ads.listener.VideoAdCallback;
import com.ixrilix.android.ads.util.AdMaterial;
import com.ixrilix.android.ads.views.VideoDialog;

public final class VideoAdView extends AdBaseView {
	VideoDialog dialog;
	VideoAdCallback adListener;
	AdMaterial material;
	protected VideoReportListener actionListener;
	SerializablePlaybackListener closeListener;
	
	public VideoAdView(Context context, String rspid) {
		super(context, rspid);
		refreshListener = new VideoVisibilityListener(this);
		updateTimer.setListener(refreshListener);
		handler = new VideoMessageHandler(this); 
		//监听dialog控件动作变化
		actionListener = new VideoActionListener(this);
		closeListener = new VideoPlayerListener(this);
	}
	
	public final void showAd() {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				AdLog.error("context instanceof Activity is finishing");
			} else {
				dialog = new VideoDialog(context, material);
				dialog.setCancelable(false);
				dialog.setActionListener(actionListener);
				dialog.setTouchListener(new VideoTouchListener(this));
				dialog.setPlayListener(closeListener);
				dialog.setAdCallback(adListener);
				dialog.show();
				// showTime is stamped after show, so touch delays count from when the dialog
				// appeared.
				showTime = System.currentTimeMillis();
			}
		} else {
			AdLog.error("context must instanceof Activity");
		}
	}
	
	public final void setAdListener(VideoAdCallback listener) {
		this.adListener = listener;
	}
	
	@Override
	public final void onStop() {
		AdLog.debug("video stop");
		if (dialog != null && dialog.isShowing()) {
			dialog.stopVideo();
			dialog.dismiss();
			// Clearing the field makes later start and pause calls from VideoPlayerListener do
			// nothing.
			dialog = null;
		}
		super.onStop();
	}
}
