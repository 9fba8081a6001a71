/*
 * Button handler that calls the static QuestionActivity.sendMenuKey, so it uses no state of this
 * activity instance.
 */
package com.valnetix.exam;

import android.view.View;

final class OpenMenuClickListener implements View.OnClickListener {
	final QuestionActivity activity;

	OpenMenuClickListener(final QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void onClick(final View v) {
		QuestionActivity.sendMenuKey();
	}
}
