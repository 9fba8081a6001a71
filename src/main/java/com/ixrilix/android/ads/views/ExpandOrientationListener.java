/*
 * Resizes an ExpandDialog's root layout, content layout, web view and window to the current screen
 * size when the web view reports an orientation change. The work runs under the dialog's lock and
 * does nothing until onCreate has built the layouts. The size follows the same rule as onCreate:
 * full display width, and display height less the top of the visible frame when the context is an
 * Activity.
 */
package com.ixrilix.android.ads.views;

import android.app.Activity;
import android.graphics.Rect;

import com.ixrilix.android.ads.mraid.OrientationChangeListener;
import com.ixrilix.android.ads.util.AdLog;

final class ExpandOrientationListener implements OrientationChangeListener{

	final ExpandDialog dialog; 
	ExpandOrientationListener(ExpandDialog dialog){
		this.dialog= dialog;
	}

	@Override
	public final void onOrientationChanged() {
		
		synchronized (dialog.lock) {
			
			AdLog.debug("expandDialog onOrientationChanged");
			
			if(dialog.rootLayout == null || dialog.contentLayout == null || dialog.adView == null ){
				return;
			}
			
			Rect notificationArea = new Rect();
			if (dialog.context instanceof Activity) {
				((Activity) dialog.context).getWindow().getDecorView()
						.getWindowVisibleDisplayFrame(notificationArea);
			}
			dialog.screenWidth = dialog.displayMetrics.widthPixels;
			dialog.screenHeight =dialog.displayMetrics.heightPixels - notificationArea.top;

			// The existing LayoutParams objects are changed in place for all three views before
			// the window layout is set.
			dialog.rootLayout.getLayoutParams().width = dialog.screenWidth;
			dialog.rootLayout.getLayoutParams().height = dialog.screenHeight;

			dialog.contentLayout.getLayoutParams().width = dialog.screenWidth;
			dialog.contentLayout.getLayoutParams().height = dialog.screenHeight;

			dialog.adView.getLayoutParams().width = dialog.screenWidth;
			dialog.adView.getLayoutParams().height = dialog.screenHeight;

			dialog.getWindow().setLayout(
					dialog.screenWidth, 
					dialog.screenHeight);
		}
	
	
	}


}
