package com.ixrilix.android.ads.views;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrilix.android.ads.util.AdState;

import java.net.URLEncoder;

/**
 * Page events of an ad view: a loaded page gets the device's sensor support and the SDK's info,
 * MRAID pages their default state, placement, supports and ready event, and the display listeners
 * are told; a link the page follows opens as the page's open command.
 */
final class AdWebViewClient extends WebViewClient {
	private final AdWebView adView;

	AdWebViewClient(AdWebView adView) {
		this.adView = adView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		adView.setPageReady(true);
		adView.updateSensorSupport();
		adView.loadSensorStatus(adView.getLbs(), adView.getMpp());
		if (adView.jsInjectionEnabled) {
			adView.getMraidController().setState(AdState.DEFAULT);
			adView.getMraidController().notifyState(AdState.DEFAULT);
			adView.getMraidController().report();
		}
		if (adView.displayListener != null) {
			adView.displayListener.onEvent();
		}
		if (adView.secondaryDisplayListener != null) {
			adView.secondaryDisplayListener.onEvent();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			Bundle data = new Bundle();
			data.putString("open.Url", URLEncoder.encode(url, "UTF-8"));
			Message message = adView.getViewController().obtainMessage(1006);
			message.setData(data);
			message.sendToTarget();
		} catch (Exception e) {
			return false;
		}
		return true;
	}
}
