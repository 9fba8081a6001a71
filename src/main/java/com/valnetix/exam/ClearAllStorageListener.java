package com.valnetix.exam;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Confirm handler for dialog 10. It calls clearStorageQuestions, toasts success or failure, then
 * finishes the activity either way.
 */
final class ClearAllStorageListener implements
		DialogInterface.OnClickListener {
	final QuestionActivity activity;

	ClearAllStorageListener(final QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.dismissDialog(10);

		boolean result = activity.examDb
				.clearStorageQuestions();

		String message = activity.resources
				.getString(R.string.clear_all_storage_success);
		if (!result) {
			message = activity.resources
					.getString(R.string.clear_all_storage_fail);
		}
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		activity.finish();

	}
}
