package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.location.LocationUpdateListener;

/**
 * Refreshes the full-screen ad on a location update, but only when autoRefresh is on.
 */
final class FullScreenLocationListener implements LocationUpdateListener {
    final FullScreenAdLoader owner;

    FullScreenLocationListener(FullScreenAdLoader controller) {
        this.owner = controller;
    }

    @Override
    public final void onLocationUpdate() {
        if (owner.autoRefresh) {
            owner.refresh();
        }
    }
}
