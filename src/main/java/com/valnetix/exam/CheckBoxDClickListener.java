/*
 * Click handler for check box D. It saves the combined check-box answer through saveMultiAnswer,
 * then calls updateNavButtons in that order.
 */
package com.valnetix.exam;

import android.view.View;

final class CheckBoxDClickListener implements View.OnClickListener {
	CheckBoxDClickListener(QuestionActivity questionactivity) {
		activity = questionactivity;
	}

	@Override
  public final void onClick(View view) {
	  activity.saveMultiAnswer();
	  activity.updateNavButtons();
	}

	final QuestionActivity activity;
}
