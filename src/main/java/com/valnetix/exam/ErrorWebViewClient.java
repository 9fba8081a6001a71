/*
 * Turns a WebView load error into a short toast on the given activity, reading "Oh no! " plus the
 * description; the error code and failing URL are not shown.
 */
package com.valnetix.exam;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class ErrorWebViewClient extends WebViewClient {

	ErrorWebViewClient(MyWebView webView, Activity activity) {
		this.webView = webView;
		this.activity = activity;
	}

	public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
		Toast.makeText(activity, (new StringBuilder("Oh no! ")).append(description).toString(), Toast.LENGTH_SHORT).show();
	}

	private final Activity activity;
	final MyWebView webView;
}
