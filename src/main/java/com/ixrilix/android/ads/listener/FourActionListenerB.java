package com.ixrilix.android.ads.listener;

/**
 * The same four methods as FourActionListener, but a separate type, so neither can be assigned to
 * the other.
 */
public abstract interface FourActionListenerB {
    public abstract void onShow();
    
    public abstract void onHide();
    
    public abstract void onClick();
    
    public abstract void onClose();
}
