/*
 * Copies a SeekBar's value into the jump dialog's turn_index text as a 1-based question number.
 * The start-tracking and stop-tracking callbacks do nothing.
 */
package com.valnetix.exam;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

final class TurnIndexSeekListener implements
		SeekBar.OnSeekBarChangeListener {
	final QuestionActivity activity;
	private final View view;

	TurnIndexSeekListener(final QuestionActivity questionActivity,
			final View aView) {
		this.activity = questionActivity;
		this.view = aView;
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar,
			int progressValue, boolean fromUser) {
		TextView turnIndex = (TextView) view
				.findViewById(R.id.turn_index);
		// Java evaluates left to right, so the sum comes first: progress 4 gives 5, then "5". The
		// fromUser flag is ignored, so changes made in code update the text too.
		turnIndex.setText(progressValue + 1 + "");
	}
}
