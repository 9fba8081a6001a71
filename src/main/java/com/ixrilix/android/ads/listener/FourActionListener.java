package com.ixrilix.android.ads.listener;

/**
 * Show, hide, close and click events; not interchangeable with FourActionListenerB.
 */
public abstract interface FourActionListener {
    public abstract void onShow();
    
    public abstract void onHide();
    
    public abstract void onClose();
    
    public abstract void onClick();
}
