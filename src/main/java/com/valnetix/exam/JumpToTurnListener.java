/*
 * Confirm handler for jump dialog 8. It reads the question number shown in the dialog's turn_index
 * text and jumps to that question.
 */
package com.valnetix.exam;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

final class JumpToTurnListener implements
		DialogInterface.OnClickListener {
	final QuestionActivity activity;
	private final View view;

	JumpToTurnListener(final QuestionActivity questionActivity, final View aView) {
		this.activity = questionActivity;
		this.view = aView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.dismissDialog(8);
		TextView turnIndex = (TextView) view
				.findViewById(R.id.turn_index);

		// The shown number is 1-based, because TurnIndexSeekListener writes progress + 1, so 1 is
		// subtracted here: "5" becomes index 4. Text that is not a number throws
		// NumberFormatException.
		int requestIndex = Integer.valueOf(
				(String) turnIndex.getText()).intValue() - 1;
		activity.jumpToQuestion(requestIndex);
	}
}
