/*
 * A click only requests dialog 12. The activity's onCreateDialog builds it on first use, and later
 * requests reuse it.
 */
package com.valnetix.exam;

import android.view.View;

/**
 * Shows managed dialog id 12 of QuestionActivity.
 */
final class OpenNoteDialogListener implements View.OnClickListener {
	final QuestionActivity activity;

	OpenNoteDialogListener(final QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void onClick(final View v) {
		activity.showDialog(12);
	}
}
