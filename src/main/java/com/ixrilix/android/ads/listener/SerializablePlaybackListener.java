package com.ixrilix.android.ads.listener;

import java.io.Serializable;

/**
 * Play, pause, completed, closed and click events of a video, made Serializable for Bundle extras.
 */
public abstract interface SerializablePlaybackListener extends Serializable {
    public abstract void onPlayStart();

    public abstract void onPlayPause();

    public abstract void onAdCompleted();

    public abstract void onAdClicked();

    public abstract void onAdClosed();
}
