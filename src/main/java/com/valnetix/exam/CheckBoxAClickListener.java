/*
 * Click handler for check box A of a multiple-answer question. It stores the combined answer
 * through saveMultiAnswer before updateNavButtons runs.
 */
package com.valnetix.exam;

import android.view.View;

final class CheckBoxAClickListener implements View.OnClickListener {

	CheckBoxAClickListener(QuestionActivity questionactivity) {
		activity = questionactivity;
	}

	@Override
  public final void onClick(View view) {
	  activity.saveMultiAnswer();
	  activity.updateNavButtons();
	}

	final QuestionActivity activity;
}
