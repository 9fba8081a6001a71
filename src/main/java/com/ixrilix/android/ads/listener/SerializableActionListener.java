package com.ixrilix.android.ads.listener;

import java.io.Serializable;

/**
 * Shown, hidden and click events of a landing page, Serializable so an instance can travel in
 * Bundle extras.
 */
public abstract interface SerializableActionListener extends Serializable {
    public abstract void onBannerShown();
    
    public abstract void onBannerHidden();
    
    public abstract void onBannerClicked();
}
