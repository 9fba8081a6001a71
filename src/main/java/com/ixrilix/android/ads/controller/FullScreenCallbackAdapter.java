/*
 * Implements the ad event callback interface while holding the full-screen loader passed at
 * construction.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.AdEventCallback;

final class FullScreenCallbackAdapter implements AdEventCallback {
	final FullScreenAdLoader owner;
	
	FullScreenCallbackAdapter(FullScreenAdLoader loader) {
		this.owner = loader;
	}
}
