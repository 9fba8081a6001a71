/*
 * A runnable that dismisses the owning `AdDialog`, for callers that take the dismissal as a task.
 */
package com.ixrilix.android.ads.views;

final class DismissRunnable implements Runnable {
    final AdDialog owner;

    DismissRunnable(AdDialog adDialog) {
        this.owner = adDialog;
    }

    @Override
    public final void run() {
        this.owner.dismiss();
    }
}
