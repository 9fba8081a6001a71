package com.valnetix.exam;

import android.view.View;

/**
 * A click only forwards to the static QuestionActivity.sendMenuKey.
 */
final class ResetStatsClickListener implements View.OnClickListener {
	final QuestionActivity activity;

	ResetStatsClickListener(final QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void onClick(final View arg0) {
		QuestionActivity.sendMenuKey();
	}
}
