/*
 * Cancel handler for dialog 9, the id that ClearStorageQuestionListener also dismisses. It closes
 * the dialog and deletes nothing from storage.
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class CancelClearStorageQuestionListener implements
		DialogInterface.OnClickListener {
	final QuestionActivity activity;

	CancelClearStorageQuestionListener(final QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.dismissDialog(9);

	}
}
