package com.ixrilix.android.ads.listener;

/**
 * The same four methods as FourActionListener, but a separate type, so neither can be assigned to
 * the other.
 */
public abstract interface FourActionListenerB {
    public abstract void notifyLoaded();
    
    public abstract void notifyError();
    
    public abstract void notifyPlay();
    
    public abstract void notifyDismiss();
}
