package com.valnetix.a.util;

import android.util.Log;

/**
 * The ad layer's log, over android.util.Log. d_developer is the debug line meant for the app's
 * developer, such as which network filled the banner.
 */
public class L {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d_developer(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
