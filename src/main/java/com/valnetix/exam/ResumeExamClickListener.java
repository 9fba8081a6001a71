/*
 * Dialog button handler that dismisses dialog 0, then starts QuestionActivity with area and
 * location added to the resume extras; the button index is ignored.
 */
package com.valnetix.exam;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Resumes an exam in QuestionActivity at selectedRecord's saved question and answers, with
 * pendingMode as mode.
 */
final class ResumeExamClickListener implements DialogInterface.OnClickListener {

	ResumeExamClickListener(FunctionChooseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.activity.dismissDialog(0);
		Intent intent = new Intent();
		intent.setClass(this.activity, QuestionActivity.class);
		intent.putExtra("mode", this.activity.pendingMode);
		intent.putExtra("area", this.activity.area);
		intent.putExtra("location", this.activity.location);
		// selectedRecord is read at click time and must be non-null by then, or this line throws.
		intent.putExtra("current_question_index", this.activity.selectedRecord.questionIndex);
		intent.putExtra("userAnswer", this.activity.selectedRecord.answers);
		this.activity.startActivity(intent);
	}

	final FunctionChooseActivity activity;
}
