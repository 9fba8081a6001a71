package com.ixrilix.android.ads.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the order of the share panel's channels, as type ids, in the app's preferences.
 */
public final class ShareCache {
	static final String PREFS = "ad_share";
	private static final String KEY = "order";

	private ShareCache() {
	}

	/** The saved order, or an empty list. */
	public static List loadOrder(List items, Context context) {
		List order = new ArrayList();
		String saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
		for (String id : saved.split(",")) {
			if (id.length() > 0) {
				order.add(Integer.valueOf(id));
			}
		}
		return order;
	}

	public static void saveOrder(Context context, List ids) {
		StringBuilder sb = new StringBuilder();
		for (Object id : ids) {
			sb.append(sb.length() > 0 ? "," : "").append(id);
		}
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, sb.toString())
				.apply();
	}
}
