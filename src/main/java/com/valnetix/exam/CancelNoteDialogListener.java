/*
 * Cancel button of the note dialog. It dismisses dialog id 12 without saving, while
 * SaveNoteDialogListener dismisses that id only after writing.
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class CancelNoteDialogListener implements DialogInterface.OnClickListener {

	CancelNoteDialogListener(QuestionActivity questionactivity) {
		activity = questionactivity;
	}

	@Override
  public final void onClick(DialogInterface dialog, int which) {
      activity.dismissDialog(12);
	}

	final QuestionActivity activity;
	
}
