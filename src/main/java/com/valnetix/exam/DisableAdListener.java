/*
 * Dialog button that closes the dialog and turns off ads on the question screen.
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class DisableAdListener implements
		DialogInterface.OnClickListener {
	final QuestionActivity activity;

	DisableAdListener(final QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// adLayout may be null. In that case the ad switch is skipped, while the dialog still
		// closes.
		if (activity.adLayout != null) {
			activity.adLayout.setADEnable(false);
		}
	}
}
