package com.ixrilix.android.ads.util;

/** Forced orientation of an expanded ad. */
public enum Orientation {
	portrait, landscape, none
}
