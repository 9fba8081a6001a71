/*
 * Confirm button that removes the current question from the wrong-question records. It shows
 * success or failure in a toast, then finishes the question screen.
 */
package com.valnetix.exam;

import android.content.DialogInterface;
import android.widget.Toast;

import com.valnetix.exam.model.Question;

final class ClearWrongQuestionDialogListener implements android.content.DialogInterface.OnClickListener
{

    ClearWrongQuestionDialogListener(QuestionActivity questionactivity)
    {
        activity = questionactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton)
    {
        activity.dismissDialog(2);
        // The id is read from questions at questionIndex, so that index must point at the question
        // being shown. The id reaches deleteWrongQuestion as a decimal string, for example 57
        // becomes "57".
        int qid = ((Question)activity.questions.get(activity.questionIndex)).getId();
        boolean result = activity.examDb.deleteWrongQuestion(String.valueOf(qid));
        String tips = activity.resources.getString(R.string.clear_wrong_question_success);
        if(!result) {
        	tips = activity.resources.getString(R.string.clear_wrong_question_fail);
        }
        Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    final QuestionActivity activity;
}
