/*
 * Drives the two-step opening screen. Message 1 shows the progress bar, sets the front-page
 * background and queues message 2 one second later. Message 2 opens the area chooser and finishes
 * the activity.
 */
package com.valnetix.exam;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class OpenningHandler extends Handler
{

    OpenningHandler(OpenningActivity openningactivity)
    {
        activity = openningactivity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        if(msg.what == 1)
        {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.openingLayout.setBackgroundResource(R.drawable.frontpage);
            activity.handler.sendEmptyMessageDelayed(2, 1000L);
        }
        if(msg.what == 2)
        {
            activity.openAreaChooser();
            activity.finish();
        }
        super.handleMessage(msg);
    }

    final OpenningActivity activity;
}
