package com.ixrilix.android.ads.listener;

/**
 * The video ad's four reports; a separate type from FullScreenReportListener, so neither can be
 * assigned to the other.
 */
public abstract interface VideoReportListener {
    public abstract void notifyClick();
    
    public abstract void notifyError();
    
    public abstract void notifyPlay();
    
    public abstract void notifyDismiss();
}
