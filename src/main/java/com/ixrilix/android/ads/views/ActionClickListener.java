/*
 * Runs the `closeInfo.onBackPressed` action that `CloseButtonListener` sets up on the owning
 * `AdDialog` when a control is clicked; while either is null, a click does nothing.
 */
package com.ixrilix.android.ads.views;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final AdDialog owner;

    ActionClickListener(AdDialog adDialog) {
        this.owner = adDialog;
    }

    @Override
    public final void onClick(View view) {
        if (!(this.owner.closeInfo == null || this.owner.closeInfo.onBackPressed == null)) {
            this.owner.closeInfo.onBackPressed.run();
        }
    }
}
