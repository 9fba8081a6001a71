/*
 * Exit button of score dialog id 5. It dismisses the dialog and finishes the question screen,
 * while ViewWrongAnswersListener dismisses the same id but stays on the screen.
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class ScoreExitListener implements android.content.DialogInterface.OnClickListener
{

    ScoreExitListener(QuestionActivity questionactivity)
    {
        activity = questionactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton)
    {
        activity.dismissDialog(5);
        activity.finish();
    }

    final QuestionActivity activity;
}
