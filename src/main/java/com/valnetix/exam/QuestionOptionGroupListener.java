/*
 * Records single-choice answers from the option radio group. Each new choice is written back into
 * questions at questionIndex, so the list and currentQuestion stay the same object state.
 */
package com.valnetix.exam;

import android.widget.RadioGroup;

/**
 * Maps the checked option to 1 to 4 (A to D) and stores it on the current question through
 * setUserAnswer.
 */
final class QuestionOptionGroupListener implements RadioGroup.OnCheckedChangeListener {

	QuestionOptionGroupListener(QuestionActivity questionactivity) {
		activity = questionactivity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
	  int answer = 0;
	  if(checkedId == activity.radioA.getId())
	      answer = 1;
	  else if(checkedId == activity.radioB.getId())
	      answer = 2;
	  else if(checkedId == activity.radioC.getId())
	      answer = 3;
	  else if(checkedId == activity.radioD.getId())
	      answer = 4;
	  // clearCheck, as called when leaving a question, reports an id that matches no option, so
	  // answer stays 0 and nothing is stored. Re-picking the stored option, for example 3 when
	  // getUserAnswer is 3, also skips the write and the explanation.
	  if(answer != 0 && activity.currentQuestion.getUserAnswer() != answer)
	  {
			activity.currentQuestion.setUserAnswer(answer);
			activity.questions.set(activity.questionIndex, activity.currentQuestion);
	      	activity.showExplainIfNeeded();
	  }
	  // Runs after every change, whether or not anything was stored.
	  activity.updateNavButtons();
	}

	final QuestionActivity activity;
}
