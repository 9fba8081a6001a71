package com.ixrilix.android.ads.callback;

/**
 * Marks the object an ad view hands its JS bridge; the loaders' adapters implement it.
 */
public interface AdEventCallback {
}
