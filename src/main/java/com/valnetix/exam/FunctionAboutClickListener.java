/*
 * Opens the About activity from the function-choice screen with the "tab" extra set to 3.
 * AboutTabIntentListener does the same from the area screen.
 */
package com.valnetix.exam;

import android.content.Intent;
import android.view.View;

final class FunctionAboutClickListener implements View.OnClickListener {
	final FunctionChooseActivity activity;

	FunctionAboutClickListener(final FunctionChooseActivity functionChooseActivity) {
		this.activity = functionChooseActivity;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent();
		intent.setClass(activity, About.class);
		intent.putExtra("tab", 3);
		activity.startActivity(intent);
	}
}
