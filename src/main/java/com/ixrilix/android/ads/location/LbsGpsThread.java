package com.ixrilix.android.ads.location;

/**
 * Runs one location request on its own thread, started anew on each pass.
 */
final class LbsGpsThread extends Thread {
    final LbsThread owner;
    private final LocationCollector locator;

    LbsGpsThread(LbsThread lbsThread, LocationCollector locator) {
        super();
        this.owner = lbsThread;
        this.locator = locator;
    }

    @Override
    public final void run() {
        locator.requestLocation(new LbsGpsCallback(this));
    }
}
