package com.ixrilix.android.ads.util;

/** Where a resized ad's close control sits. */
public enum ClosePosition {
	top_left, top_right, center, bottom_left, bottom_right, top_center, bottom_center
}
