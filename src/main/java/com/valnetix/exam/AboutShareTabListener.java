/*
 * Click handler for the share tab of the About screen. It selects TabHost index 2, the third tab,
 * and sets its button to the pressed image.
 */
package com.valnetix.exam;

import android.view.View;

final class AboutShareTabListener implements View.OnClickListener {

	final About activity;

	AboutShareTabListener(final About aboutActivity) {
		this.activity = aboutActivity;
	}

	@Override
	public final void onClick(final View v) {
		activity.tabHost.setCurrentTab(2);
		// The other three buttons go back to their normal images, so only one tab looks pressed.
		activity.tabThreeButton
				.setImageResource(R.drawable.tab_share_pressed);
		activity.tabOneButton.setImageResource(R.drawable.tab_version_on);
		activity.tabTwoButton.setImageResource(R.drawable.tab_about_on);
		activity.tabFourButton.setImageResource(R.drawable.tab_recommend_on);
	}
}
