package com.ixrilix.android.ads.util;

/** MRAID placement type of an ad view. */
public enum AdDisplayMode {
	inline, interstitial
}
