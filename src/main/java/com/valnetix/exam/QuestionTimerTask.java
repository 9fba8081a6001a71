package com.valnetix.exam;

import android.os.Message;

/**
 * The question screen's timer: one second after each run it sends the time since startTime, as
 * mm:ss, to the screen's handler as message 200001, which shows it and runs this again.
 */
final class QuestionTimerTask implements Runnable {
	final QuestionActivity activity;

	QuestionTimerTask(QuestionActivity questionActivity) {
		this.activity = questionActivity;
	}

	@Override
	public final void run() {
		long seconds = (System.currentTimeMillis() - activity.startTime) / 1000 + 1;
		String text = String.format("%02d:%02d", seconds / 60, seconds % 60);
		Message msg = activity.timerHandler.obtainMessage(200001, text);
		activity.timerHandler.sendMessageDelayed(msg, 1000);
	}
}
