package com.ixrilix.android.ads.listener;

/**
 * Show, hide and click events for an ad view.
 */
public abstract interface ActionListener {
    public abstract void onShow();
    
    public abstract void onHide();
    
    public abstract void onClick();
}
