package com.valnetix.exam;

import android.content.DialogInterface;
import android.widget.Toast;

import com.valnetix.exam.model.Question;

/**
 * Confirm handler for dialog 9. It removes the shown question from the favourites, reports the
 * result and then always finishes the activity.
 */
final class ClearStorageQuestionListener implements
		DialogInterface.OnClickListener {
	final QuestionActivity activity;

	ClearStorageQuestionListener(final QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.dismissDialog(9);

		int questionId = ((Question) activity.questions
				.get(activity.questionIndex))
				.getId();
		// The question id is passed as a decimal string; id 42 becomes "42".
		boolean result = activity.examDb
				.deleteStorageQuestion(Integer.toString(questionId));

		String message = activity.resources
				.getString(R.string.clear_wrong_question_success);
		if (!result) {
			message = activity.resources
					.getString(R.string.clear_wrong_question_fail);
		}
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		activity.finish();

	}
}
