/*
 * Cancel handler for dialog 8, which OpenTurnToDialogListener opens. It closes the dialog without
 * calling jumpToQuestion, so the current question stays on screen.
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class CancelJumpToTurnListener implements
		DialogInterface.OnClickListener {
	final QuestionActivity activity;

	CancelJumpToTurnListener(final QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.dismissDialog(8);
	}
}
