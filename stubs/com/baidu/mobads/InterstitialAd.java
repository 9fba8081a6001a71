// Stand-in for the Baidu ad SDK (outside code): an interstitial. It loads when an app id and
// secret are set and shows the placeholder banner in a dialog.
package com.baidu.mobads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class InterstitialAd {
	static String appSid = "";
	static String appSec = "";
	private final Context context;
	private InterstitialAdListener listener;

	public static void setAppSid(Context context, String sid) {
		appSid = sid;
	}

	public static void setAppSec(Context context, String sec) {
		appSec = sec;
	}

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (TextUtils.isEmpty(appSid) || TextUtils.isEmpty(appSec)) {
					listener.onAdFailed("no ad: app id or secret missing");
				} else {
					listener.onAdReady();
				}
			}
		});
	}

	public void showAd(Activity activity) {
		final Dialog dialog = new Dialog(activity);
		AdView view = new AdView(context);
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onAdClick(InterstitialAd.this);
			}
		});
		dialog.setContentView(view);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				listener.onAdDismissed();
			}
		});
		dialog.show();
		listener.onAdPresent();
	}
}
