package com.valnetix.exam;

import android.content.DialogInterface;

final class ForceSubmitListener implements android.content.DialogInterface.OnClickListener
{

    ForceSubmitListener(QuestionActivity questionactivity)
    {
        activity = questionactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton)
    {
        activity.dismissDialog(7);
        // Submitting is forced, so the unanswered questions are scored too and dialog 5 follows.
        activity.forceSubmit = true;
        if(activity.submitExam()){
        	activity.showDialog(5);
        }
    }

    final QuestionActivity activity;
}
