package com.valnetix.exam;

import android.view.View;

final class CheckBoxBClickListener implements View.OnClickListener {
	CheckBoxBClickListener(QuestionActivity questionactivity) {
		activity = questionactivity;
	}

	/**
	 * Same order as the other check box listeners: save the answer, then refresh buttons.
	 */
	@Override
  public final void onClick(View view) {
	  activity.saveMultiAnswer();
	  activity.updateNavButtons();
	}

	final QuestionActivity activity;
}
