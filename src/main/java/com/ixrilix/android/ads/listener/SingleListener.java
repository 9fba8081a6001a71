package com.ixrilix.android.ads.listener;

/**
 * A single event with no arguments.
 */
public abstract interface SingleListener {
    public abstract void onEvent();
}
