/*
 * Static helpers that write the SDK's messages to the Android log at debug, info, warn or error
 * level, all under one tag.
 */
package com.ixrilix.android.ads.util;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public final class AdLog {
	private static final String TAG = "AdSdk";

	private AdLog() {
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void warn(String msg) {
		Log.w(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}
}
