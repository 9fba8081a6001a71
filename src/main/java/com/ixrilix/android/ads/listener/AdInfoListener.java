package com.ixrilix.android.ads.listener;

/**
 * Interstitial actions, each reported under its own event code by the interstitial loader: close
 * and click by their loader, the seven rich media actions of its ad view in this order.
 */
public interface AdInfoListener {
	void notifyClose();

	void notifyClick();

	void notifyMailto();

	void notifySms();

	void notifyTel();

	void notifyBrowser();

	void notifyCalendarEvent();

	void notifyStorePicture();

	void notifyPlayVideo();

	default void onMailto() {
		notifyMailto();
	}

	default void onSms() {
		notifySms();
	}

	default void onTel() {
		notifyTel();
	}

	default void onBrowser() {
		notifyBrowser();
	}

	default void onCalendarEvent() {
		notifyCalendarEvent();
	}

	default void onStorePicture() {
		notifyStorePicture();
	}

	default void onPlayVideo() {
		notifyPlayVideo();
	}
}
