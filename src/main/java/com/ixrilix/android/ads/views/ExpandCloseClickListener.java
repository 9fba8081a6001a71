/*
 * A close tap on the expand dialog runs the back-press action the dialog's params carry.
 */
package com.ixrilix.android.ads.views;

import android.view.View;

final class ExpandCloseClickListener implements View.OnClickListener{

	final ExpandDialog dialog; 

	ExpandCloseClickListener(ExpandDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		// With no params or no action, the tap does nothing.
		if (dialog.params != null) {
			if (dialog.params.onBackPressed != null) {
				dialog.params.onBackPressed.run();
			}
		}
	}
}
