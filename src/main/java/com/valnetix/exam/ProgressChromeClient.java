/*
 * Forwards WebView load progress to the activity's window progress bar on every progress callback,
 * so the bar advances as the page loads.
 */
package com.valnetix.exam;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {

	ProgressChromeClient(MyWebView webView, Activity activity) {
		this.webView = webView;
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView webview, int newProgress) {
		// WebView reports 0 to 100 and window progress spans 0 to 10000, so 40 becomes 4000.
		activity.setProgress(newProgress * 100);
	}

	private final Activity activity;
	final MyWebView webView;
}
