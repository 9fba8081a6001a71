package com.ixrilix.android.ads.util;

/** Bundle keys of an orientation properties command. */
public enum OrientationParam {
	allowOrientationChange, forceOrientation
}
