/*
 * Receives click, error, play and dismiss actions from the video dialog and reports each as one
 * fixed event code through the view's reportEvent.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.listener.VideoReportListener;

// 监听dialog控件动作变化
final class VideoActionListener implements VideoReportListener {
	final VideoAdView owner;
	
	VideoActionListener(VideoAdView adView) {
		this.owner = adView;
	}

	@Override
	public final void notifyClick() {
		owner.reportEvent(206);
	}
	
	@Override
	public final void notifyError() {
		owner.reportEvent(217);
	}
	
	@Override
	public final void notifyPlay() {
		owner.reportEvent(209);
	}
	
	@Override
	public final void notifyDismiss() {
		owner.reportEvent(208);
	}
}
