package com.ixrilix.android.ads.views;

import android.webkit.WebChromeClient;

/**
 * The ad page's chrome client.
 */
final class AdWebChromeClient extends WebChromeClient {

	AdWebChromeClient(AdWebView adView) {
	}
}
