/*
 * Save button of the note dialog, id 12. It reads the trimmed text, writes it through
 * examDb.updateNote only when it differs, and updates the in-memory question unless the write
 * reports zero rows.
 */
package com.valnetix.exam;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class SaveNoteDialogListener implements DialogInterface.OnClickListener {

	/**
	 * view must hold an EditText with id txtNote, which onClick looks up each time.
	 */
	SaveNoteDialogListener(QuestionActivity questionactivity, View view) {
		activity = questionactivity;
		this.view = view;
	}

	@Override
  public final void onClick(DialogInterface dialog, int which) {
      String note = ((EditText)view.findViewById(R.id.txtNote)).getText().toString().trim();
      int rows = 1;
      String oldNote = activity.currentQuestion.getNote();
      // The database is written only when the text differs, with null counting as empty. Unchanged
      // text keeps rows at 1 and is reported as success.
      if(!note.equals(oldNote == null ? "" : oldNote))
          rows = activity.examDb.updateNote(activity.currentQuestion, note);
      String tips = activity.resources.getString(R.string.save_note_success);
      // Zero rows keeps the old note and shows the failure text. Any other count stores the new
      // note, including the untouched 1.
      if(rows == 0) {
    	  tips = activity.resources.getString(R.string.note_title_fail);
      } else {
    	  activity.currentQuestion.setNote(note);
		  activity.questions.set(activity.questionIndex, activity.currentQuestion);
      }
      // Runs after the in-memory update, so the screen shows the saved note.
      activity.showNoteAndExplain();
      Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
      activity.dismissDialog(12);
	}

	private final View view;
	final QuestionActivity activity;
	
}
