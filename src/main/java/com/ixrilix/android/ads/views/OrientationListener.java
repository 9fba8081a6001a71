/*
 * Rebuilds the `ShareDialog`'s panel when the activity's configured orientation changes. It
 * ignores the sensor angle and compares the configuration value with `lastOrientation`; the first
 * reading only records it. When the dialog exists but is not showing, the listener disables
 * itself. Once channels are loaded it calls `updateLayout` and reapplies the window attributes and
 * content view.
 */
package com.ixrilix.android.ads.views;

import android.content.Context;
import android.view.OrientationEventListener;

final class OrientationListener extends OrientationEventListener {
    final ShareDialog owner;

    OrientationListener(ShareDialog shareDialog, Context context) {
        super(context);
        this.owner = shareDialog;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // The angle argument is overwritten, so only a switch between configuration orientations
        // triggers work, not each sensor tick.
        orientation = this.owner.activity.getResources().getConfiguration().orientation;
        if (orientation != this.owner.lastOrientation) {
            synchronized (this) {
                try {
                    // A value of -1 means there is no earlier reading, so the first callback only
                    // records the orientation.
                    if (this.owner.lastOrientation != -1) {
                        if (!(this.owner.dialog == null || this.owner.dialog.isShowing() || this.owner.orientationListener == null)) {
                            this.owner.orientationListener.disable();
                        }
                        if (this.owner.shareChannels != null) {
                            this.owner.updateLayout();
                            if (!(this.owner.contentView == null || this.owner.layoutParams == null)) {
                                this.owner.window.setAttributes(this.owner.layoutParams);
                                this.owner.dialog.setContentView(this.owner.contentView);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Recorded even when rebuilding throws, so the same orientation is not handled
                // twice.
                this.owner.lastOrientation = orientation;
            }
        }
    }
}
