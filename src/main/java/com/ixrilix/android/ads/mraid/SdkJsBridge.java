package com.ixrilix.android.ads.mraid;

import android.content.Context;

import com.ixrilix.android.ads.callback.AdEventCallback;
import com.ixrilix.android.ads.views.AdViewHandler;

/**
 * The object an ad view registers as "adchinasdk" for its page; it hands the page's commands to
 * the ad view's AdViewHandler.
 */
public final class SdkJsBridge {
	private final AdViewHandler handler;
	private final Context context;
	private AdEventCallback eventCallback;

	public SdkJsBridge(AdViewHandler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	public void setEventCallback(AdEventCallback eventCallback) {
		this.eventCallback = eventCallback;
	}
}
