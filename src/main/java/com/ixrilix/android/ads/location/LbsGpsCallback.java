package com.ixrilix.android.ads.location;

/**
 * Forwards the collected body as the "lct" value, with an empty device id.
 */
final class LbsGpsCallback implements LocationCallback {
    final LbsGpsThread thread;

    LbsGpsCallback(LbsGpsThread lbsGpsThread) {
        this.thread = lbsGpsThread;
    }

    @Override
    public final void onLocation(String requestBody) {
        LbsThread.requestLbs(requestBody, "");
    }
}
