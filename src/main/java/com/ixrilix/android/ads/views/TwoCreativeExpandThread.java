package com.ixrilix.android.ads.views;

import android.app.Activity;

import com.ixrilix.android.ads.util.AdLog;
import com.ixrilix.android.ads.util.AdResources;

import java.net.URL;

/**
 * Expand with a second creative: fetches the page at its URL, then shows it in a new ad view in
 * the expand dialog.
 */
final class TwoCreativeExpandThread extends Thread {
	private final AdViewHandler handler;
	private final String url;
	private final StringBuffer content;
	private final DialogParams params;

	TwoCreativeExpandThread(AdViewHandler handler, String url, StringBuffer content,
			Integer width, Integer height, Boolean useCustomClose, DialogParams params) {
		this.handler = handler;
		this.url = url;
		this.content = content;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			content.append(AdResources.streamToString(new URL(url).openStream()));
		} catch (Exception e) {
			AdLog.error("expand creative not loaded: " + e.getMessage());
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (((Activity) handler.context).isFinishing()) {
					return;
				}
				AdWebView expandView = new AdWebView(handler.context);
				expandView.setDisplayMode(handler.adView.getDisplayMode());
				expandView.setJsInjectionEnabled(true);
				// Its page's commands, close among them, go to the ad that expanded.
				if (expandView.sdkVersionCode >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
					expandView.addJavascriptInterface(handler.adView.getJsBridge(), "adchinasdk");
				}
				// The second creative's mraid.js is the SDK's, as in the first.
				String html = AdResources.buildHtml(handler.context, content.toString(), url,
						handler.adView.getLbs(), handler.adView.getMpp());
				expandView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
				handler.pendingAdView = expandView;
				handler.expandDialog = new ExpandDialog(handler.context, expandView, params);
				handler.expandDialog.show();
				handler.updateOrientation();
			}
		});
	}
}
