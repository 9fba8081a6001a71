// Stand-in for the Baidu ad SDK (outside code): a banner request. With an app id and secret set it
// puts the placeholder banner into the given parent and answers onAdReady, else onAdFailed; a tap
// on the banner answers onAdClick.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

public class AdService {
	static String channelId;

	public static void setChannelId(String id) {
		channelId = id;
	}

	public AdService(Context context, final ViewGroup parent, final ViewGroup.LayoutParams params,
			final AdViewListener listener) {
		final boolean keyed = !TextUtils.isEmpty(AdView.appSid) && !TextUtils.isEmpty(AdView.appSec);
		final AdView view = new AdView(context);
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onAdClick(new JSONObject());
			}
		});
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!keyed) {
					listener.onAdFailed("no ad: app id or secret missing");
					return;
				}
				parent.addView(view, params);
				listener.onAdReady(view);
			}
		});
	}
}
