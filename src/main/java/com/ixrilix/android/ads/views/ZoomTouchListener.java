/*
 * Switches zoom support and built-in zoom controls of the browser's web view on for multi-pointer
 * touches and off otherwise, re-evaluating on every touch event.
 */
package com.ixrilix.android.ads.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * 仅在多点触控时开启缩放
 */
final class ZoomTouchListener implements View.OnTouchListener {

	final AdBrowserView browserView;

	ZoomTouchListener(AdBrowserView browserView) {
		this.browserView = browserView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getPointerCount() > 1) {
			browserView.webView.getSettings().setSupportZoom(true);
			browserView.webView.getSettings().setBuiltInZoomControls(true);
		} else {
			browserView.webView.getSettings().setSupportZoom(false);
			browserView.webView.getSettings().setBuiltInZoomControls(false);
		}
		// Returning false leaves the event unconsumed, so the web view still handles it.
		return false;
	}

}
