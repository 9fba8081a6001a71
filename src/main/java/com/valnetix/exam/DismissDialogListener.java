/*
 * Generic dialog button that dismisses whichever dialog called it, through the passed
 * DialogInterface rather than a dialog id, so it fits any dialog.
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class DismissDialogListener implements
		DialogInterface.OnClickListener {
	final QuestionActivity activity;

	DismissDialogListener(final QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
