package com.ixrilix.android.ads.location;

/**
 * Carries no data; the full-screen listener below refreshes its ad when autoRefresh is on.
 */
public interface LocationUpdateListener {
	public void onLocationUpdate();
}
