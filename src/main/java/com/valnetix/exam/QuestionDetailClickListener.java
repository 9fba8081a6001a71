/*
 * Opens the media attached to the current question, using getIndexText as the key. Media type 1
 * goes to ImageStorage.openImage and type 2 to VideoStorage.openVideo. Any other type does
 * nothing.
 */
package com.valnetix.exam;

import android.view.View;

import com.valnetix.exam.ui.ImageStorage;
import com.valnetix.exam.ui.VideoStorage;

final class QuestionDetailClickListener implements View.OnClickListener {

	QuestionDetailClickListener(QuestionActivity questionactivity) {
		activity = questionactivity;
	}

	@Override
  public final void onClick(View view) {
	  if(activity.currentQuestion.getMediaType() == 1) {
		  ImageStorage.openImage(activity, activity.currentQuestion.getIndexText());
	  } else if(activity.currentQuestion.getMediaType() == 2) {
		  VideoStorage.openVideo(activity, activity.currentQuestion.getIndexText());
	  }
	}

	final QuestionActivity activity;
}
