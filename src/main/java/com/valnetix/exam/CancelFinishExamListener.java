/*
 * Cancel button of the finish-exam dialog. It only dismisses dialog id 4 and does not call
 * submitExam.
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class CancelFinishExamListener implements android.content.DialogInterface.OnClickListener
{

    CancelFinishExamListener(QuestionActivity questionactivity)
    {
        activity = questionactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton)
    {
        activity.dismissDialog(4);
    }

    final QuestionActivity activity;
}
