package com.ixrilix.android.ads.listener;

/**
 * The full-screen ad's four reports; not interchangeable with FourActionListenerB.
 */
public abstract interface FourActionListener {
    public abstract void reportLoaded();
    
    public abstract void reportFailed();
    
    public abstract void reportClosed();
    
    public abstract void reportExpanded();
}
