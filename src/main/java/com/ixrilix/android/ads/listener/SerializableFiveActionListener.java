package com.ixrilix.android.ads.listener;

import java.io.Serializable;

/**
 * The same five events as FiveActionListener, made Serializable for Bundle extras.
 */
public abstract interface SerializableFiveActionListener extends Serializable {
    public abstract void onLoad();

    public abstract void onError();

    public abstract void onShow();

    public abstract void onClick();

    public abstract void onClose();
}
