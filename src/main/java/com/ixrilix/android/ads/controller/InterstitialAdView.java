/*
 * Loads and shows an interstitial ad in a dialog. The constructor wires a refresh listener into
 * the update timer, a message handler that stores received material, and the action and browser
 * callbacks. showAd then builds a new dialog around the stored material and attaches those
 * callbacks plus new touch, close, ready and view listeners. Material is null until a load message
 * succeeds, and the ad listener must be set before loading for load callbacks to reach the app.
 */
package com.ixrilix.android.ads.controller;

import android.app.Activity;
import android.content.Context;

import com.ixrilix.android.ads.callback.AdLoadListener;
import com.ixrilix.android.ads.util.AdLog;
import com.ixrilix.android.ads.listener.AdInfoListener;
import com.ixrilix.android.ads.listener.InterstitialAdCallback;
import com.ixrilix.android.ads.util.AdMaterial;
import com.ixrilix.android.ads.views.AdDialog;

public final class InterstitialAdView extends AdBaseView {
	private AdDialog dialog;
	AdMaterial material;
	InterstitialAdCallback adListener;
	protected AdInfoListener actionListener;
	AdLoadListener browserCallback;
	
	public InterstitialAdView(Context context, String rspid) {
		super(context, rspid);
		refreshListener = new InterstitialVisibilityListener(this);
		updateTimer.setListener(refreshListener);
		handler = new InterstitialMessageHandler(this); 
		//监听dialog控件动作变化
		actionListener = new InterstitialActionListener(this);
		browserCallback = new LoadEventForwarder(this, 103);
	}

	
	public final void showAd() {
		// A dialog needs an Activity context that is not finishing; in any other case an error is
		// logged and nothing is shown.
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				AdLog.error("context instanceof Activity is finishing");
			} else {
				dialog = new AdDialog(context, material);
				dialog.setDownloadTrack(downloadTrack);
				dialog.setScreenInfo(screenWidth, screenHeight, screenDensity);
				dialog.setActionListener(actionListener);
				dialog.setViewListener(new InterstitialRequestCode(this));
				dialog.setTouchListener(new InterstitialTouchListener(this));
				dialog.setCloseListener(new InterstitialCloseListener(this));
				dialog.setEventCallback(new InterstitialCallbackAdapter(this));
				dialog.setReadyListener(new InterstitialLoadListener(this));
				dialog.setLoadListener(browserCallback);
				dialog.show();
			}
		} else {
			AdLog.error("context must instanceof Activity");
		}
	}
	
	public final void setAdListener(InterstitialAdCallback listener) {
		this.adListener = listener;
	}
}
