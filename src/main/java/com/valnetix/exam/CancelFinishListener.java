/*
 * Cancel handler for dialog 6, the id that RememberAnswerListener dismisses before finishing. Here
 * the dialog closes and the question screen stays open.
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class CancelFinishListener implements
		DialogInterface.OnClickListener {
	final QuestionActivity activity;

	CancelFinishListener(final QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.dismissDialog(6);
	}
}
