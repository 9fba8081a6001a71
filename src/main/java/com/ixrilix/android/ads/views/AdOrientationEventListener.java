/*
 * Passes configuration orientation changes to an ad view, using the raw rotation callbacks only as
 * a trigger to recheck the configuration.
 */
package com.ixrilix.android.ads.views;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Tells an ad view when the configuration's orientation has changed.
 */
final class AdOrientationEventListener extends OrientationEventListener {
	private final AdWebView adView;

	AdOrientationEventListener(AdWebView adView, Context context) {
		super(context);
		this.adView = adView;
	}

	@Override
	public void onOrientationChanged(int angle) {
		int orientation = adView.context.getResources().getConfiguration().orientation;
		// Most angle callbacks leave the orientation the same and are dropped.
		if (orientation != adView.lastOrientation) {
			adView.lastOrientation = orientation;
			adView.notifyOrientationChanged();
		}
	}
}
