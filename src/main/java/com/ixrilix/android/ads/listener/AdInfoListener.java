package com.ixrilix.android.ads.listener;

/**
 * Interstitial actions, each reported under its own event code by the interstitial loader: close
 * and click by their loader, the seven rich media actions of its ad view in this order.
 */
public interface AdInfoListener {
	void notifyLoadStart();

	void notifyLoadSuccess();

	void notifyLoadFail();

	void notifyDisplay();

	void notifyClose();

	void notifyClick();

	void notifyExpand();

	void notifyCollapse();

	void notifyDestroy();

	default void onMailto() {
		notifyLoadFail();
	}

	default void onSms() {
		notifyDisplay();
	}

	default void onTel() {
		notifyClose();
	}

	default void onBrowser() {
		notifyClick();
	}

	default void onCalendarEvent() {
		notifyExpand();
	}

	default void onStorePicture() {
		notifyCollapse();
	}

	default void onPlayVideo() {
		notifyDestroy();
	}
}
