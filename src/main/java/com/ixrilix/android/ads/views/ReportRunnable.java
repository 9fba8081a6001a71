/*
 * A runnable that calls `report()` on the MRAID controller of the owning `AdDialog`'s web view.
 */
package com.ixrilix.android.ads.views;

final class ReportRunnable implements Runnable {
    final AdDialog owner;

    ReportRunnable(AdDialog adDialog) {
        this.owner = adDialog;
    }

    @Override
    public final void run() {
        this.owner.webView.getMraidController().report();
    }
}
