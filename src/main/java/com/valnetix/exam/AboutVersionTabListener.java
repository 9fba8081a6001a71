/*
 * Click handler for the About screen's first tab button. It shows page 0 of the tab host and gives
 * button one its pressed image, while buttons two to four get their _on images.
 */
package com.valnetix.exam;

import android.view.View;

final class AboutVersionTabListener implements View.OnClickListener
{

    AboutVersionTabListener(About about)
    {
        this.about = about;
    }

    @Override
    public final void onClick(View v)
    {
        about.tabHost.setCurrentTab(0);
        about.tabOneButton.setImageResource(R.drawable.tab_version_pressed);
        about.tabTwoButton.setImageResource(R.drawable.tab_about_on);
        about.tabThreeButton.setImageResource(R.drawable.tab_share_on);
        about.tabFourButton.setImageResource(R.drawable.tab_recommend_on);
    }

    final About about;
}
