/*
 * Cancel handler for AreaActivity's dialog 0, the id that ExitConfirmListener dismisses before
 * exiting. This one only dismisses, so the app keeps running.
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class CancelExitDialogListener implements
		DialogInterface.OnClickListener {
	final AreaActivity activity;

	CancelExitDialogListener(final AreaActivity areaActivity) {
		this.activity = areaActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.dismissDialog(0);
	}
}
