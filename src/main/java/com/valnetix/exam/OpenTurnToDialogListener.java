/*
 * Opens dialog 8, the jump-to-question dialog that JumpToTurnListener or CancelJumpToTurnListener
 * later closes.
 */
package com.valnetix.exam;

import android.view.View;

final class OpenTurnToDialogListener implements View.OnClickListener {
	final QuestionActivity activity;

	OpenTurnToDialogListener(final QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void onClick(final View v) {
		activity.showDialog(8);
	}
}
