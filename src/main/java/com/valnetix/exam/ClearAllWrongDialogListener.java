/*
 * Confirm button of the clear-all dialog. It dismisses dialog 3, asks examDb to clear the
 * wrong-question records, shows the outcome in a short toast, then finishes the question screen.
 */
package com.valnetix.exam;

import android.content.DialogInterface;
import android.widget.Toast;

final class ClearAllWrongDialogListener implements
		android.content.DialogInterface.OnClickListener {

	ClearAllWrongDialogListener(QuestionActivity questionactivity) {
		activity = questionactivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		activity.dismissDialog(3);
		boolean result = activity.examDb.clearWrongQuestions();
		String tips = activity.resources
				.getString(R.string.clear_all_wrong_question_success);
		// The success text is the default, and a false result swaps in the failure text.
		if (!result)
			tips = activity.resources.getString(R.string.clear_all_wrong_question_fail);
		Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	final QuestionActivity activity;
}
