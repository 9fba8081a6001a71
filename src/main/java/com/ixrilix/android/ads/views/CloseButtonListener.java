package com.ixrilix.android.ads.views;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixrilix.android.ads.listener.SingleListener;
import com.ixrilix.android.ads.util.AdResources;

/**
 * Runs on an ad event. It notifies readyListener first, then resolves the close info, then may
 * show the built-in close image.
 */
final class CloseButtonListener implements SingleListener {
    final AdDialog owner;

    CloseButtonListener(AdDialog adDialog) {
        this.owner = adDialog;
    }

    @Override
    public final void onEvent() {
        Bundle globalVars = null;
        if (this.owner.readyListener != null) {
            this.owner.readyListener.onAdReady();
        }
        // Only MRAID ads pass the web view state as a bundle; every other ad resolves its close
        // info from null.
        if (this.owner.adState.isMraid()) {
            globalVars = this.owner.webView.getMraidController().toBundle();
        }
        this.owner.closeInfo = this.owner.resolveClose(globalVars);
        // Show the built-in close image unless the ad draws its own close control
        if (this.owner.closeInfo != null && this.owner.closeInfo.showCloseButton != null && !this.owner.closeInfo.showCloseButton.booleanValue()) {
            // Runs only when useCustomClose is explicitly false. A null value leaves the button as
            // it was.
            Bitmap closeImage = AdResources.loadBitmap(this.owner.context, "mraid_close.png");
            this.owner.closeButton.setVisibility(View.VISIBLE);
            this.owner.closeButton.setImageBitmap(closeImage);
            this.owner.closeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.owner.closeButton.requestLayout();
        }
    }
}
