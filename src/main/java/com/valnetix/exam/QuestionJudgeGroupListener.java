package com.valnetix.exam;

import android.widget.RadioGroup;

final class QuestionJudgeGroupListener implements RadioGroup.OnCheckedChangeListener {

	QuestionJudgeGroupListener(QuestionActivity questionactivity) {
		activity = questionactivity;
	}

	@Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
	  // Right is 1 and wrong is 2. A cleared group gives 0 and leaves the stored value untouched.
	  int d = 0;
      if(checkedId == activity.radioRight.getId())
          d = 1;
      else if(checkedId == activity.radioWrong.getId())
          d = 2;
      // The value is only written and the explanation only checked when the choice actually
      // changes.
      if(d != 0 && activity.currentQuestion.getDifficulty() != d)
      {
    	  activity.currentQuestion.setDifficulty(d);
    	  activity.questions.set(activity.questionIndex, activity.currentQuestion);
          activity.showExplainIfNeeded();
      }
      // Buttons refresh on every change.
      activity.updateNavButtons();
	}

	final QuestionActivity activity;
}
