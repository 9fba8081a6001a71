// Stand-in for the GDT ad SDK (outside code): an interstitial, the placeholder banner loaded with
// the same ids and shown in a dialog; closing the dialog answers onBack.
package com.qq.e.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

public class InterstitialAd {
	private final Activity activity;
	private final AdView view;
	private InterstitialAdListener listener;

	public InterstitialAd(Activity activity, String appId, String posId) {
		this.activity = activity;
		this.view = new AdView(activity, AdSize.BANNER, appId, posId);
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		view.setAdListener(new AdListener() {
			public void onAdReceiv() {
				listener.onAdReceive();
			}

			public void onNoAd() {
				listener.onFail();
			}
		});
		view.fetchAd(new AdRequest());
	}

	public void show() {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(view);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				listener.onBack();
			}
		});
		dialog.show();
	}
}
