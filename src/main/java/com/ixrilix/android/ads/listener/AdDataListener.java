package com.ixrilix.android.ads.listener;

/**
 * Banner actions, each reported under its own event code by the banner loader. The rich media
 * actions of an ad view arrive under their own names and report as the banner action they are.
 */
public interface AdDataListener {
	void notifyBannerLoad();

	void notifyBannerFail();

	void notifyBannerShow();

	void notifyBannerHide();

	void notifyBannerResize();

	void notifyBannerExpand();

	void notifyBannerCollapse();

	void notifyBannerLanding();

	void notifyBannerClose();

	void notifyBannerPause();

	void notifyBannerPlay();

	void notifyBannerStop();

	void notifyBannerError();

	void notifyBannerDone();

	/** A click on the ad that opened its landing page. */
	default void onAdClick() {
		notifyBannerLanding();
	}

	default void onMailto() {
		notifyBannerLanding();
	}

	default void onSms() {
		notifyBannerLanding();
	}

	default void onTel() {
		notifyBannerLanding();
	}

	default void onBrowser() {
		notifyBannerLanding();
	}

	default void onCalendarEvent() {
		notifyBannerLanding();
	}

	default void onStorePicture() {
		notifyBannerLanding();
	}

	default void onExpand() {
		notifyBannerExpand();
	}

	default void onResize() {
		notifyBannerResize();
	}

	default void onPlayVideo() {
		notifyBannerPlay();
	}
}
