/*
 * Forwards a view's touches to a TouchListener, which decides whether each touch is consumed.
 */
package com.ixrilix.android.ads.views;

import android.view.MotionEvent;
import android.view.View;

import com.ixrilix.android.ads.listener.TouchListener;

/**
 * Hands a creative view's touches to its loader's TouchListener.
 */
final class TouchForwarder implements View.OnTouchListener {
	private final TouchListener listener;

	TouchForwarder(TouchListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// With no listener the touch is not consumed, so the view handles it normally.
		return listener != null && listener.onTouch(event);
	}
}
