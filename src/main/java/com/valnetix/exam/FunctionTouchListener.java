/*
 * Passes every touch on the view to the activity's gestureDetector.
 */
package com.valnetix.exam;

import android.view.MotionEvent;
import android.view.View;

final class FunctionTouchListener implements View.OnTouchListener {
	final FunctionChooseActivity activity;

	FunctionTouchListener(final FunctionChooseActivity functionChooseActivity) {
		this.activity = functionChooseActivity;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		activity.gestureDetector.onTouchEvent(event);
		// Returning false leaves the event unconsumed, so the view's own click and touch handling
		// still runs.
		return false;
	}
}
