/*
 * Click handler for the fourth tab of the About screen. It switches the TabHost to index 3 and
 * shows the recommend button pressed.
 */
package com.valnetix.exam;

import android.view.View;

final class AboutRecommendTabListener implements View.OnClickListener {
	final About activity;

	AboutRecommendTabListener(final About aboutActivity) {
		this.activity = aboutActivity;
	}

	@Override
	public final void onClick(final View v) {
		activity.tabHost.setCurrentTab(3);
		// Each click resets all four tab images, so only the chosen tab looks pressed.
		activity.tabFourButton
				.setImageResource(R.drawable.tab_recommend_pressed);
		activity.tabOneButton.setImageResource(R.drawable.tab_version_on);
		activity.tabTwoButton.setImageResource(R.drawable.tab_about_on);
		activity.tabThreeButton.setImageResource(R.drawable.tab_share_on);
	}
}
