package com.ixrilix.android.ads.animation;

/** The axis a banner slides in along. */
public enum Orientation {
	EHorizontal, EVertical
}
