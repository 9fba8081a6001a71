package com.valnetix.exam;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class SaveNoteDialogListener implements DialogInterface.OnClickListener {

	SaveNoteDialogListener(QuestionActivity questionactivity, View view) {
		activity = questionactivity;
		this.view = view;
	}

	@Override
  public final void onClick(DialogInterface dialog, int which) {
      // Trimmed, so input made only of whitespace is saved as an empty note.
      String s = ((EditText)view.findViewById(R.id.txtNote)).getText().toString().trim();
      int i = 1;
      String imagePath = activity.currentQuestion.getImagePath();
      // The note is held in the question's image path. The database is written only when the text
      // differs, with null counting as empty. Unchanged text keeps i at 1 and is reported as
      // success.
      if(!s.equals(imagePath == null ? "" : imagePath))
          i = activity.examDb.updateNote(activity.currentQuestion, s);
      String tips = activity.resources.getString(R.string.save_note_success);
      // updateNote returning 0 means failure, and the in-memory question keeps its old note.
      if(i == 0) {
    	  tips = activity.resources.getString(R.string.note_title_fail);
      } else {
    	  activity.currentQuestion.setImagePath(s);
		  activity.questions.set(activity.questionIndex, activity.currentQuestion);
      }
      activity.showNoteAndExplain();
      Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
      activity.dismissDialog(12);
	}

	private final View view;
	final QuestionActivity activity;
	
}
