package com.ixrilix.android.ads.controller;

/**
 * A tick of a loader's RefreshTimer; carries no data.
 */
public interface RefreshListener {
	public void onRefresh();
}
