/*
 * Cancel handler for dialog 11, which InsertStorageClickListener opens. It closes the dialog
 * without calling addStorageQuestion, so nothing is stored.
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class CancelInsertStorageListener implements
		DialogInterface.OnClickListener {
	final QuestionActivity activity;

	CancelInsertStorageListener(final QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.dismissDialog(11);

	}
}
