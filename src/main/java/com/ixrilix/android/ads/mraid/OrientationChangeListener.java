package com.ixrilix.android.ads.mraid;

/**
 * Told when the device's orientation changes under an ad view.
 */
public interface OrientationChangeListener {
	void onOrientationChanged();
}
