/*
 * Moves the question screen back one question. It clears the note, explanation and answer widgets
 * of the outgoing question, lowers questionIndex, then reloads the screen.
 */
package com.valnetix.exam;

import android.view.View;

import com.valnetix.exam.model.Question;

final class PreviousQuestionClickListener implements View.OnClickListener {

	PreviousQuestionClickListener(QuestionActivity questionactivity) {
		activity = questionactivity;
	}

	@Override
  public final void onClick(View view) {
      activity.noteText.setText("");
      activity.explainText.setText("");
      // Type 1 uses the option radio group and type 3 the four check boxes. Any other type falls
      // through to the true/false group.
      if(activity.currentQuestion.getType() == 1) {
          activity.choiceGroup.clearCheck();
      } else if(activity.currentQuestion.getType() == 3) {
          activity.checkBoxA.setChecked(false);
          activity.checkBoxB.setChecked(false);
          activity.checkBoxC.setChecked(false);
          activity.checkBoxD.setChecked(false);
      } else {
          activity.trueFalseGroup.clearCheck();
      }
      // questionIndex must be at least 1 here. At 0 the get below would receive -1 and throw.
      activity.questionIndex--;
      activity.currentQuestion = (Question)activity.questions.get(activity.questionIndex);
      // In learn and view-wrong modes the stored answer is not put back into the widgets.
      if(activity.mode != QuestionActivity.Flag_Learn && activity.mode != QuestionActivity.Flag_ViewWrong)
          activity.restoreUserAnswer();
      activity.loadQuestion(false);
	}

	final QuestionActivity activity;
}
