/*
 * Handles touches on the full-screen ad: a press-down fires onClick, then records where the press
 * happened and how long after showing. For image ads it also opens the target URL in the web view.
 */
package com.ixrilix.android.ads.controller;

import android.view.MotionEvent;

import com.ixrilix.android.ads.listener.TouchListener;

	final class FullScreenTouchListener implements TouchListener {
		final FullScreenAdLoader owner;
		
		FullScreenTouchListener(FullScreenAdLoader loader) {
			this.owner = loader;
		}
		
		@Override
		public final boolean onTouch(MotionEvent e) {
			// Only a press-down records touch data. Every path returns false.
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				if (owner.adListener != null) {
					owner.adListener.onClick();
				}
				owner.touchPosition = (new StringBuilder(String.valueOf(e.getX())))
				.append(",").append(e.getY()).toString();
				// The delay is in milliseconds since showTime: shown at 1000 and pressed at 3500
				// gives "2500". A press at 12.5,40.0 gives the position "12.5,40.0".
				owner.touchDelay = String.valueOf(System.currentTimeMillis() - owner.showTime);

				if (owner.material.getType().equalsIgnoreCase("img")) {
					owner.onAdClickByWebView(owner.adInfo.getTargetUrl());
				}
			}
			return false;
		}

	}
