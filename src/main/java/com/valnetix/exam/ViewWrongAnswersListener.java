package com.valnetix.exam;

import android.content.DialogInterface;

final class ViewWrongAnswersListener implements android.content.DialogInterface.OnClickListener
{

    ViewWrongAnswersListener(QuestionActivity questionactivity)
    {
        activity = questionactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton)
    {
        activity.dismissDialog(5);
        // mode must be set to 6 before loadQuestion(true) runs, so the reload uses that mode.
        activity.mode = 6;
        activity.loadQuestion(true);
    }

    final QuestionActivity activity;
}
