package com.ixrilix.android.ads.controller;

/**
 * Refreshes the full-screen ad on a timer tick, but only when autoRefresh is on.
 */
final class FullScreenRefreshListener implements RefreshListener {
    final FullScreenAdLoader owner;

    FullScreenRefreshListener(FullScreenAdLoader controller) {
        this.owner = controller;
    }

    @Override
    public final void onRefresh() {
        if (owner.autoRefresh) {
            owner.refresh();
        }
    }
}
