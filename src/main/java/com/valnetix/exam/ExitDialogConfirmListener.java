/*
 * Confirm button of exit dialog id 0. It dismisses the dialog, then finishes the question screen.
 * ExitDialogCancelListener does only the first step.
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class ExitDialogConfirmListener implements android.content.DialogInterface.OnClickListener
{

    ExitDialogConfirmListener(QuestionActivity questionactivity)
    {
        activity = questionactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.dismissDialog(0);
        activity.finish();
    }

    final QuestionActivity activity;
}
