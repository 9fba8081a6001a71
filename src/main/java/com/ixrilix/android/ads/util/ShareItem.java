package com.ixrilix.android.ads.util;

/**
 * One channel on the share panel: its type id and the name shown under it.
 */
public final class ShareItem {
	private final int id;
	private final String name;

	public ShareItem(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
