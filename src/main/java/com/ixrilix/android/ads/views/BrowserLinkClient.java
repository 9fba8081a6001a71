package com.ixrilix.android.ads.views;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links of the in-app browser that leave it: tel, sms and market links go out as intents, and a
 * download (an .apk link or a file the page serves) goes to the system with its download track.
 */
final class BrowserLinkClient extends WebViewClient implements DownloadListener {
	private final AdBrowserView browser;

	BrowserLinkClient(AdBrowserView browser) {
		this.browser = browser;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		String scheme = String.valueOf(uri.getScheme()).toLowerCase();
		if (scheme.equals("tel")) {
			browser.startActivity(new Intent(Intent.ACTION_DIAL, uri));
		} else if (scheme.equals("sms") || scheme.equals("smsto")) {
			browser.startActivity(new Intent(Intent.ACTION_SENDTO, uri));
		} else if (scheme.equals("market")) {
			browser.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} else if (uri.getPath() != null && uri.getPath().toLowerCase().endsWith(".apk")) {
			browser.download(url);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		browser.download(url);
	}
}
