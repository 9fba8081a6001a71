/*
 * On any click, removes the activity's guideView from the activity's layout, regardless of which
 * view was tapped.
 */
package com.valnetix.exam;

import android.view.View;

final class RemoveViewClickListener implements View.OnClickListener {

	RemoveViewClickListener(FunctionChooseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.layout.removeView(this.activity.guideView);
	}

	final FunctionChooseActivity activity;
}
