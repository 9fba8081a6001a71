package com.ixrilix.android.ads.util;

/** Bundle keys of an expand command. */
public enum ExpandParam {
	width, height, useCustomClose
}
