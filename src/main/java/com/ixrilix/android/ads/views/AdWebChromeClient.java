package com.ixrilix.android.ads.views;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.ixrilix.android.ads.util.AdLog;

/**
 * Passes an ad page's console to the SDK's log.
 */
final class AdWebChromeClient extends WebChromeClient {
	private final AdWebView adView;

	AdWebChromeClient(AdWebView adView) {
		this.adView = adView;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage message) {
		AdLog.debug("ad page: " + message.message());
		return true;
	}
}
