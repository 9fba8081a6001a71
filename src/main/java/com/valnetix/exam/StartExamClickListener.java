/*
 * Dialog button handler that dismisses dialog 0, then starts QuestionActivity with pendingMode,
 * area and location read from the activity at click time. The button index is ignored, so the same
 * handler serves any button it is attached to.
 */
package com.valnetix.exam;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Starts a fresh exam in pendingMode, without a saved question index or answers.
 */
final class StartExamClickListener implements DialogInterface.OnClickListener {

	StartExamClickListener(FunctionChooseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.activity.dismissDialog(0);
		Intent intent = new Intent();
		intent.setClass(this.activity, QuestionActivity.class);
		intent.putExtra("mode", this.activity.pendingMode);
		intent.putExtra("area", this.activity.area);
		intent.putExtra("location", this.activity.location);
		this.activity.startActivity(intent);
	}

	final FunctionChooseActivity activity;
}
