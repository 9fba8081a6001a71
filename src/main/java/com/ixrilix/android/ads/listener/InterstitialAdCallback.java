package com.ixrilix.android.ads.listener;

/**
 * Received, failed, display, click and close events for one ad.
 */
public abstract interface InterstitialAdCallback {
    public abstract void onReceive();

    public abstract void onFailedToReceive();

    public abstract void onDisplay();

    public abstract void onClick();

    public abstract void onClose();
}
