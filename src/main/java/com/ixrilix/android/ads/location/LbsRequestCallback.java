package com.ixrilix.android.ads.location;

/**
 * Forwards the collected body as the "lct" value, with an empty device id.
 */
final class LbsRequestCallback implements LocationCallback {
    final LbsRequestThread thread;

    LbsRequestCallback(LbsRequestThread lbsRequestThread) {
        this.thread = lbsRequestThread;
    }

    @Override
    public final void onLocation(String requestBody) {
        LbsThread.requestLbs(requestBody, "");
    }
}
