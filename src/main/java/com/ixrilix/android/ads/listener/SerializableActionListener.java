package com.ixrilix.android.ads.listener;

import java.io.Serializable;

/**
 * The same three events as ActionListener, but Serializable so an instance can travel in Bundle
 * extras.
 */
public abstract interface SerializableActionListener extends Serializable {
    public abstract void onShow();
    
    public abstract void onHide();
    
    public abstract void onClick();
}
