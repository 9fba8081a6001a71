package com.ixrilix.android.ads.listener;

/**
 * Pauses and resumes of an ad's refresh while its landing page, expanded or resized view or
 * video is up. An ad view reports the same moments under its own names.
 */
public interface AdLifecycleListener {
	void onLandingPageParse();

	void onLandingPageResume();

	void onExpandParse();

	void onExpandResume();

	void onResizeParse();

	void onResizeResume();

	void onPlayVideoParse();

	void onPlayVideoResume();

	/** The ad expanded. */
	default void onAdReady() {
		onExpandParse();
	}

	/** The expanded ad closed, or failed to expand. */
	default void onAdClosed() {
		onExpandResume();
	}

	/** A resize started. */
	default void onAdExpanded() {
		onResizeParse();
	}

	/** The resized ad went back, or failed to resize. */
	default void onAdResized() {
		onResizeResume();
	}

	/** A video player opened over the ad. */
	default void onAdDismissed() {
		onPlayVideoParse();
	}

	/** The video player closed. */
	default void onAdFailed() {
		onPlayVideoResume();
	}
}
