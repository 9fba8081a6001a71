/*
 * Click handler for the About screen's second tab button. It switches the tab host to page 1 and
 * gives button two its pressed image. The other three buttons get their _on images.
 */
package com.valnetix.exam;

import android.view.View;

final class AboutAboutTabListener implements View.OnClickListener
{

    AboutAboutTabListener(About about)
    {
        this.about = about;
    }

    @Override
    public final void onClick(View v)
    {
        about.tabHost.setCurrentTab(1);
        about.tabTwoButton.setImageResource(R.drawable.tab_about_pressed);
        about.tabOneButton.setImageResource(R.drawable.tab_version_on);
        about.tabThreeButton.setImageResource(R.drawable.tab_share_on);
        about.tabFourButton.setImageResource(R.drawable.tab_recommend_on);
    }

    final About about;
}
