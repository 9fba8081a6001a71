/*
 * Applies timer updates on the thread that owns this Handler. For message 200001 it shows obj's
 * string in timeText and posts timerTask again, and it ignores other codes. obj must be non-null
 * for that message.
 */
package com.valnetix.exam;

import android.os.Handler;
import android.os.Message;

final class QuestionTimerHandler extends Handler {

	QuestionTimerHandler(QuestionActivity questionactivity) {
		activity = questionactivity;
	}
	
	@Override
  public final void handleMessage(Message msg) {
	  switch(msg.what) {
	  	case 200001:		// update the time text and schedule the timer task again
	  		String time = msg.obj.toString();
	  		activity.timeText.setText(time);
	  		activity.timerHandler.post(activity.timerTask);
	  		break;
	  }
	}
	
	final QuestionActivity activity;
}
