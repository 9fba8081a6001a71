package com.ixrilix.android.ads.views;

import android.content.DialogInterface;

/**
 * The rich media video player closed: the ad view's refresh may go on.
 */
final class VideoDismissListener implements DialogInterface.OnDismissListener {
	private final AdViewHandler handler;

	VideoDismissListener(AdViewHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		handler.adView.notifyVideoEnd();
	}
}
