/*
 * Dismisses the `ShareDialog`'s panel when the cancel row is clicked, which also fires the dismiss
 * listener that disables orientation tracking.
 */
package com.ixrilix.android.ads.views;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final ShareDialog owner;

    CancelClickListener(ShareDialog shareDialog) {
        this.owner = shareDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.dialog != null) {
            this.owner.dialog.dismiss();
        }
    }
}
