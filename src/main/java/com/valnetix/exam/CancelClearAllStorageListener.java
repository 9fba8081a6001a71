/*
 * Cancel handler for dialog 10, the id that ClearAllStorageListener also dismisses. It only closes
 * the dialog and leaves storage untouched.
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class CancelClearAllStorageListener implements
		DialogInterface.OnClickListener {
	final QuestionActivity activity;

	CancelClearAllStorageListener(final QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.dismissDialog(10);

	}
}
