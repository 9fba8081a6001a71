/*
 * Cancel button of exit dialog id 0. It only dismisses the dialog and leaves the question screen
 * open.
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class ExitDialogCancelListener implements android.content.DialogInterface.OnClickListener
{

    ExitDialogCancelListener(QuestionActivity questionactivity)
    {
        activity = questionactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.dismissDialog(0);
    }

    final QuestionActivity activity;
}
