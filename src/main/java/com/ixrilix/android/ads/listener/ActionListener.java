package com.ixrilix.android.ads.listener;

/**
 * Show, hide and click events for an ad view.
 */
public abstract interface ActionListener {
    public abstract void onReceive();
    
    public abstract void onFailedToReceive();
    
    public abstract void onClick();
}
