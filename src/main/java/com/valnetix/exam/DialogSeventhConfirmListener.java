package com.valnetix.exam;

import android.content.DialogInterface;

final class DialogSeventhConfirmListener implements android.content.DialogInterface.OnClickListener
{

    DialogSeventhConfirmListener(QuestionActivity questionactivity)
    {
        activity = questionactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton)
    {
        activity.dismissDialog(7);
        // Answers are submitted first. Dialog 5 follows only when isAllAnswered holds.
        QuestionActivity.submitAnswers(activity);
        if(QuestionActivity.isAllAnswered(activity)){
        	activity.showDialog(5);
        }
    }

    final QuestionActivity activity;
}
