/*
 * Confirm handler for dialog 11. It adds the current question to storage by its id, shows a toast
 * with the result and refreshes the storage button on success.
 */
package com.valnetix.exam;

import android.content.DialogInterface;
import android.widget.Toast;

final class InsertStorageListener implements
		DialogInterface.OnClickListener {
	final QuestionActivity activity;

	InsertStorageListener(final QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.dismissDialog(11);

		// Only a return value of exactly 1 counts as success. Any other value, such as 0, shows
		// the fail toast and leaves the storage button unchanged.
		if (activity.examDb
				.addStorageQuestion(activity.currentQuestion
						.getId()) == 1) {
			Toast.makeText(
					activity,
					activity.resources
							.getString(R.string.insert_storage_success),
					Toast.LENGTH_SHORT).show();
			activity.updateStorageButton();
		} else {
			Toast.makeText(
					activity,
					activity.resources
							.getString(R.string.insert_storage_fail),
					Toast.LENGTH_SHORT).show();
		}

	}
}
