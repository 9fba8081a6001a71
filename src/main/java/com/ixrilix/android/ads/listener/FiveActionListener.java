package com.ixrilix.android.ads.listener;

/**
 * Load, error, show, click and close events for one ad.
 */
public abstract interface FiveActionListener {
    public abstract void onLoad();

    public abstract void onError();

    public abstract void onShow();

    public abstract void onClick();

    public abstract void onClose();
}
