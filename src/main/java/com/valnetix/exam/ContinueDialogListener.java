/*
 * Continue button of dialog id 1. It dismisses that dialog and then calls startTimer on the
 * question screen.
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class ContinueDialogListener implements android.content.DialogInterface.OnClickListener
{

    ContinueDialogListener(QuestionActivity questionactivity)
    {
        activity = questionactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.dismissDialog(1);
        activity.startTimer();
    }

    final QuestionActivity activity;
}
