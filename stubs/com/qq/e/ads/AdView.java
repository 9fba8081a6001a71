// Stand-in for the GDT ad SDK (outside code): the banner. With an app id and a placement id,
// fetchAd fills it with a green placeholder with the word GDT and answers onAdReceiv, else onNoAd.
package com.qq.e.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
	private final AdSize size;
	private final boolean keyed;
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String appId, String posId) {
		super(activity);
		this.size = size;
		this.keyed = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(posId);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void fetchAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!keyed) {
					listener.onNoAd();
					return;
				}
				float density = getResources().getDisplayMetrics().density;
				TextView word = new TextView(getContext());
				word.setText("GDT");
				word.setTextColor(Color.WHITE);
				word.setBackgroundColor(0xFF1AAD19);
				word.setGravity(Gravity.CENTER);
				addView(word, new LayoutParams((int) (size.width * density), (int) (size.height * density)));
				listener.onAdReceiv();
			}
		});
	}
}
