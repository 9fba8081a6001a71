/*
 * Stores a true/false answer chosen in the radio group on the current question. radioRight maps to
 * 1 and radioWrong to 2.
 */
package com.valnetix.exam;

import android.widget.RadioGroup;

final class QuestionJudgeGroupListener implements RadioGroup.OnCheckedChangeListener {

	QuestionJudgeGroupListener(QuestionActivity questionactivity) {
		activity = questionactivity;
	}

	@Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
	  int answer = 0;
      if(checkedId == activity.radioRight.getId())
          answer = 1;
      else if(checkedId == activity.radioWrong.getId())
          answer = 2;
      // A cleared group (answer 0) skips the write and showExplainIfNeeded, and so does a repeat
      // of the stored answer. In both cases updateNavButtons still runs.
      if(answer != 0 && activity.currentQuestion.getUserAnswer() != answer)
      {
    	  activity.currentQuestion.setUserAnswer(answer);
    	  activity.questions.set(activity.questionIndex, activity.currentQuestion);
          activity.showExplainIfNeeded();
      }
      activity.updateNavButtons();
	}

	final QuestionActivity activity;
}
