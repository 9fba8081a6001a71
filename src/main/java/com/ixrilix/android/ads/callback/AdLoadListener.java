package com.ixrilix.android.ads.callback;

import android.app.Activity;

/**
 * Events of the in-app browser a loader opened.
 */
public interface AdLoadListener {
	void onBrowserOpen();

	void onBrowserActivity(Activity activity);

	void onBrowserClose();

	void onBrowserBack();

	void onBrowserForward();

	void onBrowserRefresh();
}
