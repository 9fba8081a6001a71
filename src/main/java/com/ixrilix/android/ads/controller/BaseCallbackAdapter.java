package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.callback.AdEventCallback;

/**
 * Holds the loader only. It defines no callback methods of its own.
 */
final class BaseCallbackAdapter implements AdEventCallback {
	final FullScreenAdLoader owner;
	
	BaseCallbackAdapter(FullScreenAdLoader loader) {
		this.owner = loader;
	}
}
