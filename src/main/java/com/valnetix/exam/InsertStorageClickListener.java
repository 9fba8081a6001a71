/*
 * Storage button handler. If activity.storageSaved is set, it only shows the insert-fail toast;
 * otherwise it opens dialog 11, which InsertStorageListener and CancelInsertStorageListener close.
 */
package com.valnetix.exam;

import android.view.View;
import android.widget.Toast;

final class InsertStorageClickListener implements View.OnClickListener {
	final QuestionActivity activity;

	InsertStorageClickListener(final QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.storageSaved) {
			Toast.makeText(
					activity,
					activity.resources
							.getString(R.string.insert_storage_fail),
					Toast.LENGTH_SHORT).show();
		} else {
			activity.showDialog(11);
		}
	}
}
