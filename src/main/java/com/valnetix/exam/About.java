/*
 * Four tabs are added to the TabActivity's host: two show views from the about layout, and two
 * embed whole activities through the intents that ShareActivity and WallActivity create. Each
 * image button has its own tab listener. The first tab is opened by simulating a click on its
 * button, so the start screen goes through the same click path as a user tap.
 */
package com.valnetix.exam;

import android.app.TabActivity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TabHost;

/**
 * About screen with four tabs: 0 version, 1 about, 2 share (ShareActivity) and 3 recommend
 * (WallActivity), switched by four image buttons. The "tab" extra picks the tab shown first.
 */
public class About extends TabActivity {
	TabHost tabHost;
	ImageButton tabOneButton;
	ImageButton tabTwoButton;
	ImageButton tabThreeButton;
	ImageButton tabFourButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		tabHost = getTabHost();
		// Tabs are added in index order 0 to 3, which is the same order as the buttons array built
		// below.
		tabHost.addTab(tabHost.newTabSpec("version").setIndicator("version").setContent(R.id.about_version_text));
		tabHost.addTab(tabHost.newTabSpec("about").setIndicator("about").setContent(R.id.about_about_text));
		tabHost.addTab(tabHost.newTabSpec("share").setIndicator("share").setContent(ShareActivity.createIntent(this)));
		tabHost.addTab(tabHost.newTabSpec("recommend").setIndicator("recommend").setContent(WallActivity.createIntent(this)));

		tabOneButton = (ImageButton) findViewById(R.id.tab_version);
		tabTwoButton = (ImageButton) findViewById(R.id.tab_about);
		tabThreeButton = (ImageButton) findViewById(R.id.tab_share);
		tabFourButton = (ImageButton) findViewById(R.id.tab_recommend);
		tabOneButton.setOnClickListener(new AboutVersionTabListener(this));
		tabTwoButton.setOnClickListener(new AboutAboutTabListener(this));
		tabThreeButton.setOnClickListener(new AboutShareTabListener(this));
		tabFourButton.setOnClickListener(new AboutRecommendTabListener(this));

		ImageButton[] buttons = { tabOneButton, tabTwoButton, tabThreeButton, tabFourButton };
		// The extra is used directly as the array index. A missing extra gives 0 (version), and
		// "tab" 3 clicks the recommend button. A value outside 0..3 throws
		// ArrayIndexOutOfBoundsException.
		buttons[getIntent().getIntExtra("tab", 0)].performClick();
	}
}
