package com.ixrilix.android.ads.callback;

/**
 * Marks the request-code holder a loader hands its ad view.
 */
public interface RequestCodeHolder {
}
