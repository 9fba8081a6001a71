/*
 * Confirm handler for dialog 6. In the supported modes, when the remember box is ticked, it saves
 * the current position, plus extra fields for some modes. It then stores a per-mode remember flag,
 * dismisses the dialog and finishes the activity. The view field is the dialog's content view,
 * which holds remember_checkBox.
 */
package com.valnetix.exam;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.valnetix.exam.model.ExamResult;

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
		// Only the seven listed modes touch the database. Any other mode skips both the saved
		// state and the remember setting.
		switch (activity.mode) {
		case QuestionActivity.Flag_Learn:
		case QuestionActivity.Flag_Exam:
		case QuestionActivity.Flag_Chapter:
		case QuestionActivity.Flag_Order:
		case QuestionActivity.Flag_Picture:
		case QuestionActivity.Flag_Gesture:
		case QuestionActivity.Flag_DrunkRule:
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
					&& (activity.mode == QuestionActivity.Flag_Chapter || activity.mode == QuestionActivity.Flag_Learn)) {
				// Chapter and Learn also save questionLabel and title, so they record more than
				// the position-only modes below.
				ExamResult examResult = new ExamResult();
				examResult.mode = activity.mode;
				examResult.area = activity.area;
				examResult.location = activity.location;
				examResult.questionIndex = activity.questionIndex;
				examResult.questionLabel = activity.questionLabel;
				examResult.title = activity.title;
				activity.examDb.saveRememberState(examResult);
				remember = true;
			} else if (rememberCheckBox
					.isChecked()
					&& (activity.mode == QuestionActivity.Flag_Order
							|| activity.mode == QuestionActivity.Flag_Picture
							|| activity.mode == QuestionActivity.Flag_Gesture || activity.mode == QuestionActivity.Flag_DrunkRule)) {
				// Order, Picture, Gesture and DrunkRule save only mode, area, location and
				// questionIndex.
				ExamResult examResult = new ExamResult();
				examResult.mode = activity.mode;
				examResult.area = activity.area;
				examResult.location = activity.location;
				examResult.questionIndex = activity.questionIndex;

				activity.examDb.saveRememberState(examResult);
				remember = true;
			} else if (rememberCheckBox
					.isChecked() && activity.mode == QuestionActivity.Flag_Exam) {
				// 记录用户选择的答案
				ExamResult examResult = new ExamResult();
				examResult.mode = activity.mode;
				examResult.area = activity.area;
				examResult.location = activity.location;
				examResult.questionIndex = activity.questionIndex;
				// Exam mode is the only branch that fills answers, using the string from
				// encodeAnswers.
				examResult.answers = activity.encodeAnswers();
				activity.examDb.saveRememberState(examResult);
				remember = true;
			}

			// With the box unticked, remember stays false and the setting is written as 0 rather
			// than skipped.
			activity.examDb.setRememberSetting(activity.mode, remember ? 1
					: 0);
		}

		// This runs in every mode, including modes that saved nothing.
		activity.dismissDialog(6);
		activity.finish();
	}
}
