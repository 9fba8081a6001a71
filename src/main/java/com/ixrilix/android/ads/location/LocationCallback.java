package com.ixrilix.android.ads.location;

/**
 * Receives the location data a LocationCollector gathered, as a request body value.
 */
interface LocationCallback {
	void onLocation(String requestBody);
}
