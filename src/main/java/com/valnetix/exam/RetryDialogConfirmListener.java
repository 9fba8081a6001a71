/*
 * Button of dialog id 7, the dialog shown when questions are left unanswered at submit. It
 * dismisses the dialog and jumps to the question at unansweredIndex.
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class RetryDialogConfirmListener implements android.content.DialogInterface.OnClickListener
{

    RetryDialogConfirmListener(QuestionActivity questionactivity)
    {
        activity = questionactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.dismissDialog(7);
        activity.jumpToQuestion(activity.unansweredIndex);
    }

    final QuestionActivity activity;
}
