/*
 * Cancel button of the clear-all dialog. It only dismisses dialog id 3, the same id
 * ClearAllWrongDialogListener dismisses before it clears the records.
 */
package com.valnetix.exam;

import android.content.DialogInterface;

final class CancelClearAllWrongDialogListener implements android.content.DialogInterface.OnClickListener 
{

    CancelClearAllWrongDialogListener(QuestionActivity questionactivity)
    {
        activity = questionactivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton)
    {
        activity.dismissDialog(3);
    }

    final QuestionActivity activity;
}
