/*
 * Cancel button of the single-question clear dialog. It only dismisses dialog id 2, so
 * deleteWrongQuestion is never called from this path.
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class CancelClearWrongDialogListener implements android.content.DialogInterface.OnClickListener
{

    CancelClearWrongDialogListener(QuestionActivity questionactivity)
    {
        activity = questionactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton)
    {
        activity.dismissDialog(2);
    }

    final QuestionActivity activity;
}
