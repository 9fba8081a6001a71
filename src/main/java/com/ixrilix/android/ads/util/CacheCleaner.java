package com.ixrilix.android.ads.util;

import android.content.Context;

import java.util.HashMap;

/**
 * The share settings per channel type and the share tracks; clearing drops the saved channel
 * order.
 */
public final class CacheCleaner {
	/** Settings per channel type (e.g. "AppKey"); null until the server's share settings load. */
	public static HashMap<String, HashMap<String, String>> shareConfig;

	private CacheCleaner() {
	}

	/** The track of a share step (kind 1: the channel was picked) on a channel type. */
	public static String getShareTrack(int type, int kind) {
		return type + "-" + kind;
	}

	/** The settings of one channel type, or null when there are none. */
	public static HashMap getShareParams(String type, boolean copy) {
		if (shareConfig == null || shareConfig.get(type) == null) {
			return null;
		}
		return copy ? new HashMap<String, String>(shareConfig.get(type)) : shareConfig.get(type);
	}

	public static void clear(Context context) {
		context.getSharedPreferences(ShareCache.PREFS, Context.MODE_PRIVATE).edit().clear().apply();
	}
}
