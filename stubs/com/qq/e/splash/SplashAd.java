// Stand-in for the GDT ad SDK (outside code): a splash, the placeholder banner put into the given
// container (onAdPresent) until it is tapped (onAdDismissed); without ids it answers onAdFailed.
package com.qq.e.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.AdListener;
import com.qq.e.ads.AdRequest;
import com.qq.e.ads.AdSize;
import com.qq.e.ads.AdView;

public class SplashAd {
	/** The error code of a request that gets no ad. */
	static final int NO_AD = 501;

	public SplashAd(Activity activity, final ViewGroup container, String appId, String posId,
			final SplashAdListener listener) {
		final AdView view = new AdView(activity, AdSize.BANNER, appId, posId);
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				container.removeView(view);
				listener.onAdDismissed();
			}
		});
		view.setAdListener(new AdListener() {
			public void onAdReceiv() {
				container.addView(view);
				listener.onAdPresent();
			}

			public void onNoAd() {
				listener.onAdFailed(NO_AD);
			}
		});
		view.fetchAd(new AdRequest());
	}
}
