package com.ixrilix.android.ads.util;

/** Device features a rich media ad may ask about. */
public enum AdFeature {
	sms, tel, calendar, storePicture, inlineVideo
}
