package com.valnetix.exam;

import android.view.View;

final class QuestionAdvanceAltClickListener implements View.OnClickListener {
	QuestionAdvanceAltClickListener(QuestionActivity questionactivity) {
		activity = questionactivity;
	}

	/**
	 * Same order as the other advance listeners: save the answer, then refresh buttons.
	 */
	@Override
  public final void onClick(View view) {
	  activity.saveMultiAnswer();
	  activity.updateNavButtons();
	}

	final QuestionActivity activity;
}
