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
        // mode must be set to Flag_ViewWrong before loadQuestion(true) runs, so the reload uses that mode.
        activity.mode = QuestionActivity.Flag_ViewWrong;
        activity.loadQuestion(true);
    }

    final QuestionActivity activity;
}
