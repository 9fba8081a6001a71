package com.ixrilix.android.ads.listener;

/**
 * Received, failed and click events for a banner.
 */
public abstract interface ActionListener {
    public abstract void onReceive();
    
    public abstract void onFailedToReceive();
    
    public abstract void onClick();
}
