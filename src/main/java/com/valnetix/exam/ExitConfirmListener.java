/*
 * Confirm handler for AreaActivity's exit dialog 0. It dismisses the dialog, finishes the
 * activity, then ends the whole process with System.exit(0).
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class ExitConfirmListener implements
		DialogInterface.OnClickListener {
	final AreaActivity activity;

	ExitConfirmListener(final AreaActivity areaActivity) {
		this.activity = areaActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.dismissDialog(0);
		activity.finish();
		System.exit(0);
	}
}
