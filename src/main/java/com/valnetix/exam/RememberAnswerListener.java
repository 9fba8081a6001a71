package com.valnetix.exam;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.valnetix.exam.model.ExamResult;

/**
 * Confirm handler for finish dialog 6. In some modes it saves progress when the remember box is
 * ticked, then always finishes the activity.
 */
final class RememberAnswerListener implements
		DialogInterface.OnClickListener {
	final QuestionActivity activity;
	private final View view;

	RememberAnswerListener(final QuestionActivity questionActivity,
			final View aView) {
		this.activity = questionActivity;
		this.view = aView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		boolean createRecord;
		// Only modes 0, 1, 2, 4, 7, 8 and 10 write a record and a remember flag; any other mode
		// just closes.
		switch (activity.mode) {
		case 0:
		case 1:
		case 2:
		case 4:
		case 7:
		case 8:
		case 10:
			createRecord = true;
			break;
		default:
			createRecord = false;
			break;
		}

		if (createRecord) {
			CheckBox rememberCheckBox = (CheckBox) view
					.findViewById(R.id.remember_checkBox);

			boolean remember = false;
			// 0, 2 比较特殊
			if (rememberCheckBox
					.isChecked()
					&& (activity.mode == 2 || activity.mode == 0)) {
				// ExamResult fields are used as plain slots: total holds the mode, correct the
				// area, wrong the location, and unanswered the question index.
				ExamResult examResult = new ExamResult();
				examResult.total = activity.mode;
				examResult.correct = activity.area;
				examResult.wrong = activity.location;
				examResult.unanswered = activity.questionIndex;
				examResult.examName = activity.questionLabel;
				// Only modes 0 and 2 also keep the label and the title.
				examResult.date = activity.title;
				activity.examDb.saveRememberState(examResult);
				remember = true;
			} else if (rememberCheckBox
					.isChecked()
					&& (activity.mode == 4
							|| activity.mode == 7
							|| activity.mode == 8 || activity.mode == 10)) {
				ExamResult examResult = new ExamResult();
				examResult.total = activity.mode;
				examResult.correct = activity.area;
				examResult.wrong = activity.location;
				examResult.unanswered = activity.questionIndex;

				activity.examDb.saveRememberState(examResult);
				remember = true;
			} else if (rememberCheckBox
					.isChecked() && activity.mode == 1) {
				// 记录用户选择的答案
				ExamResult examResult = new ExamResult();
				examResult.total = activity.mode;
				examResult.correct = activity.area;
				examResult.wrong = activity.location;
				examResult.unanswered = activity.questionIndex;
				// Mode 1 also keeps the chosen answers, encoded by the activity.
				examResult.remark = activity.encodeAnswers();
				activity.examDb.saveRememberState(examResult);
				remember = true;
			}

			// The flag is 1 only when a record was saved; an unticked box writes 0.
			activity.examDb.setRememberSetting(activity.mode, remember ? 1
					: 0);
		}

		activity.dismissDialog(6);
		activity.finish();
	}
}
