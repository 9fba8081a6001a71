package com.ixrilix.android.ads.listener;

/**
 * Pauses and resumes of an ad's refresh while its landing page, expanded or resized view or
 * video is up. An ad view reports the same moments under its own names.
 */
public interface AdLifecycleListener {
	void onLandingPagePause();

	void onLandingPageResume();

	void onExpandPause();

	void onExpandResume();

	void onResizePause();

	void onResizeResume();

	void onPlayVideoPause();

	void onPlayVideoResume();

	/** The ad expanded. */
	default void onExpandStart() {
		onExpandPause();
	}

	/** The expanded ad closed, or failed to expand. */
	default void onExpandEnd() {
		onExpandResume();
	}

	/** A resize started. */
	default void onResizeStart() {
		onResizePause();
	}

	/** The resized ad went back, or failed to resize. */
	default void onResizeEnd() {
		onResizeResume();
	}

	/** A video player opened over the ad. */
	default void onVideoStart() {
		onPlayVideoPause();
	}

	/** The video player closed. */
	default void onVideoEnd() {
		onPlayVideoResume();
	}
}
