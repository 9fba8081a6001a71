/*
 * Dialog 4 is the one that FinishExamConfirmListener and CancelFinishExamListener dismiss.
 * Confirming it submits the exam.
 */
package com.valnetix.exam;

import android.view.View;

/**
 * Shows managed dialog id 4 of QuestionActivity.
 */
final class OpenFinishDialogListener implements View.OnClickListener {
	final QuestionActivity activity;

	OpenFinishDialogListener(final QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void onClick(final View v) {
		activity.showDialog(4);
	}
}
