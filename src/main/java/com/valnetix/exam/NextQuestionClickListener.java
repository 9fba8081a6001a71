/*
 * Moves the question screen forward by one question. It clears the note, the explanation and the
 * previous answer widgets, advances questionIndex, then reloads the view.
 */
package com.valnetix.exam;

import android.view.View;

import com.valnetix.exam.model.Question;

final class NextQuestionClickListener implements View.OnClickListener {
	final QuestionActivity activity;

	NextQuestionClickListener(final QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void onClick(final View v) {
		// 清空上一个题目做的笔记、答案不正确时的解答文字
		activity.noteText.setText("");
		activity.explainText.setText("");
		// 清空刚才题目的答案
		if (activity.currentQuestion.getType() == 1) {
			activity.choiceGroup.clearCheck();
		} else if (activity.currentQuestion.getType() == 3){
			activity.checkBoxA.setChecked(false);
			activity.checkBoxB.setChecked(false);
			activity.checkBoxC.setChecked(false);
			activity.checkBoxD.setChecked(false);
		} else {
			activity.trueFalseGroup.clearCheck();
		}
		// questionIndex must be below questions.size() - 1 before this step, or get throws
		// IndexOutOfBoundsException.
		activity.questionIndex++;
		activity.currentQuestion = (Question) activity.questions.get(activity.questionIndex);
		// Learn and ViewWrong modes skip restoreUserAnswer.
		if (activity.mode != QuestionActivity.Flag_Learn && activity.mode != QuestionActivity.Flag_ViewWrong) {
			activity.restoreUserAnswer();
		}
		activity.loadQuestion(false);
	}
}
