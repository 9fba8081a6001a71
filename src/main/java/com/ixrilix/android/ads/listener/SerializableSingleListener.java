package com.ixrilix.android.ads.listener;

import java.io.Serializable;

/**
 * A single event with no arguments, made Serializable for Bundle extras.
 */
public abstract interface SerializableSingleListener extends Serializable {
    public abstract void onAdReady();
}
