package com.ixrilix.android.ads.util;

/** Bundle keys of a resize command. */
public enum ResizeParam {
	width, height, offsetX, offsetY, customClosePosition, allowOffscreen
}
