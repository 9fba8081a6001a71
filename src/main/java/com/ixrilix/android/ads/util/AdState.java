package com.ixrilix.android.ads.util;

/** MRAID state of an ad view. */
public enum AdState {
	loading, DEFAULT, expanded, resized, hidden
}
