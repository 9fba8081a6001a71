package com.ixrilix.android.ads.location;

/**
 * Runs one location request on its own thread; a new one is started on each pass that needs it.
 */
final class LbsRequestThread extends Thread {
    final LbsThread owner;
    private final LocationCollector locator;

    LbsRequestThread(LbsThread lbsThread, LocationCollector locator) {
        super();
        this.owner = lbsThread;
        this.locator = locator;
    }

    @Override
    public final void run() {
        locator.requestLocation(new LbsRequestCallback(this));
    }
}
