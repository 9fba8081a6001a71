package com.ixrilix.android.ads.listener;

import android.view.MotionEvent;

/**
 * Receives raw MotionEvent touches and returns a boolean result.
 */
public abstract interface TouchListener {
    public abstract boolean onTouch(MotionEvent e);
}
