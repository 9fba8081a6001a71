package com.valnetix.exam;

import android.content.DialogInterface;

final class FinishExamConfirmListener implements android.content.DialogInterface.OnClickListener
{

    FinishExamConfirmListener(QuestionActivity questionactivity)
    {
        activity = questionactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton)
    {
        activity.dismissDialog(4);
        // Dialog 5 is shown only when every question is answered. Otherwise submitExam shows dialog 7.
        if(activity.submitExam()) {
        	activity.showDialog(5);
        }
    }

    final QuestionActivity activity;
}
