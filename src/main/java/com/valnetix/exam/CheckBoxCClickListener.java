/*
 * Click handler for check box C. It first records the combined multi-answer, then refreshes the
 * navigation buttons, like the handlers for the other boxes.
 */
package com.valnetix.exam;

import android.view.View;

final class CheckBoxCClickListener implements View.OnClickListener {
	CheckBoxCClickListener(QuestionActivity questionactivity) {
		activity = questionactivity;
	}

	@Override
  public final void onClick(View view) {
	  activity.saveMultiAnswer();
	  activity.updateNavButtons();
	}

	final QuestionActivity activity;
}
