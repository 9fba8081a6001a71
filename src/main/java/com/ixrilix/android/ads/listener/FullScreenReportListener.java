package com.ixrilix.android.ads.listener;

/**
 * The full-screen ad's four reports; not interchangeable with VideoReportListener.
 */
public abstract interface FullScreenReportListener {
    public abstract void reportLoaded();
    
    public abstract void reportFailed();
    
    public abstract void reportClosed();
    
    public abstract void reportClick();
}
