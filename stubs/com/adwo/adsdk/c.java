// Stand-in for the Adwo ad SDK (outside code): the splash displayer. a(key, test, listener) sets
// it up, a() requests (onReceiveAd, or onFailedToReceiveAd without a key), b() loads
// (onLoadAdComplete), a(view) shows an orange placeholder with the word Adwo until it is tapped
// (onAdDismiss), c() takes it away. The static a(byte) and b(byte) are display settings.
package com.adwo.adsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class c {
	/** The error code of a request without a publisher key. */
	static final int NO_KEY = 30;
	static byte first;
	static byte second;
	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String key;
	private n listener;
	private TextView view;

	private c(Activity activity) {
		this.activity = activity;
	}

	public static c a(Activity activity) {
		return new c(activity);
	}

	public static void a(byte setting) {
		first = setting;
	}

	public static void b(byte setting) {
		second = setting;
	}

	public void a(String key, boolean testMode, n listener) {
		this.key = key;
		this.listener = listener;
	}

	public void a() {
		handler.post(new Runnable() {
			public void run() {
				if (TextUtils.isEmpty(key)) {
					listener.onFailedToReceiveAd(new k(NO_KEY));
				} else {
					listener.onReceiveAd();
				}
			}
		});
	}

	public void b() {
		view = new TextView(activity);
		view.setText("Adwo");
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(0xFFFF8800);
		view.setGravity(Gravity.CENTER);
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				c();
				listener.onAdDismiss();
			}
		});
		handler.post(new Runnable() {
			public void run() {
				listener.onLoadAdComplete();
			}
		});
	}

	public void a(ViewGroup container) {
		container.addView(view);
	}

	public void c() {
		if (null != view && null != view.getParent()) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
